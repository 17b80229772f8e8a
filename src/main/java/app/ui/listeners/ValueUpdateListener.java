/*
 * Applies each animation frame's float value to a FadeHelper. Types 0 and 1 hand the value to
 * applyAnimatedValue. Types 2 and 3 set it as the alpha of the helper's background, controls and
 * bar views, skipping any that are null, so those views fade together. The listener holds only its
 * owner and type, so one instance can serve an animator for its whole run.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;

public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    // Selects which update onAnimationUpdate applies; 4 and above do nothing.
    public final int type;
    public final Object owner;

    /**
     * Callers pass a type below 4; a higher one has no case and the update is ignored.
     */
    public ValueUpdateListener(FadeHelper owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (type) {
            case 0:
                FadeHelper owner = (FadeHelper) this.owner;
                // The cast to Float requires a float-valued animator, as from
                // ValueAnimator.ofFloat; an int animator would throw ClassCastException here.
                owner.applyAnimatedValue((Float) animation.getAnimatedValue());
                break;
            case 1:
                FadeHelper fadeHelper = (FadeHelper) this.owner;
                fadeHelper.applyAnimatedValue((Float) animation.getAnimatedValue());
                break;
            case 2:
                FadeHelper fadeHelper2 = (FadeHelper) this.owner;
                float newValue = (Float) animation.getAnimatedValue();
                if (fadeHelper2.backgroundView != null)
                    fadeHelper2.backgroundView.setAlpha(newValue);

                if (fadeHelper2.controlsGroup != null)
                    fadeHelper2.controlsGroup.setAlpha(newValue);

                if (fadeHelper2.barGroup != null)
                    fadeHelper2.barGroup.setAlpha(newValue);

                break;
            case 3:
                FadeHelper fadeHelper3 = (FadeHelper) this.owner;
                float alpha = (Float) animation.getAnimatedValue();
                if (fadeHelper3.backgroundView != null)
                    fadeHelper3.backgroundView.setAlpha(alpha);

                if (fadeHelper3.controlsGroup != null)
                    fadeHelper3.controlsGroup.setAlpha(alpha);

                if (fadeHelper3.barGroup != null)
                    fadeHelper3.barGroup.setAlpha(alpha);
                break;

        }
    }
}
