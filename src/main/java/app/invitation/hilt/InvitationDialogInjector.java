/*
 * Injection entry point that HiltDialogFragment casts its generated component to, so that it can
 * inject EnterInvitationCodeDialog.
 */
package app.invitation.hilt;

import com.lanlador.cleansheet.ui.invitation.EnterInvitationCodeDialog;

public interface InvitationDialogInjector {
  void inject(EnterInvitationCodeDialog enterInvitationCodeDialog);
}
