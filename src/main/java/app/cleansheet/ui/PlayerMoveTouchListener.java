/*
 * Stateless touch listener available as a single shared INSTANCE for reuse across views.
 */
package app.cleansheet.ui;

import android.view.MotionEvent;
import android.view.View;

public final class PlayerMoveTouchListener implements View.OnTouchListener {

    public static final PlayerMoveTouchListener INSTANCE = new PlayerMoveTouchListener();

    // Consumes move events.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns true for action value 2 only; other actions return false and stay with the view.
        return motionEvent.getAction() == 2;
    }
}
