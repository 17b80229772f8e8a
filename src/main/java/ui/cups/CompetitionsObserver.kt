/*
 * Rebuilds the fragment's shared item list from a successful result, with favourite leagues under
 * one header string and the remaining leagues under another; a section and its header are left out
 * when it has no leagues. It then compares the old and new list sizes and tells the RecyclerView
 * adapter which positions were inserted, removed or changed. It writes to CupsFragment's
 * localItems and reads its recycleView, so it can run only while that fragment's view exists.
 */
package ui.cups

import api.ApiResult
import app.appinfo.AppLeagueModel
import com.foothub.android.R

class CompetitionsObserver(private val fragment:CupsFragment): (ApiResult.Success<*>) -> Unit{
    override fun invoke(it: ApiResult.Success<*>) {
        // A null value returns before anything is cleared, so the list and adapter keep their
        // previous state.
        val apiList = it.value as List<AppLeagueModel>? ?: return
        // The size is read before the list is cleared because the notifications below compare it
        // with the rebuilt size.
        val previousSize = fragment.localItems.size
        val favoritesInCurrentList = fragment.localItems.count { it is AppLeagueModel && it.isFavorite }
        val favorites = apiList.filter { it.isFavorite }
        val others = apiList.filterNot { it.isFavorite }
        fragment.localItems.clear()
        if (favorites.isNotEmpty()) {
            fragment.localItems.add(fragment.getString(R.string.favoriteCups))
            fragment.localItems.addAll(favorites)
        }
        if (others.isNotEmpty()) {
            fragment.localItems.add(fragment.getString(R.string.otherCups))
            fragment.localItems.addAll(others)
        }
        // Headers count as rows, so 3 favourites and 5 others give 1 + 3 + 1 + 5 = 10.
        val currentSize = fragment.localItems.size
        when {
            // On the first load every row is new, so the whole range is reported as inserted.
            previousSize == 0 -> {
                fragment.recycleView.adapter?.notifyItemRangeInserted(0, currentSize)
            }

            currentSize < previousSize -> {
                // Going from 10 rows to 6 removes 4 rows starting at position 6, then marks
                // positions 0 to 5 as changed.
                fragment.recycleView.adapter?.notifyItemRangeRemoved(currentSize, previousSize - currentSize)
                fragment.recycleView.adapter?.notifyItemRangeChanged(0 ,  fragment.localItems.size)
            }

            else -> {
                // This branch handles equal or larger sizes, so going from 6 to 10 marks 0 to 5 as
                // changed and inserts 4 rows at 6; equal sizes insert nothing.
                fragment.recycleView.adapter?.notifyItemRangeChanged(0, previousSize)
                fragment.recycleView.adapter?.notifyItemRangeInserted(previousSize, currentSize - previousSize)
            }
        }
    }

}
