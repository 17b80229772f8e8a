/*
 * Adapts the fragment's navigateToShopDefault into the no-argument callback that
 * PredictDialogFragment takes.
 */
package app.home.newest

internal class OnCoinClickedRef(private val receiver: HomeNewestFragment) : Function0<Unit> {
    override fun invoke() {
        receiver.navigateToShopDefault()
    }
}
