/*
 * Shows a row of colour swatches in a RecyclerView. Each holder tints its image with the item's
 * colour code and puts a large circle behind the position equal to selectedIndex. A click on a
 * swatch's root goes to ActionClickListener, which is given both the adapter and the holder.
 * models and onColorClick are JVM fields so code outside Kotlin can read them, and the optional
 * circleSize fixes each swatch's square size.
 */
package app.fantasy.create

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.ActionClickListener
import com.foothub.android.R
import fantasy.myteam.color.FantasyMyTeamColorDataModel

class ColorPickerAdapter(
    private val context: Context,
    @JvmField val models: List<FantasyMyTeamColorDataModel>,
    @JvmField val onColorClick: (View, FantasyMyTeamColorDataModel) -> Unit,
    private val circleSize: Int?,
    var selectedIndex: Int = 0
) : RecyclerView.Adapter<ColorPickerAdapter.ColorViewHolder>() {

    override fun getItemCount(): Int = models.size

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        val item = models[position]
        // Color.parseColor accepts strings such as "#FF0000" and throws IllegalArgumentException
        // for any string it cannot read, so a bad colour code makes the bind fail.
        holder.imageColor.setColorFilter(Color.parseColor(item.colorCode))
        if (selectedIndex == position) {
            holder.layoutRoot.background = ContextCompat.getDrawable(context, R.drawable.ic_circle_large)
        } else {
            holder.layoutRoot.background = null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        return ColorViewHolder(
            LayoutInflater.from(context).inflate(R.layout.adapter_fantasy_select_color, parent, false)
        )
    }

    inner class ColorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val layoutRoot: ConstraintLayout = itemView.findViewById(R.id.layoutRoot)
        val imageColor: ImageView = itemView.findViewById(R.id.imageColor)

        init {
            layoutRoot.setOnClickListener(ActionClickListener(this@ColorPickerAdapter, this))
            // Null keeps the size the layout defines; a value of 120 makes each root 120 by 120
            // pixels.
            circleSize?.let {
                val params = layoutRoot.layoutParams
                params.width = it
                params.height = it
            }
        }
    }
}
