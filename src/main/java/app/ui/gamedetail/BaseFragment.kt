package app.ui.gamedetail

import app.cleansheet.ui.BaseTabFragment

/**
 * Base of the match page's events and facts tabs: a tab screen whose loader is shown and hidden
 * through showLoading and hideLoading. Subclasses fill their views in setupContent or initView.
 * tabIndex is the tab's place on the match page.
 */
abstract class BaseFragment(layoutResId: Int, val tabIndex: Int) : BaseTabFragment(layoutResId) {

    abstract fun showLoading()

    abstract fun hideLoading()

    open fun setupContent() {}

    open fun initView() {}

    override fun setupUi() {
        setupContent()
        initView()
    }

    /** A result arrived: the loader goes. */
    override fun onPrepare() = hideLoading()

    /** A request started: the loader shows. */
    override fun onAdLoaded() = showLoading()
}
