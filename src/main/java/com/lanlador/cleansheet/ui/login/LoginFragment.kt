/*
 * Runs a two-step phone login screen: the user types a number on an on-screen keypad, requests a
 * one-time code, then types the code or receives it by SMS and confirms it; a Google sign-in path
 * is also offered. The step field chooses which layout is visible and which field the keypad
 * edits. checkButtons enables the confirm button and the next key only when that field holds
 * exactly phoneLength or otpLength characters. Requests run in the view model's scope through
 * getOtp, confirmOtp and googleLink, and their results come back through two LiveData observed
 * with LoginObserver. setupUi registers the SMS receiver and onDestroyView cancels the timer and
 * unregisters the receiver.
 */
package com.lanlador.cleansheet.ui.login

import android.content.IntentFilter
import android.os.Build
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewModelScope
import app.cleansheet.ui.BaseTabFragment
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.lanlador.cleansheet.receiver.SmsReceiver
import com.lanlador.cleansheet.util.view.otp.OtpView
import app.date.PersianDate as CalendarDate
import device.DeviceInfoModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.login.flow.confirmOtp
import app.login.flow.getOtp
import app.login.flow.googleLink
import loginflow.LoginObserver
import app.login.flow.OnOtpEnteredAction
import app.login.flow.ResendCountDownTimer
import app.common.GoogleSignInHelper
import app.util2.setVisible as visible
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.regex.Pattern

/**
 * Deprecation warnings are silenced for the whole class, which starts the Google sign-in with the
 * activity's startActivityForResult.
 */
@Suppress("DEPRECATION")
class LoginFragment : BaseTabFragment(R.layout.fragment_login) {
    companion object {
        /**
         * Request code passed with the Google sign-in intent, so the activity's onActivityResult
         * can tell this result apart from others.
         */
        private const val LOGIN_REQUEST_CODE = 995522
    }

    /**
     * Set when resend is tapped; it is cancelled when the number is changed and in onDestroyView,
     * so a running countdown stops updating the view.
     */
    var resendTimer: CountDownTimer? = null

    // 1: phone number entry, 2: code entry
    var step = 1
    /**
     * In step 1 this is the most digits the keypad accepts, and the exact length that enables
     * confirm.
     */
    val phoneLength by lazy { 11 }
    /**
     * In step 2 this is the most digits the keypad accepts, and the exact length that enables
     * confirm.
     */
    val otpLength by lazy { 5 }
    var phone = ""
    var otpCode = ""
    /**
     * Filled from the Google account inside the tryLogin callback and read through email.
     */
    var _google_email = ""
    /**
     * Kept so the cleanup in onDestroyView() can unregister the same instance that setupUi registered.
     */
    var smsReceiver: SmsReceiver? = null

