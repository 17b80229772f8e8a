/*
 * Renders a mixed list in a RecyclerView where SportEventData entries become event rows, Int
 * entries become native ad slots, and any other entry raises an exception. getItemViewType maps
 * each entry to a view type, and onCreateViewHolder inflates the matching layout into one of the
 * two inner holders. onBindViewHolder then fills that holder from the same position in items.
 * Event rows get an image, an alternating background and an optional title and description, while
 * ad rows pass their Int to the AdManager.
 */
package app.sport

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.chat.binding.ClickDispatcher
import app.common.AdManager
import com.foothub.android.R
import com.google.android.material.imageview.ShapeableImageView
import app.util2.ViewUtils
import torteza.SportEventData

class SportEventAdapter(
    val context: Context,
    val items: List<Any>,
    val onItemClick: (view: View, item: Any) -> Unit,
    margin: Int,
    val adLoader: AdManager,
): RecyclerView.Adapter<ViewHolder>() {

        /**
         * These view-type codes are shared by getItemViewType and onCreateViewHolder, and they
         * must stay distinct or ad rows would be inflated with the event layout.
         */
        val eventViewType = 2
        val adViewType = 3

        override fun getItemCount(): Int {
            return items.size
        }

        override fun getItemViewType(position: Int): Int {
            val item = items.get(position)
            val type = if (item is SportEventData) {
                eventViewType
            } else if (item is Int){
                adViewType
            } else{
                throw Exception("Not found Item")
            }
            return type
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val holder = if (viewType == eventViewType) {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_sport_events, parent, false)
                SportEventViewHolder(view)
            } else if (viewType == adViewType) {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_native_ads, parent, false)
                AdsViewHolder(view)
            } else {
                throw Exception("Not found Item")
            }

            return holder
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            if (holder is SportEventViewHolder) {

                val item = items[position] as SportEventData

                ViewUtils.loadImage(context, holder.image, item.image, R.drawable.place_holder)

                // Shading follows the event's own pos rather than the adapter position, so
                // interleaved ad slots do not shift the pattern; pos 4 gets the dark card colour
                // and pos 5 the title colour.
                if (item.pos % 2 == 0) {
                    holder.layoutRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.colorCardDarkV2))
                } else {
                    holder.layoutRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.colorCardTitleV2))
                }

                // A title that is null or only whitespace hides the view. Both branches set
                // visibility because a recycled holder may still carry the state from an earlier
                // row.
                if (item.title?.trim().isNullOrEmpty()) {
                    ViewUtils.setVisible(holder.textTitle, false)
                } else {
                    holder.textTitle.text = item.title!!.trim()
                    ViewUtils.setVisible(holder.textTitle, true)
                }



                if (item.description?.trim().isNullOrEmpty()) {
                    ViewUtils.setVisible(holder.textDesc, false)
                } else {
                    holder.textDesc.text = item.description!!.trim()
                    ViewUtils.setVisible(holder.textDesc, true)
                }

            } else if (holder is AdsViewHolder) {
                // An ad is requested only into an empty frame, so rebinding a holder that already
                // shows an ad keeps that ad instead of stacking another.
                if (holder.frameAds.childCount == 0) {
                    adLoader.showNativeAds(holder.frameAds, items[position] as Int)
                }
            }

        }


    inner class SportEventViewHolder(view: View): RecyclerView.ViewHolder(view) {

            val layoutRoot: ConstraintLayout = view.findViewById(R.id.layoutRoot)
            val image: ShapeableImageView = view.findViewById(R.id.image)
            val textTitle: TextView = view.findViewById(R.id.textTitle)
            val textDesc: TextView = view.findViewById(R.id.textDesc)

            init {
                // The click listener is attached once per holder when it is created, not on every
                // bind.
                layoutRoot.setOnClickListener(ClickDispatcher(this@SportEventAdapter, this@SportEventViewHolder))
            }

        }

    inner class AdsViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val frameAds: FrameLayout = view.findViewById(R.id.frameAds)
    }


}
