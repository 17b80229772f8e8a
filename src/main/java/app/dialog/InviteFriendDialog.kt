/*
 * Shows the invite-a-friend dialog, with the invite code, the number of invited friends and the
 * reward total, plus buttons to copy the code, share it or claim the reward. onViewCreated wires
 * the three buttons to onClick and registers four RewardObserver instances, one for each LiveData
 * from the invitation and shared view models, each built with this fragment and a mode number. The
 * public fields and helpers here, such as invitationInfo, updateInviteViews, the animation toggles
 * and setButtonsEnabled, are open to outside callers. The helpers go through requireView, so they
 * may only run while the fragment's view exists.
 */
package app.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.util2.widthPercent as dpToPx
import app.util2.setVisible
import app.util2.showToast
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import com.google.android.material.button.MaterialButton
import com.lanlador.cleansheet.ui.SharedVM
import com.lanlador.cleansheet.ui.invitation.InvitationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.UserModel as UserProfile
import redeem.RedeemResponse

class InviteFriendDialog : BaseHiltFragment(R.layout.dialog_invite_friend), View.OnClickListener {
    /**
     * Null until assigned from outside; while it is null, the copy, send and refresh paths all do
     * nothing.
     */
    @JvmField var invitationInfo: RedeemResponse? = null
    private val invitationViewModel by viewModels<InvitationViewModel>()
    val sharedViewModel: SharedVM by activityViewModels()
    @JvmField var userProfile: UserProfile? = null
    /**
     * Starts empty and is passed as the third argument when the share message is formatted.
     */
    @JvmField var referrerName = ""

    override fun onClick(view: View) {
        when (view.id) {
            R.id.textReward -> {
                // The animation is shown and the reward text disabled before the request starts on
                // the IO dispatcher, so it can't be tapped twice; this branch never turns it back
                // on.
                showLottieAnimation()
                requireView().findViewById<TextView>(R.id.textReward).isEnabled = false
                invitationViewModel.viewModelScope.launch(Dispatchers.IO) {
                    invitationViewModel.getRedeemReward()
                }
            }
            R.id.textCopyCode -> {
                // A tap that comes before invitationInfo is set does nothing; otherwise the code
                // is copied, a toast is shown and the dialog closes.
                invitationInfo?.let { code ->
                    val inviteCode = code.data.code
                    val manager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clipData = ClipData.newPlainText("invited code", inviteCode)
                    manager.setPrimaryClip(clipData)
                    showToast(getString(R.string.invitationLinkWasCopied))
                    dismiss()
                }
            }
            R.id.textSendCode -> {
                invitationInfo?.let {
                    val inviteCode = it.data.code
                    try {
                        // The inviteFriends string is filled in order with nickname, app name,
                        // referrer name and invite code.
                        val msg = String.format(getString(R.string.inviteFriends), userProfile?.nickName, getString(R.string.app_name),referrerName,inviteCode)
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "text/plain"
                        intent.putExtra(Intent.EXTRA_TEXT, msg)
                        startActivity(Intent.createChooser(intent, "انتخاب"))
                    } catch (e: Exception) {
                    }
                    // Runs whether or not the chooser could be started.
                    dismiss()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onStart() {
        super.onStart()
        // The dialog is read once into a local so that the single null check covers all three
        // window calls.
        val dialog = dialog
        if (dialog != null) {
            // The width is dpToPx(80) and the height wraps the content; the transparent background
            // lets the layout's own shape show.
            dialog.window?.setLayout(dpToPx(80), WindowManager.LayoutParams.WRAP_CONTENT)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<MaterialButton>(R.id.textCopyCode).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.textSendCode).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textReward).setOnClickListener(this)
        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed;
        // the numbers 1, 0, 2 and 3 tell the RewardObserver instances apart.
        invitationViewModel.getInvitationResult().observe(
            viewLifecycleOwner,
            RewardObserver(this, 1)
        )
        invitationViewModel.codeLiveData.observe(
            viewLifecycleOwner,
            RewardObserver(this, 0)
        )
        sharedViewModel.appInfoState.observe(
            viewLifecycleOwner,
            RewardObserver(this, 2)
        )
        sharedViewModel.userState.observe(
            viewLifecycleOwner,
            RewardObserver(this, 3)
        )
        // The animation is visible from the start, before any result arrives.
        showLottieAnimation()
    }

    fun updateInviteViews() {
        // This is a no-op while invitationInfo is null; otherwise the count goes through the
        // youInviteFriends format, and the reward text shows totalCoins.
        invitationInfo?.let { invitationResponse ->
            val invitedCount = invitationResponse.data.count
            requireView().findViewById<TextView>(R.id.textInvitedCount).text = String.format(resources.getString(R.string.youInviteFriends), invitedCount)
            requireView().findViewById<TextView>(R.id.textReward).text = invitationResponse.totalCoins
            requireView().findViewById<TextView>(R.id.textInviteCode).text = invitationResponse.data.code
        }
    }
    fun showLottieAnimation() {
        val lottieAnimationView = requireView().findViewById<LottieAnimationView>(R.id.lottieView)
        lottieAnimationView.setVisible(true)
    }

    fun hideLottieAnimation() {
        val lottieAnimationView = requireView().findViewById<LottieAnimationView>(R.id.lottieView)
        lottieAnimationView.setVisible(false)
    }

    fun showToast(message: String?) {
        // A null message is dropped without a toast.
        message?.let { requireContext().showToast(it) }
    }

    /** Turns the copy and send buttons on or off (both off after a failed request). */
    fun setButtonsEnabled(copyEnabled: Boolean, sendEnabled: Boolean) {
        requireView().findViewById<MaterialButton>(R.id.textCopyCode).isEnabled = copyEnabled
        requireView().findViewById<MaterialButton>(R.id.textSendCode).isEnabled = sendEnabled
    }

    companion object {
        /** RewardObserver reads it on every change; it carries no state. */
        const val INITIAL_STATE = 0
    }
}
