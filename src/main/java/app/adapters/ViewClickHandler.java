package app.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.p_2;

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
import lifecycle.LifecycleHelper;
import app.marathon.MarathonDialog;
import app.model.wildcard.WildCardDataModel;
import app.util.AppUtils;
import util.ViewUtils;
import wildcard.status.WildCardUserStatusCard;

import com.adivery.sdk.R;
import com.adivery.sdk.h1_2;
import com.adivery.sdk.networks.adivery.AdiveryNativeAd;
import com.lanlador.cleansheet.ui.MainActivity;
import com.lanlador.cleansheet.ui.edit_profile.EditProfileFragment;
import com.lanlador.cleansheet.ui.invitation.EnterInvitationCodeDialog;
import com.lanlador.cleansheet.ui.wild_card.rules.WildCardRulesFragment;

import java.util.List;
import java.util.Objects;

import functions.l_2;

// Runs the click action selected by kind on the captured target.
public final class ViewClickHandler implements View.OnClickListener {
   /**
    * kind is fixed by whichever constructor ran, and onClick switches on it, so each constructor's
    * number must match its case below.
    */
   public final int kind;
   public final Object target;

   public ViewClickHandler(h1_2 target) {
      this.kind = 0;
      this.target = target;
   }

   public ViewClickHandler(com.adivery.sdk.x_2 target) {
      this.kind = 1;
      this.target = target;
   }

   public ViewClickHandler(AdiveryNativeAd target) {
      this.kind = 2;
      this.target = target;
   }

   public ViewClickHandler(com.google.android.exoplayer2.ui.d_2.b_2 target) {
      this.kind = 3;
      this.target = target;
   }

   public ViewClickHandler(com.google.android.exoplayer2.ui.d_2.g_2 target) {
      this.kind = 4;
      this.target = target;
   }

   public ViewClickHandler(com.google.android.exoplayer2.ui.d_2.j_2 target) {
      this.kind = 5;
      this.target = target;
   }

   public ViewClickHandler(MainActivity target) {
      this.kind = 6;
      this.target = target;
   }

