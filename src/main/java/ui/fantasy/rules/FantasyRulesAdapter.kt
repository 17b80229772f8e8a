/*
 * Shows a list of fantasy rules as RecyclerView rows inflated from adapter_fantasy_rules, each
 * with an icon, a title and an optional description. Every row holder hooks a click on its root
 * layout to clickListener, passing the rule at the holder's current position. Binding and clicks
 * both index into rules, so the list must stay in step with what the adapter has reported.
 */
package ui.fantasy.rules

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.foothub.android.R
import app.model.fantasy.FantasyRulesDataModel
import app.util2.ViewUtils

class FantasyRulesAdapter(
    private val context: Context,
    private val rules: List<FantasyRulesDataModel>,
    val clickListener: (View, FantasyRulesDataModel) -> Unit,
) :
    RecyclerView.Adapter<FantasyRulesAdapter.RuleViewHolder>() {

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }

    /** The list and the callback under the names the shared click dispatcher reads. */
    @JvmField val items = rules
    @JvmField val onItemClick = clickListener

    override fun getItemCount(): Int = rules.size

    override fun onBindViewHolder(holder: RuleViewHolder, position: Int) {
        val rule = rules[position]
        ViewUtils.loadImage(context, holder.iconView, rule.icon, R.drawable.ic_default_team_logo)
        holder.titleView.text = rule.title.toString()
        // Visibility is true only when description is non-null and non-empty, and the text is then
        // set on every bind.
        ViewUtils.setVisible(holder.descView, !rule.description.isNullOrEmpty())
        holder.descView.text = rule.description.toString()
    }

    /**
     * Passing parent with attachToRoot false gives the row its layout params from the parent,
     * while RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RuleViewHolder {
        val itemLayoutView: View = LayoutInflater.from(context).inflate(
            R.layout.adapter_fantasy_rules,
            parent,
            false
        )
        return RuleViewHolder(itemLayoutView)
    }

    /**
     * It is inner so the click handler can reach the outer rules list and clickListener.
     */
    inner class RuleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView: ImageView = itemView.findViewById(R.id.imageIcon)
        val titleView: TextView = itemView.findViewById(R.id.textTitle)
        val descView: TextView = itemView.findViewById(R.id.textDesc)

        /**
         * adapterPosition is -1 (NO_POSITION) while a holder is being removed or not yet laid out,
         * and the check keeps rules from being indexed with it.
         */
        init {
            // Reports the clicked view together with the rule bound to this holder
            itemView.findViewById<ConstraintLayout>(R.id.layoutRoot)
                .setOnClickListener { if (adapterPosition >= 0) clickListener(it, rules[adapterPosition]) }
        }


    }


}
