/*
 * Single click listener class shared by many screens: each constructor stores one screen object
 * with a fixed kind from 6 to 17, and onClick casts it back and performs that screen's action.
 * Most branches act on a dialog and then dismiss it; the profile branch dispatches again on the
 * clicked view's id. Actions include running the in-app update action, navigating with a
 * NavController, invoking confirm callbacks, checking typed text before passing it on, and opening
 * config links or info dialogs.
 */
package app.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.appinfo.AppInfoConfig;
import app.appinfo.AppInfoResponse;
import app.cleansheet.ui.BaseTabFragment;
import wildcard2.BaseWildCardView;
import app.dialog.CoinDialog;
import app.dialog.InfoDialog;
import app.dialog.InviteFriendDialog;
import app.dialog.LeagueImageDialog;
import app.fantasy.model.FantasyAvailableWeeksDataModel;
import app.ui.leaderboard.BuyLeaderboardDialog;
import app.fantasy.leagues.PlayerPointDetailDialog;
import update.InAppUpdate;
import app.marathon.MarathonDialog;
import app.model.wildcard.WildCardDataModel;
import app.util2.ViewUtils;
import wildcard.status.WildCardUserStatusCard;

import com.lanlador.cleansheet.data.model.enums.ShopEnum;
import com.lanlador.cleansheet.ui.MainActivity;
import com.lanlador.cleansheet.ui.edit_profile.EditProfileFragment;
import com.lanlador.cleansheet.ui.invitation.EnterInvitationCodeDialog;
import com.lanlador.cleansheet.ui.wild_card.rules.WildCardRulesFragment;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

// Runs the click action selected by kind on the captured target.
public final class ViewClickHandler implements View.OnClickListener {
   /**
    * Set only by the constructors, so it always holds a value from 6 to 17; onClick handles 17 in
    * its default branch.
    */
   public final int kind;
   /**
    * Typed as Object because each kind stores a different class; each onClick branch casts it back
    * to the type its constructor took.
    */
   public final Object target;

   public ViewClickHandler(MainActivity target) {
      this.kind = 6;
      this.target = target;
   }

   public ViewClickHandler(NavController target) {
      this.kind = 7;
      this.target = target;
   }

   public ViewClickHandler(CoinDialog target) {
      this.kind = 8;
      this.target = target;
   }

   public ViewClickHandler(InfoDialog target) {
      this.kind = 9;
      this.target = target;
   }

   /**
    * The marker argument is never read; it only gives this constructor a distinct signature so an
    * InfoDialog can also be stored under kind 10, which acts exactly like kind 9.
    */
   public ViewClickHandler(InfoDialog target, kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this.kind = 10;
      this.target = target;
   }

   public ViewClickHandler(EditProfileFragment target) {
      this.kind = 11;
      this.target = target;
   }

   public ViewClickHandler(LeagueImageDialog target) {
      this.kind = 12;
      this.target = target;
   }

   public ViewClickHandler(PlayerPointDetailDialog target) {
      this.kind = 13;
      this.target = target;
   }

   public ViewClickHandler(BuyLeaderboardDialog target) {
      this.kind = 14;
      this.target = target;
   }

   public ViewClickHandler(MarathonDialog target) {
      this.kind = 15;
      this.target = target;
   }

   public ViewClickHandler(WildCardUserStatusCard target) {
      this.kind = 16;
      this.target = target;
   }