    /** The names the login flow reads for the step, the Google email and the views. */
    var otpStep: Int
        get() = step
        set(value) { step = value }
    val email get() = _google_email
    fun showOtpInput() = changeVisibility()
    /**
     * Confirms by clicking btnConfirmCode in code, so the value is read from otpView exactly as
     * for a manual tap.
     */
    fun verifyOtp() = requireView().findViewById<MaterialButton>(R.id.btnConfirmCode).callOnClick()
    /**
     * Returns null when the view is not created, where requireView() would throw.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)
    /**
     * Hides the Lottie animation; tryLogin also calls this when Google returns no token.
     */
    override fun onPrepare() {
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).visible(false)
    }

    override fun setupUi() {
        // The LiveData observers are attached before the listeners and layout are set, so results
        // arriving afterwards reach the screen.
        viewmodel()
        numberPress()
        changeVisibility()
        // An existing receiver is reused, so the instance that onDestroyView unregisters is the
        // one registered here.
        if (smsReceiver == null) smsReceiver = SmsReceiver()
        smsReceiver!!.smsListener = OnOtpEnteredAction(this)
        val intent = IntentFilter()
        intent.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Registered on the activity; it stays registered until onDestroyView() unregisters it.
        requireActivity().registerReceiver(smsReceiver, intent)
        val token = SmsRetriever.getClient(requireActivity())
            .startSmsRetriever()
        token.addOnSuccessListener {}.addOnFailureListener {}
        checkButtons()
    }

    /**
     * Shows the Lottie animation; it is called before each OTP, confirm or Google request starts.
     */
    override fun onAdLoaded() {
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).visible(true)
    }

    /**
     * The ViewModel lives in this fragment's own ViewModelStore; the null factory producer makes
     * the library use the fragment's default factory.
     */
    private val viewModelLazy = createViewModelLazy(
        LoginViewModel::class,
        ViewModelStoreProvider(FragmentOwnerProvider(this)),
        null
    )
    fun getViewModel() = viewModelLazy.value
    fun viewmodel() {
        // Observer 0 handles token results and observer 1 handles OTP request state, matching the
        // aliases in LoginViewModel.
        getViewModel().resultLiveDataValue.observe(viewLifecycleOwner, LoginObserver(this, 0))
        getViewModel().stateLiveData.observe(viewLifecycleOwner, LoginObserver(this, 1))
    }


    fun numberPress() {
        requireView().findViewById<MaterialButton>(R.id.text0).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.text1).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.text2).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.text3).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.text4).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.text5).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.text6).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.text7).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.text8).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.text9).setOnClickListener(this)
        requireView().findViewById<AppCompatImageButton>(R.id.imageDel)
            .setOnClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.textNext).setOnClickListener(this)

        requireView().findViewById<ImageView>(R.id.imageBack).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textChangeNumber).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textResend).setOnClickListener(this)

        requireView().findViewById<MaterialButton>(R.id.btnConfirmCode).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.btnConfirmPhone).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.btnGoogleLogin).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.text0, R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.text5, R.id.text6, R.id.text7, R.id.text8, R.id.text9 -> {
                // Digit keys are identified by their one-character label; a label of any other
                // length is ignored.
                val value = (v as TextView).text.toString()
                if (value.length != 1) return
                when (step) {
                    1 -> {
                        val previousPhone = requireView().findViewById<TextView>(R.id.textPhone).text.toString()
                        // Presses beyond the cap are dropped, for example a twelfth digit when 11
                        // are already shown.
                        if (previousPhone.length < phoneLength) {
                            requireView().findViewById<TextView>(R.id.textPhone).text = "$previousPhone$value"
                            checkButtons()
                        }
                    }
                    2 -> {
                        val previousOtp = requireView().findViewById<OtpView>(R.id.otpView).text.toString()
                        if (previousOtp.length < otpLength) {
                            requireView().findViewById<OtpView>(R.id.otpView).setText("$previousOtp$value")
                            checkButtons()
                        }
                    }
                }
            }
            R.id.imageDel -> {
                when (step) {
                    2 -> {
                        val previousOtp = requireView().findViewById<OtpView>(R.id.otpView).text.toString()
                        if (previousOtp.isNotEmpty()) {
                            // Removes the last character; on an empty field nothing happens.
                            requireView().findViewById<OtpView>(R.id.otpView).setText(previousOtp.substring(0, previousOtp.length - 1))
                            checkButtons()
                        }
                    }
                    1 -> {
                        val previousPhone = requireView().findViewById<TextView>(R.id.textPhone).text.toString()
                        if (previousPhone.isNotEmpty()) {
                            requireView().findViewById<TextView>(R.id.textPhone).text = previousPhone.substring(0, previousPhone.length - 1)
                            checkButtons()
                        }
                    }
                }
            }
            // The next key goes through the current step's confirm button, so both paths share one
            // handler.
            R.id.textNext -> {
                when (step) {
                    1 -> requireView().findViewById<MaterialButton>(R.id.btnConfirmPhone)
                        .callOnClick()
                    2 -> requireView().findViewById<MaterialButton>(R.id.btnConfirmCode)
                        .callOnClick()
                }
            }
            R.id.imageBack -> {
                step = 1
                changeVisibility()
            }
            R.id.textChangeNumber -> {
                step = 1
                resendTimer?.cancel()
                changeVisibility()
            }

            // The typed number is kept in phone so that getOtpCode, resend and the step 2 message
            // can all use it.
            R.id.btnConfirmPhone -> {
                phone = requireView().findViewById<TextView>(R.id.textPhone).text.toString()
                getOtpCode()
            }
            R.id.btnConfirmCode -> {
                otpCode = requireView().findViewById<OtpView>(R.id.otpView).text.toString()
                onAdLoaded()
                val model = getViewModel()
                // The timestamp is built as year/month/day from CalendarDate, then the HH:mm:ss
                // clock time.
                val time = Calendar.getInstance().time
                val clock = SimpleDateFormat("HH:mm:ss").format(time)
                val date = CalendarDate(time)
                val dateTime = "${date.year}/${date.month}/${date.day} $clock"
                // The model is filled from Build values, an empty string, a literal version
                // string, the timestamp and the SDK level, then serialised to JSON for confirmOtp.
                val deviceInfoModel = DeviceInfoModel(
                    Build.MODEL, Build.BRAND, "",
                    "0.6.9", dateTime, Build.VERSION.SDK_INT
                )
                val deviceInfo = Gson().toJson(deviceInfoModel)
                // The request runs on Dispatchers.IO in viewModelScope, so it belongs to the
                // ViewModel and not to the fragment's view.
                model.viewModelScope.launch(
                    Dispatchers.IO,
                    block = { confirmOtp(model, phone, otpCode, deviceInfo) }
                )
            }
            R.id.btnGoogleLogin -> {
                onAdLoaded()
                tryLogin()
            }

            R.id.textResend -> {
                // The label is compared with R.string.resend, so taps while it shows anything else
                // do nothing.
                if (requireView().findViewById<TextView>(R.id.textResend).text.toString() == getString(R.string.resend)) {
                    getOtpCode()
                    resendTimer = ResendCountDownTimer(requireView().findViewById<TextView>(R.id.textResend), this)
                    (resendTimer as ResendCountDownTimer).start()
                }
            }
        }
    }

    /**
     * For example, in step 1 a 10-digit number disables btnConfirmPhone and an 11-digit number
     * enables it. Step values other than 1 and 2 change nothing.
     */
    fun checkButtons() = when (step) {
        2 -> when (requireView().findViewById<OtpView>(R.id.otpView).text!!.length) {
            otpLength -> {
                val btnConfirmCode = requireView().findViewById<MaterialButton>(R.id.btnConfirmCode)
                enableButton(btnConfirmCode)
            }
            else -> {
                val btnConfirmCode = requireView().findViewById<MaterialButton>(R.id.btnConfirmCode)
                disableButton(btnConfirmCode)
            }
        }
        1 -> when (requireView().findViewById<TextView>(R.id.textPhone).text.length) {
            phoneLength -> {
                val btnConfirmPhone = requireView().findViewById<MaterialButton>(R.id.btnConfirmPhone)
                enableButton(btnConfirmPhone)
            }
            else -> {
                val btnConfirmPhone = requireView().findViewById<MaterialButton>(R.id.btnConfirmPhone)
                disableButton(btnConfirmPhone)
            }
        }
        else -> Unit
    }

    // The "next" key always follows the state of the current confirm button
    fun disableButton(button: Button) {
        button.isEnabled = false
        button.alpha = 0.5F
        val textNext: Button = requireView().findViewById<MaterialButton>(R.id.textNext)
        textNext.isEnabled = false
        textNext.alpha = 0.5F
    }

    /**
     * The counterpart of disableButton: it restores full opacity and enables both the given button
     * and the next key.
     */
    fun enableButton(button: Button) {
        button.isEnabled = true
        button.alpha = 1.0F
        val textNext: Button = requireView().findViewById<MaterialButton>(R.id.textNext)
        textNext.isEnabled = true
        textNext.alpha = 1.0F
    }

    fun getOtpCode() {
        // mobile number with an optional 0, +98, 98 or 0098 prefix
        val number = if (phone.matches(Regex("^(0|\\+98|98|0098)?9[0-9]{2}[0-9]{7}$"))) {
            var localNumber = phone
            val matcher = Pattern.compile("^(0|\\+98|98|0098)?9[0-9]{2}[0-9]{7}$").matcher(localNumber)
            if (matcher.matches() && matcher.group(1) != null) {
                localNumber = localNumber.substring(matcher.group(1)!!.length)
            }
            "0$localNumber"
        } else {
            null
        }
        if (number != null) {
            onAdLoaded()
            val model = getViewModel()
            // No dispatcher is given, so the request starts on viewModelScope's default Main
            // dispatcher and receives phone as typed.
            model.viewModelScope.launch(block = { getOtp(model, phone) })
        } else showToast(resources.getString(R.string.wrongNumber))
    }

    /**
     * The helper is configured and its callback set before the sign-in intent starts. The result
     * goes to the activity, not to the fragment.
     */
    private fun tryLogin() {
        val activity = requireActivity()
        GoogleSignInHelper.configureSignIn(activity)
        // With an ID token, the email (if present) is stored and googleLink runs on IO; without
        // one, the animation is hidden again.
        GoogleSignInHelper.signInCallback = { account: GoogleSignInAccount? ->
            val token = account?.idToken
            if (token != null) {
                account.email?.run { _google_email = this }
                val model = getViewModel()
                model.viewModelScope.launch(Dispatchers.IO, block = { googleLink(model, token) })
            } else
                onPrepare()
        }
        // Requesting the ID token with client_id is what makes account.idToken non-null for the
        // callback.
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(activity.getString(R.string.client_id))
            .requestEmail()
            .build()
        val intent = GoogleSignIn.getClient(activity, options).signInIntent
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE)
    }

    /**
     * Switches between the phone and code layouts. Step 2 also writes the phone number into
     * textOtpSend. It ends with checkButtons so the buttons match the field now shown.
     */
    fun changeVisibility() {
        when (step) {
            1 -> {
                requireView().findViewById<ImageView>(R.id.imageBack).visible(false)
                requireView().findViewById<TextView>(R.id.textDesc).visible(true)
                requireView().findViewById<LinearLayoutCompat>(R.id.layoutEnterOtp).visible(false)
                requireView().findViewById<LinearLayoutCompat>(R.id.layoutEnterPhone)
                    .visible(true)
            }
            2 -> {
                requireView().findViewById<ImageView>(R.id.imageBack).visible(true)
                requireView().findViewById<TextView>(R.id.textDesc).visible(false)
                requireView().findViewById<LinearLayoutCompat>(R.id.layoutEnterOtp).visible(true)
                requireView().findViewById<LinearLayoutCompat>(R.id.layoutEnterPhone).visible(false)

                requireView().findViewById<TextView>(R.id.textOtpSend).text =
                    getString(R.string.otpSend, phone)
            }
        }
        checkButtons()
    }

    override fun onDestroyView() {
        // The timer is cancelled and the receiver unregistered before super.onDestroyView().
        // Clearing smsReceiver lets a later setupUi create and register a new one.
        resendTimer?.cancel()
        smsReceiver?.also {
            requireContext().unregisterReceiver(it)
            smsReceiver = null
        }
        super.onDestroyView()
    }


}
