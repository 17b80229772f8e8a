/*
 * RecyclerView adapter that shows a fixed list of rule strings, one per row, each in the textTitle
 * view of an adapter_marathon_rules row.
 */
package app.marathon

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.foothub.android.R

class MarathonRulesAdapter(
    private val context: Context,
    private val items: List<String>
) : RecyclerView.Adapter<MarathonRulesAdapter.RulesViewHolder>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(
        holder: RulesViewHolder,
        position: Int
    ) {
        val item = items[position]

        holder.titleView.text = item
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row to its parent itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = RulesViewHolder(
        LayoutInflater.from(context).inflate(R.layout.adapter_marathon_rules, parent, false)
    )

    inner class RulesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.textTitle)
    }
}
