/*
 * One Observer class serves four LiveData streams of InviteFriendDialog, chosen by classId. Cases
 * 0 and 1 handle redeem calls: Loading shows the Lottie animation and Error hides it, shows a
 * toast and disables both buttons. On Success, case 0 stores the response and refreshes the invite
 * views. Case 1 also re-enables the reward text, refreshes the shared view model and shows the
 * server message. Case 2 reads the invite-link map from app config, and any other value stores the
 * user profile.
 */
package app.dialog;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.foothub.android.R;

import java.util.HashMap;

import api.ApiResult;
import app.appinfo.AppInfoConfig;
import app.appinfo.AppInfoResponse;
import kotlin.jvm.internal.Intrinsics;
import model.UserModel;
import redeem.RedeemResponse;

public final class RewardObserver implements Observer {
	public final int classId;
	public final InviteFriendDialog dialog;

	public RewardObserver(InviteFriendDialog inviteFriendDialog, int n) {
		this.classId = n;
		this.dialog = inviteFriendDialog;
	}

	@Override
	public final void onChanged(Object object) {
		switch (this.classId) {
			case 0: {
				InviteFriendDialog inviteDialog = this.dialog;
				ApiResult apiResult = (ApiResult)object;
				int n = InviteFriendDialog.INITIAL_STATE;
				Intrinsics.checkNotNullParameter(inviteDialog, "this$0");
				if (apiResult instanceof ApiResult.Error) {
					inviteDialog.hideLottieAnimation();
					inviteDialog.showToast(apiResult.getMessage());
					inviteDialog.setButtonsEnabled(false, false);
				} else if (apiResult instanceof ApiResult.Loading) {
					inviteDialog.showLottieAnimation();
				} else if (apiResult instanceof ApiResult.Success) {
					inviteDialog.hideLottieAnimation();
					RedeemResponse response = (RedeemResponse)apiResult.getValue();
					// A Success whose value is null only hides the animation and leaves the
					// current invitation info in place.
					if (response != null) {
						inviteDialog.invitationInfo = response;
						inviteDialog.updateInviteViews();
					}
				}
				return;
			}
			case 1: {
				InviteFriendDialog inviteDialog = this.dialog;
				ApiResult apiResult = (ApiResult)object;
				int n = InviteFriendDialog.INITIAL_STATE;
				Intrinsics.checkNotNullParameter(inviteDialog, "this$0");
				if (apiResult instanceof ApiResult.Error) {
					inviteDialog.hideLottieAnimation();
					inviteDialog.showToast(apiResult.getMessage());
					inviteDialog.setButtonsEnabled(false, false);
				} else if (apiResult instanceof ApiResult.Loading) {
					inviteDialog.showLottieAnimation();
				} else if (apiResult instanceof ApiResult.Success) {
					inviteDialog.hideLottieAnimation();
					((TextView)inviteDialog.requireView().findViewById(R.id.textReward)).setEnabled(true);
					RedeemResponse response = (RedeemResponse)apiResult.getValue();
					if (response != null) {
						// The shared view model is refreshed before the local views are updated
						// with the same response.
						inviteDialog.getSharedViewModel().refresh();
						inviteDialog.showToast(response.getMessage());
						inviteDialog.invitationInfo = response;
						inviteDialog.updateInviteViews();
					}
				}
				return;
			}
			case 2: {
				InviteFriendDialog inviteDialog = this.dialog;
				AppInfoResponse appInfoResponse = (AppInfoResponse)object;
				int n = InviteFriendDialog.INITIAL_STATE;
				Intrinsics.checkNotNullParameter(inviteDialog, "this$0");
				// A null response, config or link map leaves referrerName untouched.
				if (appInfoResponse != null) {
					AppInfoConfig appInfoConfig = appInfoResponse.getConf();
					if (appInfoConfig != null) {
						HashMap<String, String> links = appInfoConfig.getInviteFriendsLink();
						if (links != null) {
							Iterable<String> keys = links.keySet();
							if (keys != null) {
								// Only the "myket" key is taken; since HashMap keys are unique, at
								// most one assignment happens. If the key is absent, referrerName
								// keeps its previous value.
								for (String key : keys) {
									if (!key.equals("myket")) {
										continue;
									}
									Object link = appInfoConfig.getInviteFriendsLink().get(key);
									Intrinsics.checkNotNull(link);
									inviteDialog.referrerName = (String)link;
								}
							}
						}
					}
				}
				return;
			}
			default: {
				InviteFriendDialog inviteDialog = this.dialog;
				ApiResult apiResult = (ApiResult)object;
				int n = InviteFriendDialog.INITIAL_STATE;
				Intrinsics.checkNotNullParameter(inviteDialog, "this$0");
				// The value is read without checking the result type, and a null value keeps the
				// previously stored profile.
				UserModel userModel = (UserModel)apiResult.getValue();
				if (userModel != null) {
					inviteDialog.userProfile = userModel;
				}
				return;
			}
		}
	}
}
