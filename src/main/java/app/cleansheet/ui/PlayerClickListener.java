/*
 * Click listener bound to a PlayerActivity that either triggers the activity's back handling or
 * hides its controls at once, depending on kind.
 */
package app.cleansheet.ui;

import android.view.View;

import com.lanlador.cleansheet.ui.PlayerActivity;

public final class PlayerClickListener implements View.OnClickListener {

    public final int kind; // 0 goes back, any other value hides the controls

    public final PlayerActivity activity;

    public PlayerClickListener(PlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            PlayerActivity this$0 = activity;

            this$0.onBackPressed();
        } else {
            PlayerActivity this$0 = activity;

            // The pending hideControlsRunnable is removed first, so a scheduled hide does not run
            // again after this immediate one.
            this$0.handler.removeCallbacks(this$0.hideControlsRunnable);
            this$0.hideControls();
        }
    }
}
