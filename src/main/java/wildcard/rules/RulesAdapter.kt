/*
 * Lists the wild-card rule options. Rows are found by key rather than by iterating the HashMap, so
 * each row's place follows its numeric key.
 */
package wildcard.rules

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.wildcard2.WildCardRulesOptionsModel
import app.util2.loadImage
import com.foothub.android.R

/**
 * The wild-card rules: one row per option, keyed "1", "2"... by position.
 */
class RulesAdapter(
    private val context: Context,
    private val options: HashMap<String, WildCardRulesOptionsModel>
) : RecyclerView.Adapter<RulesAdapter.RuleViewHolder>() {

    override fun getItemCount() = options.size

    override fun onBindViewHolder(holder: RuleViewHolder, position: Int) {
        // Position 0 reads key "1" and position 1 reads key "2"; when that key is absent, nothing
        // is bound.
        options[(position + 1).toString()]?.let {
            holder.descriptionText.text = it.description
            context.loadImage(holder.image, it.image, R.drawable.place_holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RuleViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_wild_card_rules, parent, false))

    /**
     * Finds its description and image views once, so each bind only sets their content.
     */
    class RuleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val descriptionText: TextView = view.findViewById(R.id.textDesc)
        val image: ImageView = view.findViewById(R.id.image)
    }
}
