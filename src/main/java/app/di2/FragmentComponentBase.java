/*
 * Declares eleven abstract member-injection methods that Dagger implements, and six inject
 * overloads that forward to them. The overloads satisfy the injector interfaces. Pairing goes by
 * parameter type, not by name; for example inject(BaseTabFragment) goes to injectFeedFragment.
 * injectInfoFragment, injectSettingsFragment, injectDailyRewardDialog, injectPromptDialog and
 * injectSelectGatewayDialog have no overload here, so they must be called by their own names.
 */
package app.di2;

import app.cleansheet.ui.BaseDialogFragment;
import app.cleansheet.ui.BaseFragmentInjector;
import app.cleansheet.ui.BaseTabFragment;
import app.cleansheet.ui.FragmentInjector;
import app.chat.binding.ChatFragmentInjector;
import app.chat.binding.SendImageDialogInjector;
import app.dialog.InviteFriendDialog;
import app.ralvedex.RalveDexFragment;
import app.ui.gamedetail.GameDetailFragment;
import com.lanlador.cleansheet.ui.home.daily_reward.DailyRewardDialog;
import com.lanlador.cleansheet.ui.shop.tabs.gateway.SelectGatewayDialog;
import predict.PredictDialogFragment;
import app.invitation.hilt.InvitationDialogInjector;
import com.lanlador.cleansheet.ui.chat.ChatFragment;
import com.lanlador.cleansheet.ui.chat.SendImageDialog;
import com.lanlador.cleansheet.ui.invitation.EnterInvitationCodeDialog;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * A fragment's component: the fragment and dialog bases inject through the interface they cast it
 * to, and its ViewModel factory is the activity's.
 */
public abstract class FragmentComponentBase implements FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint, FragmentInjector, BaseFragmentInjector,
        app.dialog.FragmentInjector, ChatFragmentInjector, SendImageDialogInjector, InvitationDialogInjector {
    public abstract void injectFeedFragment(BaseTabFragment fragment);

    /**
     * Takes BaseDialogFragment and is the target of inject(BaseDialogFragment) below.
     */
    public abstract void injectMatchFragment(BaseDialogFragment fragment);

    public abstract void injectChatFragment(ChatFragment fragment);

    public abstract void injectSendImageDialog(SendImageDialog dialog);

    public abstract void injectInvitationDialog(EnterInvitationCodeDialog dialog);

    /**
     * Takes InviteFriendDialog and is the target of inject(InviteFriendDialog) below.
     */
    public abstract void injectFilterDialog(InviteFriendDialog dialog);

    public abstract void injectInfoFragment(RalveDexFragment fragment);

    public abstract void injectSettingsFragment(GameDetailFragment fragment);

    public abstract void injectDailyRewardDialog(DailyRewardDialog dialog);

    public abstract void injectPromptDialog(PredictDialogFragment dialog);

    public abstract void injectSelectGatewayDialog(SelectGatewayDialog dialog);

    /**
     * Dagger injects by the declared type, so a subclass passed here gets BaseTabFragment's
     * injected members and its supertypes', not the subclass's own.
     */
    @Override
    public void inject(BaseTabFragment fragment) {
        injectFeedFragment(fragment);
    }

    @Override
    public void inject(BaseDialogFragment fragment) {
        injectMatchFragment(fragment);
    }

    @Override
    public void inject(ChatFragment fragment) {
        injectChatFragment(fragment);
    }

    @Override
    public void inject(SendImageDialog dialog) {
        injectSendImageDialog(dialog);
    }

    /**
     * EnterInvitationCodeDialog is paired with injectInvitationDialog.
     */
    @Override
    public void inject(EnterInvitationCodeDialog dialog) {
        injectInvitationDialog(dialog);
    }

    /**
     * InviteFriendDialog is paired with injectFilterDialog.
     */
    @Override
    public void inject(InviteFriendDialog dialog) {
        injectFilterDialog(dialog);
    }
}
