/*
 * The member-injection contract that BaseHiltFragment.inject casts the generated component to.
 */
package app.dialog;

public interface FragmentInjector {

	void inject(InviteFriendDialog dialog);
}
