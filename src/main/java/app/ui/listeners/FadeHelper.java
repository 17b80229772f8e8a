package app.ui.listeners;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Fades a player's overlay (its background, controls and bar) in and out; the listeners in this
 * package drive it. Views left null are skipped.
 */
public class FadeHelper {
    public View backgroundView;
    public View controlsGroup;
    public View barGroup;

    public FadeHelper(View backgroundView, View controlsGroup, View barGroup) {
        this.backgroundView = backgroundView;
        this.controlsGroup = controlsGroup;
        this.barGroup = barGroup;
    }

    /** Gives every overlay view the animated alpha. */
    public void applyAnimatedValue(Float value) {
        float alpha = value;
        if (backgroundView != null) backgroundView.setAlpha(alpha);
        if (controlsGroup != null) controlsGroup.setAlpha(alpha);
        if (barGroup != null) barGroup.setAlpha(alpha);
    }

    /** A tap on the overlay fades it out when it shows, and back in when it is faded. */
    public static void handleClick(FadeHelper helper, View view) {
        View reference = helper.controlsGroup != null ? helper.controlsGroup : view;
        float from = reference.getAlpha();
        ValueAnimator animator = ValueAnimator.ofFloat(from, from > 0.5f ? 0f : 1f);
        animator.addUpdateListener(new ValueUpdateListener(helper, 0));
        animator.start();
    }
}
