/*
 * Returns the value reached by calling n0() on the given fragment and then o() on that result.
 */
package app.cleansheet.ui;

import androidx.fragment.app.Fragment;

public final class FragmentViewModelFactories {

    public static androidx.lifecycle.e0_2.b_2 fragmentViewModelFactory(Fragment $this$fragmentViewModelFactory, String tag) {
        androidx.lifecycle.e0_2.b_2 factory = $this$fragmentViewModelFactory.n0().o();
        return factory;
    }
}
