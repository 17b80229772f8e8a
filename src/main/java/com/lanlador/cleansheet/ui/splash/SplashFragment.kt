package com.lanlador.cleansheet.ui.splash

import android.animation.Animator
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.cleansheet.ui.BaseTabFragment
import app.cleansheet.ui.isForeignIp
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import com.yandex.metrica.YandexMetrica
import kotlinx.coroutines.launch
import model.UserModel

/**
 * Waits for the Lottie animation to end, then routes to the first screen and drops the splash from
 * the back stack.
 */
class SplashFragment : BaseTabFragment(R.layout.fragment_splash), Animator.AnimatorListener {

    var animationFinished: Boolean = false
    var userModel: UserModel? = null
    private var awaitingUser: Boolean = false

    /** What the foreign-IP check found. */
    val isForeignIp get() = sharedViewModel.premiumFlag.value == true

    override fun setupUi() {
        applyAdsState()
        sharedViewModel.loadUser(true)
        sharedViewModel.loadAppInfo()

        // The foreign-IP check runs in the shared view model's scope rather than in this
        // fragment's lifecycle.
        sharedViewModel.also {
            it.viewModelScope.launch {
                it.isForeignIp()
            }
        }

        val animationView = requireView().findViewById<LottieAnimationView>(R.id.lottieView)
        animationView.addAnimatorListener(this)

        YandexMetrica.getReporter(requireContext(), getString(R.string.yandexApiKey))
            .reportEvent("openApp")
    }

    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {
        animationFinished = true
        onAnimationEnd()
    }

    /**
     * A cancelled animation sets the flag but does not navigate. Only a normal end routes onward.
     */
    override fun onAnimationCancel(animator: Animator) {
        animationFinished = true
    }

    override fun onAnimationRepeat(animator: Animator) {}

    /**
     * Routes are checked in order: no token goes to login, a user with a nickname goes home, and
     * anyone else picks a name. userModel stays null until onUserChanged fires, so routing for a
     * logged-in user whose data has not arrived yet waits until it does.
     */
    private fun onAnimationEnd() {
        animationFinished = false
        // Removes the splash screen from the back stack
        val navOptions = NavOptions.Builder().setPopUpTo(R.id.splashFragment, true).build()
        if ("myket" == "play" && isForeignIp) {
            setStartDestination(R.id.liveScoreEnFragment)
            findNavController().navigate(R.id.liveScoreEnFragment, null, navOptions)
        } else if (spManager.getToken().isEmpty()) {
            findNavController().navigate(R.id.loginFragment, null, navOptions)
        } else if (userModel == null) {
            awaitingUser = true
        } else if (userModel?.hasNickName() == true) {
            setStartDestination(R.id.homeFragment)
            findNavController().navigate(R.id.homeFragment, null, navOptions)
        } else {
            findNavController().navigate(R.id.selectNameFragment, null, navOptions)
        }
    }

    override fun onUserChanged(userModel: UserModel) {
        this.userModel = userModel
        if (awaitingUser) {
            awaitingUser = false
            onAnimationEnd()
        }
    }
}
