/*
 * Shows leaderboards as a list of fixed-size cards, where each card gets its banner, a lock or
 * check icon and an entry label depending on whether the league is restricted. ItemViewHolder
 * sizes its card from itemSize and wires the info button and banner to listeners built from the
 * adapter and the holder. Every position reports the same view type, so each row inflates the
 * leaderboard card layout.
 */
package app.ui.leaderboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.ClickDispatcher
import app.ui.listeners.ActionClickListener
import com.foothub.android.R
import fantasy.season.FantasyLeague
import app.util2.ViewUtils

class LeaderboardListAdapter(
    val context: Context,
    @JvmField val items: List<FantasyLeague>,
    val itemSize: Int,
    @JvmField val onItemClick: (view: View, item: FantasyLeague) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Views are looked up once per holder, and the sizing and listeners are set here rather than
     * in onBindViewHolder, so recycled holders keep them.
     */
    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val root: ConstraintLayout = itemView.findViewById(R.id.layoutRoot)
        val backgroundImage: ImageView = itemView.findViewById(R.id.imageBack)
        val infoIcon: AppCompatImageButton = itemView.findViewById(R.id.imageInfo)
        val entryText: TextView = itemView.findViewById(R.id.textEntry)
        val entryTitle: TextView = itemView.findViewById(R.id.textEntryTitle)
        val lockIcon: ImageView = itemView.findViewById(R.id.imageLock)

        init {
            val layoutParams = root.layoutParams
            layoutParams.height = itemSize
            // Cards are twice as wide as they are tall; with itemSize 300 the card is 600 by 300.
            layoutParams.width = itemSize * 2
            infoIcon.setOnClickListener(ActionClickListener(this@LeaderboardListAdapter, this))
            backgroundImage.setOnClickListener(ClickDispatcher(this@LeaderboardListAdapter, this))
        }

    }

    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)
    val ITEM_VIEW_TYPE = 2

    /**
     * Returns ITEM_VIEW_TYPE for any position, so onCreateViewHolder takes its first branch.
     */
    override fun getItemViewType(position: Int): Int {
        return ITEM_VIEW_TYPE
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {

        return if (viewType == ITEM_VIEW_TYPE) {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_leader_board_list, parent, false)
            ItemViewHolder(v)
        } else {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.row_loading, parent, false)
            LoadingViewHolder(v)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {

            val model = items[position]
            // The banner, not the league's image, fills the card background, with place_holder as
            // the fallback.
            ViewUtils.loadImage(context, holder.backgroundImage, model.banner, R.drawable.place_holder)

            // Both branches set the icon, the text and the trailing drawable, so a recycled card
            // never keeps the medal or price from a restricted league.
            if (model.isRestricted) {
                holder.lockIcon.setImageResource(R.drawable.ic_padlock)
                holder.entryText.text = model.priceText.toString()
                holder.entryText.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, ContextCompat.getDrawable(holder.entryText.context, R.drawable.ic_medal), null
                )
            } else {
                holder.lockIcon.setImageResource(R.drawable.ic_check_input_fh)
                holder.entryText.text = holder.entryText.context.getString(R.string.enter)
                holder.entryText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        } else if (holder is LoadingViewHolder) {

        }
    }
}
