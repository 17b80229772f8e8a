/*
 * Rebuilds the fragment's listItems from a successful competitions result, with favourite leagues
 * under one title string and the rest under another. It then reports the changed positions to the
 * RecyclerView adapter, which reads the same list object.
 */
package ui

import androidx.recyclerview.widget.RecyclerView
import api.ApiResult
import app.appinfo.AppLeagueModel
import com.foothub.android.R

class CompetitionsUpdater(private val fragment: LeagueTablesFragment) : (ApiResult.Success<*>) -> Unit {

    override fun invoke(p1: ApiResult.Success<*>) {
        // A null value ends the call with the list untouched; every element must be an
        // AppLeagueModel, or the casts in the filters below throw.
        val loaded =  p1.value as List<Any>? ?: return

        val list =  fragment.listItems
        val oldListSize = list.size

        // Favorites in the previous list; the count is not used further.
        list.count { it is AppLeagueModel && it.isFavorite }

        val favorites =  loaded.filter { (it as AppLeagueModel).isFavorite }
        val other =  loaded.filter { ! (it as AppLeagueModel).isFavorite }

        list.clear()
        if(favorites.isNotEmpty()){
            list.add(fragment.getString(R.string.favoriteLeague))
            list.addAll(favorites)
        }
        if(other.isNotEmpty()){
            list.add(fragment.getString(R.string.otherLeague))
            list.addAll(other)
        }

        val recyclerView = fragment.requireView().findViewById<RecyclerView>(R.id.recycleView)
        // Old 5 and new 3 removes positions 3 to 4 and changes 0 to 2; old 3 and new 5 changes 0
        // to 2 and inserts 3 to 4; equal sizes change all and insert none.
        if(oldListSize==0){
            recyclerView.adapter?.notifyItemRangeInserted(0,list.size)
        }else {
            if (list.size < oldListSize) {
                recyclerView.adapter?.notifyItemRangeRemoved(list.size,oldListSize - list.size)
                recyclerView.adapter?.notifyItemRangeChanged(0,list.size)
            }else{
                recyclerView.adapter?.notifyItemRangeChanged(0,oldListSize)
                recyclerView.adapter?.notifyItemRangeInserted(oldListSize,list.size - oldListSize)
            }
        }
    }

}
