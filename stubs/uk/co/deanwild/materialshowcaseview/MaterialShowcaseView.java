// Stand-in for the MaterialShowcaseView tutorial library (no registry serves it): only what the app
// calls. One tutorial step: a mask over the screen with a text and two buttons.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tutorial step: show() lays a full-screen mask with a text, a dismiss button and a skip
 * button over the activity, and either button removes it and runs its callback; the target is kept
 * but, unlike the library, no highlight is drawn around it.
 */
public class MaterialShowcaseView extends FrameLayout {
    final Activity activity;
    View target;
    final TextView contentView;
    final Button dismissButton;
    final Button skipButton;
    boolean dismissOnTouch;

    MaterialShowcaseView(Activity activity) {
        super(activity);
        this.activity = activity;
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        contentView = new TextView(activity);
        contentView.setTextColor(0xFFFFFFFF);
        dismissButton = new Button(activity);
        skipButton = new Button(activity);
        box.addView(contentView);
        box.addView(dismissButton);
        box.addView(skipButton);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setClickable(true);
    }

    /** Shows this step over the activity; next runs when it is dismissed, skip when skipped. */
    void show(Runnable next, Runnable skip) {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        OnClickListener dismiss = v -> {
            root.removeView(this);
            next.run();
        };
        dismissButton.setOnClickListener(dismiss);
        if (dismissOnTouch) setOnClickListener(dismiss);
        skipButton.setOnClickListener(v -> {
            root.removeView(this);
            skip.run();
        });
    }

    public static class Builder {
        private final MaterialShowcaseView view;

        public Builder(Activity activity) {
            view = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            view.dismissOnTouch = dismissOnTouch;
            return this;
        }

        public Builder setDismissText(CharSequence text) {
            view.dismissButton.setText(text);
            return this;
        }

        public Builder setSkipText(CharSequence text) {
            view.skipButton.setText(text);
            return this;
        }

        public Builder setMaskColour(int colour) {
            view.setBackgroundColor(colour);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            view.contentView.setText(text);
            return this;
        }

        public MaterialShowcaseView build() {
            return view;
        }
    }
}
