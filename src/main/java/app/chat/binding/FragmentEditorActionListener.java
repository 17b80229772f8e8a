/*
 * Routes keyboard editor actions from a text field to one of four screens, with each constructor
 * recording the screen in kind and keeping it as target. onEditorAction switches on kind, casts
 * target back, and for the matching IME action either sends a chat message or performs that
 * screen's confirm-button click. Returning true tells the framework the action was consumed, while
 * false lets its default handling run.
 */
package app.chat.binding;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.foothub.android.R;
import com.google.android.material.button.MaterialButton;
import com.lanlador.cleansheet.ui.chat.ChatFragment;
import com.lanlador.cleansheet.ui.edit_profile.EditProfileFragment;
import com.lanlador.cleansheet.ui.fantasy.create.FantasyCreateTeamFragment;
import com.lanlador.cleansheet.ui.select_name.SelectNameFragment;

public final class FragmentEditorActionListener implements TextView.OnEditorActionListener {
    /**
     * Selects the branch in onEditorAction: 0 chat, 1 edit profile, 2 fantasy team creation, 3
     * name selection; the constructors always set kind and target as a matched pair.
     */
    public final int kind;
    public final Object target;

    public FragmentEditorActionListener(ChatFragment chatFragment) {
        this.kind = 0;
        this.target = chatFragment;
    }

    public FragmentEditorActionListener(EditProfileFragment editProfileFragment) {
        this.kind = 1;
        this.target = editProfileFragment;
    }

    public FragmentEditorActionListener(FantasyCreateTeamFragment fantasyCreateTeamFragment) {
        this.kind = 2;
        this.target = fantasyCreateTeamFragment;
    }

    public FragmentEditorActionListener(SelectNameFragment selectNameFragment) {
        this.kind = 3;
        this.target = selectNameFragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0: {
                ChatFragment chatFragment = (ChatFragment) this.target;
                // Only the Next action sends; Done and other actions fall through to default
                // handling.
                if (i == EditorInfo.IME_ACTION_NEXT) {
                    chatFragment.sendMessage();
                    return true;
                }
                return false;
            }
            case 1: {
                EditProfileFragment editProfileFragment = (EditProfileFragment) this.target;
                // The confirm button is read from the view on each action, so while it is disabled
                // the action stays unconsumed.
                if (i == EditorInfo.IME_ACTION_NEXT
                        && ((MaterialButton) editProfileFragment.requireView().findViewById(R.id.textConfirm)).isEnabled()) {
                    MaterialButton button = (MaterialButton) editProfileFragment.requireView().findViewById(R.id.textConfirm);
                    editProfileFragment.onClick(button);
                    return true;
                }
                return false;
            }
            case 2: {
                FantasyCreateTeamFragment fantasyCreateTeamFragment = (FantasyCreateTeamFragment) this.target;
                // Unlike the other cases, Done is also accepted, and the action is consumed even
                // when the confirm button is disabled, so default handling never sees it.
                if (i == EditorInfo.IME_ACTION_NEXT || i == EditorInfo.IME_ACTION_DONE) {
                    if (((MaterialButton) fantasyCreateTeamFragment.requireView().findViewById(R.id.textConfirm)).isEnabled()) {
                        MaterialButton button = (MaterialButton) fantasyCreateTeamFragment.requireView().findViewById(R.id.textConfirm);
                        fantasyCreateTeamFragment.onClick(button);
                    }
                    return true;
                }
                return false;
            }
            // Any kind other than 0 to 2 lands here, which only the SelectNameFragment constructor
            // produces; the button is looked up through the fragment's view cache.
            default: {
                SelectNameFragment selectNameFragment = (SelectNameFragment) this.target;
                if (i == EditorInfo.IME_ACTION_NEXT
                        && ((Button) selectNameFragment.findCachedViewById(R.id.textConfirm)).isEnabled()) {
                    Button button = (Button) selectNameFragment.findCachedViewById(R.id.textConfirm);
                    selectNameFragment.onClick(button);
                    return true;
                }
                return false;
            }
        }
    }
}
