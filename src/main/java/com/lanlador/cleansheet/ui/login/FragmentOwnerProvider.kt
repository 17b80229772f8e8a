/*
 * Function object returning the fragment it holds; LoginFragment passes it to
 * ViewModelStoreProvider.
 */
package com.lanlador.cleansheet.ui.login

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
