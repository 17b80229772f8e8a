package homeui

import com.lanlador.cleansheet.ui.home.HomeFragment
import com.lanlador.cleansheet.ui.invitation.EnterInvitationCodeDialog

/**
 * Deferred home-screen work. Kind 0 runs when the user ticked "I have an invitation code" on the
 * name screen and opens the code dialog. Kind 1 runs on every home setup; the first commit gives no
 * clue to its body, so it does nothing.
 */
class DailyRewardTask(private val fragment: HomeFragment, private val kind: Int) : Runnable {
    override fun run() {
        // Posted with a delay: the screen may be gone by then.
        if (kind != 0 || !fragment.isAdded) return
        EnterInvitationCodeDialog().show(fragment.childFragmentManager, "EnterInvitationCode")
    }
}
