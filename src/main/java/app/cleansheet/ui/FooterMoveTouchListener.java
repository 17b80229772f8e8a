/*
 * Stateless touch listener kept as a single shared INSTANCE that any number of views can reuse.
 */
package app.cleansheet.ui;

import android.view.MotionEvent;
import android.view.View;

public final class FooterMoveTouchListener implements View.OnTouchListener {

    public static final FooterMoveTouchListener INSTANCE = new FooterMoveTouchListener();

    // Consumes move events.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns true only for action value 2; other actions return false and reach the view's
        // own handling.
        return motionEvent.getAction() == 2;
    }
}
