/*
 * A single click listener for LogoutDialog's buttons, chosen by classId. Value 0 only dismisses
 * the dialog. Any other value runs the onLogoutConfirm callback and then dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {
	public final int classId;
	public final LogoutDialog dialog;

	public DialogClickListener(LogoutDialog logoutDialog, int n) {
		this.classId = n;
		this.dialog = logoutDialog;
	}

	@Override
	public final void onClick(View view) {
		switch (this.classId) {
			case 0: {
				Dialog logoutDialog = this.dialog;
				Intrinsics.checkNotNullParameter(logoutDialog, "this$0");
				logoutDialog.dismiss();
				return;
			}
			default: {
				LogoutDialog logoutDialog = this.dialog;
				Intrinsics.checkNotNullParameter(logoutDialog, "this$0");
				// The callback runs before dismiss, so it still sees the dialog open.
				logoutDialog.getOnLogoutConfirm().invoke();
				logoutDialog.dismiss();
				return;
			}
		}
	}
}
