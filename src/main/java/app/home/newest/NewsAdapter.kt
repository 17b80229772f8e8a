/*
 * Shows news summaries in a RecyclerView, drawing the first item as a large card and every later
 * one as a small card with a time line. Each holder looks up its views once, attaches a click
 * listener built from the adapter and itself to its root layout, and sizes its thumbnail. Binding
 * then only fills the image and text for the current position.
 */
package app.home.newest

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.ClickDispatcher
import app.news.model.NewsSummary
import app.ui.listeners.ActionClickListener
import app.util2.ViewUtils
import com.foothub.android.R
import com.google.android.material.imageview.ShapeableImageView

/**
 * items is read by index on every bind and is not modified here; with an empty list no holder is
 * created.
 */
class NewsAdapter(
    val context: Context,
    @JvmField val items: List<NewsSummary>,
    @JvmField val onItemClick: (View, NewsSummary) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The two type values only need to differ, since getItemViewType returns them and
     * onCreateViewHolder compares against them.
     */
    val TYPE_LARGE = 1
    val TYPE_SMALL = 2

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Only position 0 gets the large layout, so a one-item list shows just the large card.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) TYPE_LARGE else TYPE_SMALL
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder {
        return if (viewType == TYPE_LARGE) {
            NewsLargeHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_news_large,
                parent, false))
        } else {
            NewsSmallHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_news_small,
                parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's class rather than the view type; both branches load the image
        // with the same placeholder.
        when (holder) {
            is NewsLargeHolder -> {
                ViewUtils.loadImage(context, holder.imageNews, items[position].image,
                    R.drawable.place_holder)
                holder.titleText.text = items[position].title
            }
            is NewsSmallHolder -> {
                ViewUtils.loadImage(context, holder.imageNews, items[position].image,
                    R.drawable.place_holder)
                holder.titleText.text = items[position].title
                // Only the small layout has a time field.
                holder.timeText.text = items[position].time
            }
        }
    }

    inner class NewsLargeHolder(view: View) : RecyclerView.ViewHolder(view){
        val imageNews: ShapeableImageView
        val titleText: TextView

        init {
            val layout = view.findViewById<ConstraintLayout>(R.id.layoutRootLarge)
            imageNews = view.findViewById(R.id.imageNewsLarge)
            titleText = view.findViewById(R.id.textTitleLarge)

            layout.setOnClickListener(
                ClickDispatcher(
                    this@NewsAdapter,
                    this
                )
            )
            // Thumbnail keeps a 2:1 width-to-height ratio
            val size = ViewUtils.dpToPx(90)
            // The params object is changed in place inside the constructor, before the first
            // layout pass; with integer division an odd pixel width rounds the height down, e.g.
            // 135 px gives 67.
            val params = imageNews.layoutParams
            params.width = size
            params.height = size / 2
        }
    }

    inner class NewsSmallHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageNews: ShapeableImageView
        val titleText: TextView
        val timeText: TextView

        init {
            val layout = view.findViewById<ConstraintLayout>(R.id.layoutRoot)
            imageNews = view.findViewById(R.id.imageNews)
            titleText = view.findViewById(R.id.textTitle)
            timeText = view.findViewById(R.id.textTime)

            // The small card uses ActionClickListener where the large card uses ClickDispatcher;
            // both are given the adapter and this holder.
            layout.setOnClickListener(ActionClickListener(this@NewsAdapter, this))
            // Thumbnail keeps a 2:1 width-to-height ratio
            val size = ViewUtils.dpToPx(40)
            val params = imageNews.layoutParams
            params.width = size
            params.height = size / 2
        }
    }
}
