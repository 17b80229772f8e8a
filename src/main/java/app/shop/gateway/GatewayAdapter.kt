/*
 * Lists payment gateways in a RecyclerView, one inflated row per model, showing its name and an
 * icon loaded with a placeholder fallback. A row whose position equals selectedPosition shows a
 * check image, and every other row shows a radio image. Each holder's root view sends clicks to a
 * ClickDispatcher built from this adapter and that holder.
 */
package app.shop.gateway

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.ClickDispatcher
import com.foothub.android.R
import payment2.PaymentGatewayDataModel
import app.util2.ViewUtils

class GatewayAdapter(
    val context: Context,
    val models: List<PaymentGatewayDataModel>,
    @JvmField val onItemClick: (View, PaymentGatewayDataModel) -> Unit
) : RecyclerView.Adapter<GatewayAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val root = view.findViewById<ConstraintLayout>(R.id.layoutRoot)
        val title = view.findViewById<TextView>(R.id.textTitle)
        val icon = view.findViewById<ImageView>(R.id.imageIcon)
        val circle = view.findViewById<ImageView>(R.id.imageCircle)

        init {
            root.setOnClickListener(ClickDispatcher(this@GatewayAdapter, this))
        }
    }

    /**
     * Starts at 0, so the first row shows as checked before any selection. Assigning it does not
     * redraw rows by itself, and icons change only when rows are bound again.
     */
    @JvmField var selectedPosition = 0

    /** The rows under the name ClickDispatcher reads. */
    @JvmField val items = models

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_gateway, parent, false))

    override fun onBindViewHolder(h: ViewHolder, position: Int) {
        val item = models[position]
        h.title.text = item.name
        ViewUtils.loadImage(context, h.icon, item.icon, R.drawable.place_holder)

        // With selectedPosition 2, row 2 gets the check image and rows 0, 1 and 3 get the radio
        // image.
        if(selectedPosition == position) h.circle.setImageResource(R.drawable.ic_check_input_fh)
        else h.circle.setImageResource(R.drawable.ic_radio_fh)
    }

    override fun getItemCount() = models.size
}
