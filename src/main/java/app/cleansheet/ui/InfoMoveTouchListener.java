/*
 * Stateless touch listener held as one shared INSTANCE, so the same object can be set on several
 * views.
 */
package app.cleansheet.ui;

import android.view.MotionEvent;
import android.view.View;

public final class InfoMoveTouchListener implements View.OnTouchListener {

    public static final InfoMoveTouchListener INSTANCE = new InfoMoveTouchListener();

    // Consumes move events.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Action value 2 yields true and is treated as handled; all other actions yield false and
        // continue to the view.
        return motionEvent.getAction() == 2;
    }
}
