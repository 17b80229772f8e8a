/*
 * Returns the androidx.lifecycle.f0_2 value reached by calling n0() on the given fragment and then
 * g() on its result.
 */
package app.cleansheet.ui;

import androidx.fragment.app.Fragment;

public final class FragmentViewModelStores {

    public static androidx.lifecycle.f0_2 fragmentViewModelStore(
            Fragment $this$fragmentViewModelStore,
            String tag
    ) {
        androidx.lifecycle.f0_2 viewModelStore = $this$fragmentViewModelStore.n0().g();
        return viewModelStore;
    }
}
