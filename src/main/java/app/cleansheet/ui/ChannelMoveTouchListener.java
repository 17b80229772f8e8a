/*
 * Stateless touch listener shared through one INSTANCE, so a single object can serve any number of
 * views.
 */
package app.cleansheet.ui;

import android.view.MotionEvent;
import android.view.View;

public final class ChannelMoveTouchListener implements View.OnTouchListener {

    public static final ChannelMoveTouchListener INSTANCE = new ChannelMoveTouchListener();

    // Consumes move events.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // True marks an action-2 event as handled; any other action returns false and goes on to
        // the view.
        return motionEvent.getAction() == 2;
    }
}
