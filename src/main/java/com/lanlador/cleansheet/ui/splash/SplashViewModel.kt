/*
 * An empty ViewModel that declares no state and no members.
 */
package com.lanlador.cleansheet.ui.splash

import androidx.lifecycle.ViewModel

class SplashViewModel:ViewModel() {

}
