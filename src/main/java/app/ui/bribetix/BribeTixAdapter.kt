/*
 * Shows reward banners in a RecyclerView, one row per BribeTixDataModel, each inflated from
 * adapter_free_coin and forced to the height given at construction. Each holder wires its root to
 * a ClickDispatcher built from this adapter and the holder, which reads the callback through
 * onItemClick. Binding only loads the row's banner into the holder's image view, so nothing else
 * in a recycled row changes between positions.
 */
package app.ui.bribetix

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.ClickDispatcher
import app.bribetix.BribeTixDataModel
import com.foothub.android.R
import com.google.android.material.imageview.ShapeableImageView
import app.util2.loadImage

class BribeTixAdapter(
    private val context: Context,
    @JvmField val items: List<BribeTixDataModel>,
    val onClick: (View, BribeTixDataModel) -> Unit,
    private val height: Int
) : RecyclerView.Adapter<BribeTixAdapter.BribeTixViewHolder>() {

    /** The click callback under the name ClickDispatcher reads. */
    @JvmField val onItemClick = onClick

    inner class BribeTixViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val root = itemView.findViewById<ConstraintLayout>(R.id.layoutRoot)
        val imageBanner = itemView.findViewById<ShapeableImageView>(R.id.imageBanner)

        init {
            // Set once per holder, so recycled rows keep the fixed height and binding never has to
            // reset it.
            root.layoutParams.height = height
            root.setOnClickListener(ClickDispatcher(this@BribeTixAdapter, this))
        }
    }

    override fun onBindViewHolder(holder: BribeTixViewHolder, position: Int) {
        val row = items[position]

        context.loadImage(holder.imageBanner, row.banner, R.drawable.place_holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BribeTixViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_free_coin, parent, false))


    override fun getItemCount() = items.size
}
