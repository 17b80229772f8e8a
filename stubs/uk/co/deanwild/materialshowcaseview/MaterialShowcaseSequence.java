// Stand-in for the MaterialShowcaseView tutorial library (no registry serves it): only what the app
// calls. A sequence of tutorial steps shown once: how far it got is kept under its id, -1 once it
// has finished or been skipped, so a started sequence resumes and a finished one shows nothing. A
// sequence started again while its id is showing on the same activity is not shown twice.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class MaterialShowcaseSequence {
    private static final int FINISHED = -1;
    private static final Map<Activity, Set<String>> SHOWING = new WeakHashMap<>();
    private final Set<String> showing;
    private final SharedPreferences prefs;
    private final String id;
    private final List<MaterialShowcaseView> items = new ArrayList<>();
    private ShowcaseConfig config = new ShowcaseConfig();

    public MaterialShowcaseSequence(Activity activity, String id) {
        this.prefs = activity.getSharedPreferences("material_showcaseview_prefs", Activity.MODE_PRIVATE);
        this.id = id;
        this.showing = SHOWING.computeIfAbsent(activity, a -> new HashSet<>());
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public MaterialShowcaseSequence addSequenceItem(MaterialShowcaseView item) {
        items.add(item);
        return this;
    }

    public void start() {
        if (!showing.add(id)) return;
        showFrom(prefs.getInt("status_" + id, 0));
    }

    private void showFrom(int position) {
        if (position == FINISHED || position >= items.size()) showing.remove(id);
        if (position == FINISHED) return;
        if (position >= items.size()) {
            prefs.edit().putInt("status_" + id, FINISHED).apply();
            return;
        }
        prefs.edit().putInt("status_" + id, position).apply();
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> items.get(position).show(() -> showFrom(position + 1), () -> showFrom(items.size())),
                config.getDelay());
    }
}