   public ViewClickHandler(WildCardRulesFragment target) {
      this.kind = 17;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
      case 6: {
         MainActivity activity = (MainActivity) this.target;
         int initialFlag = MainActivity.initialFlag;
         // Kotlin check that throws with the given name when the target is null; every branch
         // opens with the same check. This branch then runs the action exposed by the activity's
         // lifecycle helper, cast to InAppUpdate.
         Intrinsics.checkNotNullParameter(activity, "this$0");
         ((InAppUpdate) activity.getLifecycleHelper()).getAction().run();
         return;
      }
      case 7: {
         NavController navController = (NavController) this.target;
         int initialFlag = MainActivity.initialFlag;
         Intrinsics.checkNotNullParameter(navController, "$navController");
         // Opens the chat destination with no arguments and no navigation options.
         navController.navigate(com.foothub.android.R.id.chatFragment, null, null);
         return;
      }
      case 8: {
         CoinDialog coinDialog = (CoinDialog) this.target;
         int defaultStyle = CoinDialog.DEFAULT_STYLE;
         Intrinsics.checkNotNullParameter(coinDialog, "this$0");
         // The listener runs before dismiss, so if it throws, the dialog stays open.
         coinDialog.getListener().invoke();
         coinDialog.dismiss();
         return;
      }
      case 9: {
         Dialog infoDialog = (InfoDialog) this.target;
         int defaultMode = InfoDialog.DEFAULT_MODE;
         Intrinsics.checkNotNullParameter(infoDialog, "this$0");
         infoDialog.dismiss();
         return;
      }
      case 10: {
         Dialog infoDialog = (InfoDialog) this.target;
         int defaultMode = InfoDialog.DEFAULT_MODE;
         Intrinsics.checkNotNullParameter(infoDialog, "this$0");
         infoDialog.dismiss();
         return;
      }
      case 11: {
         EditProfileFragment fragment = (EditProfileFragment) this.target;
         int constantZero = EditProfileFragment.CONSTANT_ZERO;
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         // view is the clicked child, and its id picks which profile action runs.
         Intrinsics.checkNotNullExpressionValue(view, "view");
         AppInfoResponse response = fragment.configManager;
         AppInfoConfig config;
         // With no response loaded, config stays null, so the link and info-dialog items do
         // nothing while the other items still work.
         if (response == null) {
            config = null;
         } else {
            config = response.getConf();
         }

         switch (view.getId()) {
         case com.foothub.android.R.id.textContactUs:
            if (config != null) {
               // Opens the configured contact link in an app that handles ACTION_VIEW; if none
               // exists, startActivity throws ActivityNotFoundException.
               Uri contactUri = Uri.parse(config.getContactUsLink());
               fragment.startActivity(new Intent("android.intent.action.VIEW", contactUri));
            }
            break;
         case com.foothub.android.R.id.textEditProfile:
            NavHostFragment.findNavController(fragment).navigate(com.foothub.android.R.id.editProfileFragment, null, null);
            break;
         case com.foothub.android.R.id.textEnterInvitationCode:
            (new EnterInvitationCodeDialog()).show(fragment.getParentFragmentManager(), "EnterInvitationCodeDialog");
            break;
         case com.foothub.android.R.id.textInsta:
            if (config != null) {
               // Same pattern as the contact item, using getInstaLink.
               Uri instagramUri = Uri.parse(config.getInstaLink());
               fragment.startActivity(new Intent("android.intent.action.VIEW", instagramUri));
            }
            break;
         case com.foothub.android.R.id.textInviteFriend:
            (new InviteFriendDialog()).show(fragment.getParentFragmentManager(), "Predict Fragment");
            break;
         case com.foothub.android.R.id.textPrivacy:
            if (config != null) {
               // Shows the privacy text in an InfoDialog with mode 0, titled from a string
               // resource; the resource item below does the same with getAppResource.
               FragmentActivity activity = fragment.requireActivity();
               String title = fragment.getString(com.foothub.android.R.string.privacy);
               Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.privacy)");
               String content = config.getPrivacyPolicy();
               (new InfoDialog(activity, title, content, 0)).show();
            }
            break;
         case com.foothub.android.R.id.textResource:
            if (config != null) {
               FragmentActivity activity = fragment.requireActivity();
               String title = fragment.getString(com.foothub.android.R.string.resource);
               Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.resource)");
               String content = config.getAppResource();
               (new InfoDialog(activity, title, content, 0)).show();
            }
            break;
         case com.foothub.android.R.id.textShop:
            fragment.navigateToShop(ShopEnum.BUY);
            break;
         case com.foothub.android.R.id.textTutorial:
            // The toast appears first, then every entry in material_showcaseview_prefs is cleared;
            // apply writes the change asynchronously.
            fragment.showToast(fragment.getString(com.foothub.android.R.string.resetTutorialMessage));
            Context context = fragment.requireContext();
            context.getSharedPreferences("material_showcaseview_prefs", 0).edit().clear().apply();
            break;
         // Other ids are ignored.
         default:
            break;
         }
         return;
      }
      case 12: {
         LeagueImageDialog leagueDialog = (LeagueImageDialog) this.target;
         int modeImage = LeagueImageDialog.MODE_IMAGE;
         Intrinsics.checkNotNullParameter(leagueDialog, "this$0");
         CharSequence leagueName = ((EditText) leagueDialog.findViewById(com.foothub.android.R.id.editLeagueName)).getText();
         Intrinsics.checkNotNullExpressionValue(leagueName, "editLeagueName.text");
         // An empty name shows a toast and keeps the dialog open. Otherwise the callback gets the
         // entered name and the weekId of the item at the spinner's selected position, and only
         // then is the dialog dismissed.
         if (leagueName.length() == 0) {
            Context context = leagueDialog.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            ViewUtils.showToastWithDefaults(context, leagueDialog.getContext().getString(com.foothub.android.R.string.nameCannotBeEmpty));
         } else {
            ((Function2) leagueDialog.getExtra()).invoke(((EditText) leagueDialog.findViewById(com.foothub.android.R.id.editLeagueName)).getText().toString(), ((FantasyAvailableWeeksDataModel) ((List) leagueDialog.getItems()).get(((AppCompatSpinner) leagueDialog.findViewById(com.foothub.android.R.id.spinnerLeague)).getSelectedItemPosition())).getWeekId());
            leagueDialog.dismiss();
         }
         return;
      }
      case 13: {
         PlayerPointDetailDialog codeDialog = (PlayerPointDetailDialog) this.target;
         int modeJoinLeague = PlayerPointDetailDialog.MODE_JOIN_LEAGUE;
         Intrinsics.checkNotNullParameter(codeDialog, "this$0");
         CharSequence leagueCode = ((EditText) codeDialog.findViewById(com.foothub.android.R.id.editLeagueCode)).getText();
         Intrinsics.checkNotNullExpressionValue(leagueCode, "editLeagueCode.text");
         // Same validation as the league-name dialog: an empty code shows a toast; otherwise the
         // stored Function1 receives the code as a string and the dialog closes.
         if (leagueCode.length() == 0) {
            Context context = codeDialog.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            ViewUtils.showToastWithDefaults(context, codeDialog.getContext().getString(com.foothub.android.R.string.codeCannotBeEmpty));
         } else {
            ((Function1) codeDialog.player).invoke(((EditText) codeDialog.findViewById(com.foothub.android.R.id.editLeagueCode)).getText().toString());
            codeDialog.dismiss();
         }
         return;
      }
      case 14: {
         BuyLeaderboardDialog leaderboardDialog = (BuyLeaderboardDialog) this.target;
         int defaultValue = BuyLeaderboardDialog.DEFAULT_VALUE;
         Intrinsics.checkNotNullParameter(leaderboardDialog, "this$0");
         // Confirm runs before dismiss, so an exception from it leaves the dialog open; kind 15
         // follows the same order.
         leaderboardDialog.getOnConfirm().invoke();
         leaderboardDialog.dismiss();
         return;
      }
      case 15: {
         MarathonDialog marathonDialog = (MarathonDialog) this.target;
         Intrinsics.checkNotNullParameter(marathonDialog, "this$0");
         marathonDialog.getOnConfirm().invoke();
         marathonDialog.dismiss();
         return;
      }
      case 16: {
         BaseWildCardView card = (WildCardUserStatusCard) this.target;
         Intrinsics.checkNotNullParameter(card, "this$0");
         // Navigation goes through the card's hosting fragment, and that fragment's wild-card
         // model travels as a Serializable under the key MODEL.
         NavController navController = NavHostFragment.findNavController(card.getFragment());
         WildCardDataModel model = card.getFragment().getWildCardDataModel();
         Bundle bundle = new Bundle();
         bundle.putSerializable("MODEL", model);
         navController.navigate(com.foothub.android.R.id.wildCardRankingFragment, bundle, null);
         return;
      }
      default: {
         // Reached only with kind 17, set by the rules-fragment constructor; the click just
         // dismisses that dialog fragment.
         androidx.fragment.app.DialogFragment rulesFragment = (WildCardRulesFragment) this.target;
         int defaultIndex = WildCardRulesFragment.DEFAULT_INDEX;
         Intrinsics.checkNotNullParameter(rulesFragment, "this$0");
         rulesFragment.dismiss();
         return;
      }
      }
   }
}
