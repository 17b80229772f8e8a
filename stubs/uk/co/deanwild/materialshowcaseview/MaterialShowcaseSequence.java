// Stand-in for the MaterialShowcaseView tutorial library (no registry serves it): only what the app
// calls. A sequence of tutorial steps shown once: how far it got is kept under its id, -1 once it
// has finished or been skipped, so a started sequence resumes and a finished one shows nothing.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseSequence {
    private static final int FINISHED = -1;
    private final SharedPreferences prefs;
    private final String id;
    private final List<MaterialShowcaseView> items = new ArrayList<>();
    private ShowcaseConfig config = new ShowcaseConfig();

    public MaterialShowcaseSequence(Activity activity, String id) {
        this.prefs = activity.getSharedPreferences("material_showcaseview_prefs", Activity.MODE_PRIVATE);
        this.id = id;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public MaterialShowcaseSequence addSequenceItem(MaterialShowcaseView item) {
        items.add(item);
        return this;
    }

    public void start() {
        showFrom(prefs.getInt("status_" + id, 0));
    }

    private void showFrom(int position) {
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
