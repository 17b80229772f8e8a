/*
 * Returns the ViewModelStore of the fragment that owner yields on each call, for
 * createViewModelLazy.
 */
package com.lanlador.cleansheet.ui.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(val owner: () -> Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner().viewModelStore
    }
}