   public ViewClickHandler(a1.i_2 target) {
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
    * marker is never read; it only tells this overload apart so it gets kind 10, which, like kind
    * 9, just dismisses the dialog.
    */
   public ViewClickHandler(InfoDialog target, android.support.v4.media.a_2 marker) {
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
      // Shared loop counter for cases 3 and 5. It is local, so every click starts at 0.
      int index = 0;
      switch (this.kind) {
      case 0:
         h1_2.a((h1_2) this.target, view);
         return;
      case 1:
         com.adivery.sdk.x_2.a((com.adivery.sdk.x_2) this.target, view);
         return;
      case 2:
         // Kind 2 passes an AdiveryNativeAd to the same-named static method on x_2 that kind 1
         // uses, so a different overload is chosen.
         com.adivery.sdk.x_2.a((AdiveryNativeAd) this.target, view);
         return;
      case 3: {
         com.google.android.exoplayer2.ui.d_2.b_2 adapter = (com.google.android.exoplayer2.ui.d_2.b_2) this.target;
         // Unlike case 5, a null M0 skips only the selection step: the text update and dismiss
         // below still run.
         z6.e_2 selector = adapter.this$0$.M0;
         if (selector != null) {
            z6.e_2.e_3 builder = selector.d().a();

            // Every entry of c goes to builder.c in list order. An empty list applies the builder
            // unchanged.
            while (index < adapter.c.size()) {
               builder.c(adapter.c.get(index).intValue());
               ++index;
            }

            // M0 is read again instead of reusing selector. If it is null now, requireNonNull
            // throws NullPointerException before i is called.
            z6.e_2 currentSelector = adapter.this$0$.M0;
            Objects.requireNonNull(currentSelector);
            currentSelector.i(builder);
         }

         com.google.android.exoplayer2.ui.d_2 controlView = adapter.this$0$;
         com.google.android.exoplayer2.ui.d_2.h_2 settingsAdapter = controlView.H0;
         String autoText = controlView.getResources().getString(R.string.exo_track_selection_auto);
         // Slot 1 of d is overwritten with the auto track-selection string.
         settingsAdapter.d[1] = autoText;
         adapter.this$0$.J0.dismiss();
         return;
      }
      case 4: {
         com.google.android.exoplayer2.ui.d_2.g_2 viewHolder = (com.google.android.exoplayer2.ui.d_2.g_2) this.target;
         com.google.android.exoplayer2.ui.d_2 controlView = viewHolder.this$0;
         // Only positions 0 and 1 open a sub-view. Any other position closes J0.
         int position = viewHolder.e();
         if (position == 0) {
            controlView.f(controlView.I0);
         } else if (position == 1) {
            controlView.f(controlView.O0);
         } else {
            controlView.J0.dismiss();
         }
         return;
      }
      case 5: {
         com.google.android.exoplayer2.ui.d_2.j_2 adapter = (com.google.android.exoplayer2.ui.d_2.j_2) this.target;
         z6.e_2 selector = adapter.this$0$.M0;
         if (selector != null) {
            z6.e_2.e_3 builder = selector.d().a();

            while (index < adapter.c.size()) {
               int rendererIndex = adapter.c.get(index).intValue();
               builder.c(rendererIndex);
               // Unlike case 3, each index also goes to e with true, not just to c.
               builder.e(rendererIndex, true);
               ++index;
            }

            z6.e_2 currentSelector = adapter.this$0$.M0;
            Objects.requireNonNull(currentSelector);
            currentSelector.i(builder);
            // J0 is closed only when M0 was non-null.
            adapter.this$0$.J0.dismiss();
         }
         return;
      }
      case 6: {
         MainActivity activity = (MainActivity) this.target;
         int initialFlag = MainActivity.initialFlag;
         h6.b_2.f(activity, "this$0");
         ((LifecycleHelper) activity.lifecycleHelper.getValue()).getAction().run();
         return;
      }
      case 7: {
         a1.i_2 navController = (a1.i_2) this.target;
         int initialFlag = MainActivity.initialFlag;
         h6.b_2.f(navController, "$navController");
         navController.l(com.foothub.android.R.id.chatFragment, null, null);
         return;
      }
      case 8: {
         CoinDialog coinDialog = (CoinDialog) this.target;
         int defaultStyle = CoinDialog.DEFAULT_STYLE;
         h6.b_2.f(coinDialog, "this$0");
         coinDialog.listener.invoke();
         coinDialog.dismiss();
         return;
      }
      case 9: {
         Dialog infoDialog = (InfoDialog) this.target;
         int defaultMode = InfoDialog.DEFAULT_MODE;
         h6.b_2.f(infoDialog, "this$0");
         infoDialog.dismiss();
         return;
      }
      case 10: {
         Dialog infoDialog = (InfoDialog) this.target;
         int defaultMode = InfoDialog.DEFAULT_MODE;
         h6.b_2.f(infoDialog, "this$0");
         infoDialog.dismiss();
         return;
      }
      case 11: {
         EditProfileFragment fragment = (EditProfileFragment) this.target;
         int constantZero = EditProfileFragment.CONSTANT_ZERO;
         h6.b_2.f(fragment, "this$0");
         h6.b_2.e(view, "view");
         // config stays null while configManager is null. The contact, Instagram, privacy and
         // resource entries then do nothing, but the other entries still work.
         AppInfoResponse response = fragment.configManager;
         AppInfoConfig config;
         if (response == null) {
            config = null;
         } else {
            config = response.getConfig();
         }

         // Dispatch is by clicked view id. Ids that are not listed do nothing.
         switch (view.getId()) {
         case com.foothub.android.R.id.textContactUs:
            if (config != null) {
               Uri contactUri = Uri.parse(config.getContactUsUrl());
               fragment.v0(new Intent("android.intent.action.VIEW", contactUri));
            }
            break;
         case com.foothub.android.R.id.textEditProfile:
            AppUtils.findNavController(fragment).l(com.foothub.android.R.id.editProfileFragment, null, null);
            break;
         case com.foothub.android.R.id.textEnterInvitationCode:
            (new EnterInvitationCodeDialog()).C0(fragment.E(), "EnterInvitationCodeDialog");
            break;
         case com.foothub.android.R.id.textInsta:
            if (config != null) {
               Uri instagramUri = Uri.parse(config.getInstagramUrl());
               fragment.v0(new Intent("android.intent.action.VIEW", instagramUri));
            }
            break;
         case com.foothub.android.R.id.textInviteFriend:
            (new InviteFriendDialog()).C0(fragment.E(), "Predict Fragment");
            break;
         case com.foothub.android.R.id.textPrivacy:
            if (config != null) {
               p_2 activity = fragment.n0();
               String title = fragment.I(com.foothub.android.R.string.privacy);
               h6.b_2.e(title, "getString(R.string.privacy)");
               String content = config.getPrivacy();
               (new InfoDialog(activity, title, content, 0)).show();
            }
            break;
         case com.foothub.android.R.id.textResource:
            if (config != null) {
               p_2 activity = fragment.n0();
               String title = fragment.I(com.foothub.android.R.string.resource);
               h6.b_2.e(title, "getString(R.string.resource)");
               String content = config.getResource();
               (new InfoDialog(activity, title, content, 0)).show();
            }
            break;
         case com.foothub.android.R.id.textShop:
            BaseTabFragment.navigateToShopDefault$default(fragment, null, 1, null);
            break;
         case com.foothub.android.R.id.textTutorial:
            // The toast is shown before the prefs are cleared. apply() writes asynchronously, so
            // the clear may not be on disk yet when this returns.
            fragment.showToast(fragment.I(com.foothub.android.R.string.resetTutorialMessage));
            Context context = fragment.p0();
            int showcaseValue = jn.g_2.g0;
            // Clears every key in "material_showcaseview_prefs", opened with mode 0
            // (MODE_PRIVATE).
            context.getSharedPreferences("material_showcaseview_prefs", 0).edit().clear().apply();
            break;
         default:
            break;
         }
         return;
      }
      case 12: {
         LeagueImageDialog leagueDialog = (LeagueImageDialog) this.target;
         int modeImage = LeagueImageDialog.MODE_IMAGE;
         h6.b_2.f(leagueDialog, "this$0");
         CharSequence leagueName = ((EditText) leagueDialog.findViewById(com.foothub.android.R.id.editLeagueName)).getText();
         h6.b_2.e(leagueName, "editLeagueName.text");
         // Only a zero-length name is rejected, so whitespace-only names pass. On rejection a
         // toast is shown and the dialog stays open.
         if (leagueName.length() == 0) {
            Context context = leagueDialog.getContext();
            h6.b_2.e(context, "context");
            ViewUtils.showToast$default(context, leagueDialog.getContext().getString(com.foothub.android.R.string.nameCannotBeEmpty), false, 2);
         } else {
            ((zl.p_2) leagueDialog.extra).q(((EditText) leagueDialog.findViewById(com.foothub.android.R.id.editLeagueName)).getText().toString(), ((FantasyAvailableWeeksDataModel) ((List) leagueDialog.items).get(((AppCompatSpinner) leagueDialog.findViewById(com.foothub.android.R.id.spinnerLeague)).getSelectedItemPosition())).getWeekId());
            // Dismissed only after q has received the name and the week id. The spinner position
            // indexes items directly, so both must be in the same order.
            leagueDialog.dismiss();
         }
         return;
      }
      case 13: {
         PlayerPointDetailDialog codeDialog = (PlayerPointDetailDialog) this.target;
         int modeJoinLeague = PlayerPointDetailDialog.MODE_JOIN_LEAGUE;
         h6.b_2.f(codeDialog, "this$0");
         CharSequence leagueCode = ((EditText) codeDialog.findViewById(com.foothub.android.R.id.editLeagueCode)).getText();
         h6.b_2.e(leagueCode, "editLeagueCode.text");
         // Same rule as the league name: an empty code shows a toast and the dialog stays open.
         if (leagueCode.length() == 0) {
            Context context = codeDialog.getContext();
            h6.b_2.e(context, "context");
            ViewUtils.showToast$default(context, codeDialog.getContext().getString(com.foothub.android.R.string.codeCannotBeEmpty), false, 2);
         } else {
            ((l_2) codeDialog.player).invoke(((EditText) codeDialog.findViewById(com.foothub.android.R.id.editLeagueCode)).getText().toString());
            // The dialog closes only after the callback has received the code text.
            codeDialog.dismiss();
         }
         return;
      }
      case 14: {
         BuyLeaderboardDialog leaderboardDialog = (BuyLeaderboardDialog) this.target;
         int defaultValue = BuyLeaderboardDialog.DEFAULT_VALUE;
         h6.b_2.f(leaderboardDialog, "this$0");
         // The confirm callback runs while the dialog is still showing, and the dialog is
         // dismissed afterwards.
         leaderboardDialog.onConfirm.invoke();
         leaderboardDialog.dismiss();
         return;
      }
      case 15: {
         MarathonDialog marathonDialog = (MarathonDialog) this.target;
         int defaultIndex = MarathonDialog.DEFAULT_INDEX;
         h6.b_2.f(marathonDialog, "this$0");
         // Same order as case 14: callback first, then dismiss.
         marathonDialog.onConfirm.invoke();
         marathonDialog.dismiss();
         return;
      }
      case 16: {
         BaseWildCardView card = (WildCardUserStatusCard) this.target;
         h6.b_2.f(card, "this$0");
         a1.i_2 navController = AppUtils.findNavController(card.fragment);
         WildCardDataModel model = card.fragment.getWildCardModel();
         Bundle bundle = new Bundle();
         // The model travels to the ranking screen as a Serializable under "MODEL".
         bundle.putSerializable("MODEL", model);
         navController.l(com.foothub.android.R.id.wildCardRankingFragment, bundle, null);
         return;
      }
      // Covers kind 17 and any other value. Any kind not handled above is cast to
      // WildCardRulesFragment, and a different target type throws ClassCastException.
      default: {
         androidx.fragment.app.n_2 rulesFragment = (WildCardRulesFragment) this.target;
         int defaultIndex = WildCardRulesFragment.DEFAULT_INDEX;
         h6.b_2.f(rulesFragment, "this$0");
         rulesFragment.x0(false, false);
         return;
      }
      }
   }
}
