/*
 * Stateless touch listener exposed as one shared INSTANCE, so it can be attached to many views.
 */
package app.cleansheet.ui;

import android.view.MotionEvent;
import android.view.View;

public final class CommentMoveTouchListener implements View.OnTouchListener {

    public static final CommentMoveTouchListener INSTANCE = new CommentMoveTouchListener();

    // Consumes move events.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only action value 2 returns true; every other action returns false, so the view still
        // handles it.
        return motionEvent.getAction() == 2;
    }
}
