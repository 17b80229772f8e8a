/*
 * Shows a fixed list of title and value pairs in a RecyclerView, one row per pair.
 * onCreateViewHolder inflates the row layout, and the holder looks up its two text views once.
 * onBindViewHolder then fills those views from the pair at the given position.
 */
package fantasy3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.foothub.android.R

/**
 * Adapter to display fantasy point breakdown.
 */
class FantasyPointAdapter(
    private val context: Context,
    private val items: List<Pair<String, Int>>,
) :
    RecyclerView.Adapter<FantasyPointAdapter.FantasyPointViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: FantasyPointViewHolder, position: Int) {
        val (title, value) = items[position]
        holder.titleView.text = title
        holder.valueView.text = value.toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FantasyPointViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.adapter_fantasy_point_detail, parent, false)
        return FantasyPointViewHolder(view)
    }

    inner class FantasyPointViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /** Text view displaying the point category title. */
        val titleView: TextView = view.findViewById(R.id.textTitle)

        /** Text view displaying the point value. */
        val valueView: TextView = view.findViewById(R.id.textValue)
    }
}
