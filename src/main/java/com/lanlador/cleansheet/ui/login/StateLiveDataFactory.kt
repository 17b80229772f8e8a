/*
 * Lazy initialiser that creates LoginViewModel's untyped stateLiveData, observed by LoginObserver
 * 1.
 */
package com.lanlador.cleansheet.ui.login

import androidx.lifecycle.MutableLiveData

object StateLiveDataFactory : () -> MutableLiveData<Any> {
    override fun invoke(): MutableLiveData<Any> = MutableLiveData()
}
