package app.cleansheet.ui;

import android.content.Context;

import com.lanlador.cleansheet.ui.MainActivity;

public class MainActivityContextListener implements c.b_2 {

    public final MainActivityBase activity;

    // Referencing to the activity.
    public MainActivityContextListener(MainActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void a(Context context) {

        // Skips if already injected. The cast below throws for any MainActivityBase that is not a
        // MainActivity.
        if(!activity.injected) {
            activity.injected = true;
            // Gives us access to the DI system for injecting.
            MainActivityInjector injector = (MainActivityInjector) activity.d();
            MainActivity activity = (MainActivity) this.activity;
            injector.inject(activity);
        }
    }
}
