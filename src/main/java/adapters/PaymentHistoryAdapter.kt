/*
 * Shows payment rows and a loading row from one list of nullable models, choosing the view type
 * per position from whether the entry is null. Payment holders register their click listener once,
 * when they are created. The listener looks the model up by position only when the row is tapped.
 * Each bind sets status text and colour together, so a recycled row never keeps another payment's
 * status.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.foothub.android.R
import payment.PaymentHistoryModel

/**
 * Rows of the payment history; a null entry is the loading row at the end. A tap on a payment row
 * hands its model to onItemClick. The list is the owner's: it adds rows and notifies.
 */
class PaymentHistoryAdapter(
    private val context: Context,
    private val items: List<PaymentHistoryModel?>,
    private val onItemClick: (View, PaymentHistoryModel?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These values are only compared with each other, so any two distinct ints work.
     */
    private val viewTypeLoading = 1
    private val viewTypeItem = 2

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = if (items[position] == null) viewTypeLoading else viewTypeItem

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type other than the item type inflates the loading row.
        return if (viewType == viewTypeItem) {
            PaymentViewHolder(inflater.inflate(R.layout.adapter_payment_history, parent, false))
        } else {
            LoadingViewHolder(inflater.inflate(R.layout.row_loading, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading rows have nothing to bind. After the holder check, Kotlin treats holder as
        // PaymentViewHolder for the assignments below.
        val item = items[position] ?: return
        if (holder !is PaymentViewHolder) return
        // success picks both string and colour; for example success=false gives paymentFailed in
        // colorRedLightV2.
        holder.textStatus.text = context.getString(if (item.success) R.string.paymentSuccess else R.string.paymentFailed)
        holder.textStatus.setTextColor(ContextCompat.getColor(context, if (item.success) R.color.colorGreenLightV2 else R.color.colorRedLightV2))
        holder.textTrackingCode.text = item.trackingCode
        // A null time, coin or price shows as empty text, while the tracking code is assigned as
        // it is.
        holder.textTime.text = item.time.orEmpty()
        holder.textCoin.text = item.coin.orEmpty()
        holder.textPrice.text = item.price.orEmpty()
    }

    inner class PaymentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textStatus: TextView = view.findViewById(R.id.textStatus)
        val textTrackingCode: TextView = view.findViewById(R.id.textTrackingCode)
        val textTime: TextView = view.findViewById(R.id.textTime)
        val textCoin: TextView = view.findViewById(R.id.textCoin)
        val textPrice: TextView = view.findViewById(R.id.textPrice)

        init {
            view.setOnClickListener {
                // Read at tap time, so a moved row hands over its current model. NO_POSITION means
                // the row is being removed, and the tap is then ignored.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) onItemClick(it, items[position])
            }
        }
    }

    /**
     * Holds the loading layout only; onBindViewHolder returns before touching it.
     */
    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
