/*
 * Shows each marathon as a banner image, with place_holder passed as the fallback. Each holder
 * gets its click listener once, when it is created, and that listener receives this adapter and
 * the holder rather than a position, so it is not set again when the holder is rebound.
 */
package app.home.newest

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.ActionClickListener
import app.util2.ViewUtils
import com.foothub.android.R
import com.google.android.material.imageview.ShapeableImageView
import model.marathon.MarathonDataModel

class MarathonAdapter(
    val context: Context,
    @JvmField val models: List<MarathonDataModel>,
    @JvmField val onItemClick: ((View, MarathonDataModel) -> Unit)?,
) : RecyclerView.Adapter<MarathonAdapter.MarathonViewHolder>() {

    override fun getItemCount() = models.size

    override fun onBindViewHolder(holder: MarathonViewHolder, position: Int) {
        val model = models[position]
        // Only the banner is bound here, and no title or other text is set.
        ViewUtils.loadImage(context, holder.imageMarathon, model.banner, R.drawable.place_holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarathonViewHolder {
        return MarathonViewHolder(
            LayoutInflater.from(context).inflate(R.layout.adapter_home_marathon, parent, false)
        )
    }

    inner class MarathonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageMarathon: ShapeableImageView = view.findViewById(R.id.imageMarathon)

        init {
            imageMarathon.setOnClickListener(ActionClickListener(this@MarathonAdapter, this))
            // Overrides the layout's height in code with 48dp converted to pixels.
            imageMarathon.layoutParams.height = ViewUtils.dpToPx(48)
        }
    }
}
