/*
 * Dialog where the user types an invitation code and sends it. onStart makes the window centered,
 * transparent and 60 percent of the screen wide, and the text field gets focus half a second after
 * the view is created. Sending trims the input and shows a toast when nothing is left. Otherwise
 * it redeems the code on an IO thread and posts the result to redeemLiveData, which ResultObserver
 * watches while the view lives.
 */
package com.lanlador.cleansheet.ui.invitation

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.foothub.android.R
import com.google.android.material.button.MaterialButton
import com.lanlador.cleansheet.ui.SharedVM
import app.invitation.hilt.HiltDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.di.ResultObserver
import app.util2.ViewUtils
import app.util2.widthPercent

class EnterInvitationCodeDialog : HiltDialogFragment(R.layout.dialog_enter_invitation_code),
    View.OnClickListener {

    private val invitationViewModel: InvitationViewModel by viewModels()
    /**
     * Without a by delegate this field holds the Lazy itself, so the activity-scoped SharedVM is
     * only created when its value is read.
     */
    @JvmField val sharedVM = activityViewModels<SharedVM>()

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            widthPercent(60),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<MaterialButton>(R.id.textSendCode).setOnClickListener(this)

        // The no-argument Handler posts to the looper of the calling thread, which here is the
        // main thread.
        Handler().postDelayed({ view.findViewById<EditText>(R.id.editText).requestFocus() }, 500)

        // Reading value creates the LiveData on first use.
        invitationViewModel.redeemLiveData.value.observe(viewLifecycleOwner, ResultObserver(this))


    }

    override fun onClick(v: View) {

        if (v.id == R.id.textSendCode) {

            val text = requireView().findViewById<EditText>(R.id.editText).text
            if (text.trim().isEmpty()) {
                ViewUtils.showToastWithDefaults(
                    requireContext(),
                    getString(R.string.enterInviteCode)
                )
                return
            } else {
                val viewModel = invitationViewModel
                val redeem = requireView().findViewById<EditText>(R.id.editText).text.trim().toString()
                // The coroutine runs in the ViewModel's scope, and postValue is used because
                // setValue may only be called on the main thread.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.redeemLiveData.value.postValue(viewModel.repository.redeem(redeem))
                }
            }


        }

    }

    companion object {
        /** ResultObserver reads it when the redeem result arrives; it carries no state. */
        const val index = 0
    }
}
