/*
 * Watches RecyclerView scrolling and requests the next page when the last visible item nears the
 * end of the list. The loading flag gates requests: it starts true, is cleared once the item count
 * grows past previousTotal, and is set again after each onLoadMore, so only one page is requested
 * per growth. A shrinking list resets pageIndex to 0.
 */
package app.common

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class EndlessScrollListener : RecyclerView.OnScrollListener {

    var visibleThreshold = 5
    var pageIndex = 0
    var previousTotal = 0
    var loading = true
    var layoutManager: RecyclerView.LayoutManager

    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)

    abstract fun onScrollDelta(dy: Int)

    /**
     * Called when the first item is fully visible again while not loading; does nothing by default.
     */
    open fun onLoadMoreCancelled(page: Int, totalItemsCount: Int, view: RecyclerView) {}

    constructor(layoutManager: LinearLayoutManager) : super() {
        this.layoutManager = layoutManager
    }

    constructor(layoutManager: GridLayoutManager) : super() {
        this.layoutManager = layoutManager
        // A grid needs whole rows of lead, so with 3 spans the threshold becomes 15 items.
        visibleThreshold = visibleThreshold * layoutManager.spanCount
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {

        onScrollDelta(dy)

        var firstVisibleItem = -1
        val totalItemCount = layoutManager.itemCount
        var lastVisibleItem = 0
        if (layoutManager is StaggeredGridLayoutManager) {
            val manager = layoutManager as StaggeredGridLayoutManager
            // A staggered grid reports one last position per span, and the largest is used.
            // firstVisibleItem stays -1 here, so onLoadMoreCancelled never fires for it.
            val lastVisibleItems = manager.findLastVisibleItemPositions(null)
            for (n in lastVisibleItems.indices) {
                if (n == 0) {
                    lastVisibleItem = lastVisibleItems[n]
                } else if (lastVisibleItems[n] > lastVisibleItem) {
                    lastVisibleItem = lastVisibleItems[n]
                }
            }
        } else if (layoutManager is LinearLayoutManager) {
            lastVisibleItem = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            firstVisibleItem = (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        }


        if (totalItemCount < previousTotal) {
            this.pageIndex = 0
            previousTotal = totalItemCount
            if (totalItemCount == 0) {
                loading = true
            }
        }


        if (loading && totalItemCount > previousTotal) {
            loading = false
            previousTotal = totalItemCount
        }


        // Example: with 40 items, threshold 5 and last visible 36, 41 > 40, so page 1 is requested
        // and loading is set.
        if (!loading && lastVisibleItem + visibleThreshold > totalItemCount) {
            this.pageIndex++
            onLoadMore(this.pageIndex, totalItemCount, view)
            loading = true
        }

        // Once the first item is fully visible, loading is set without a request and stays set
        // until the item count grows.
        if (!loading && firstVisibleItem == 0) {
            onLoadMoreCancelled(this.pageIndex, totalItemCount, view)
            loading = true
        }
    }
}
