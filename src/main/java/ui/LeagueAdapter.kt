/*
 * Shows a mixed list where each String becomes a section title row and each AppLeagueModel becomes
 * a league row with logo, name and favourite icon. getItemViewType derives the type from the
 * element's class, onCreateViewHolder inflates the matching layout, and onBindViewHolder checks
 * both holder and element types before binding. League rows carry two click areas, the row and the
 * favourite toggle, each given the adapter and holder.
 */
package ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.appinfo.AppLeagueModel
import app.chat.binding.ClickDispatcher
import app.ui.listeners.ActionClickListener
import app.util2.ViewUtils
import com.foothub.android.R

class LeagueAdapter(
    val context: Context,
    @JvmField val items: List<Any>,
    @JvmField val onItemClick: (view: View, item: Any) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val titleType = 1;
    val itemType = 2;


    override fun getItemCount(): Int {
       return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Any element that is neither a String nor an AppLeagueModel throws, so the list may hold
        // only these two kinds.
        return when(item){
            is String -> titleType
            is AppLeagueModel -> itemType
            else -> throw Exception("item not found")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is LeagueViewHolder){
            val item = items[position]
            if(item is AppLeagueModel){
                ViewUtils.loadImage(context,holder.leagueLogo,item.logo,R.drawable.ic_default_team_logo)
                holder.leagueName.text = item.faName

                // The icon is set in both branches so a recycled row never keeps the previous
                // league's favourite state.
                if(item.isFavorite) {
                    holder.favoriteIcon.setImageResource(R.drawable.ic_fav_fh)
                }else{
                    holder.favoriteIcon.setImageResource(R.drawable.ic_emptyfav_fh)
                }
            }
        }else if(holder is TitleViewHolder){
            val item = items[position]
            if(item is String){
                holder.titleText.text = item
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type other than itemType, titleType included, gets a title row.
        return if(viewType==itemType){
            val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_league_item,parent,false)
            LeagueViewHolder(view)
        }else{
            val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_league_title,parent,false)
            TitleViewHolder(view)
        }
    }


    inner class LeagueViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val favoriteIcon = itemView.findViewById<ImageView>(R.id.imageFavorite)
        val leagueName = itemView.findViewById<TextView>(R.id.textLeagueName)
        val leagueLogo = itemView.findViewById<ImageView>(R.id.imageLeagueLogo)

        val clickArea = itemView.findViewById<View>(R.id.viewClick)
        val favoriteArea  = itemView.findViewById<View>(R.id.viewFavorite)

        init {
            clickArea.setOnClickListener(ActionClickListener(this@LeagueAdapter,this))
            favoriteArea.setOnClickListener(ClickDispatcher(this@LeagueAdapter,this))
        }

    }
    inner class TitleViewHolder(view: View)  : RecyclerView.ViewHolder(view){
        val titleText = itemView.findViewById<TextView>(R.id.textTitle)
    }
}
