/*
 * Forwards each click to FadeHelper.handleClick with the owner and the clicked view; the switch
 * has only a default branch, so this happens for any type value.
 */
package app.ui.listeners;

import android.view.View;

public final class DelegatingClickListener implements View.OnClickListener {
    public final int type;
    public final FadeHelper owner;

    public DelegatingClickListener(FadeHelper owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            default:
                FadeHelper.handleClick(owner, view);
        }
    }
}
