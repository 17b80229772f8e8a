/*
 * Binds a list of knockout fixture models to fixed-size rows in a RecyclerView. Each holder sizes
 * its square root view and both logos once, at creation, from one base size, and attaches a click
 * listener built from the adapter and that holder. Binding then fills the score label and both
 * teams' names and logos from the model's first leg.
 */
package app.ui.dispatch

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.knockout.model.KnockoutFixturesModel
import app.ui.listeners.ActionClickListener
import com.foothub.android.R
import app.util2.ViewUtils.dpToPx as dp

class CupKnockoutAdapter(
    val context: Context,
    @JvmField val models: List<KnockoutFixturesModel>
) :
    RecyclerView.Adapter<CupKnockoutAdapter.KnockoutViewHolder>() {

    @JvmField val onItemClick: ((View, KnockoutFixturesModel) -> Unit)? = null

    override fun getItemCount(): Int = models.size

    override fun onBindViewHolder(holder: KnockoutViewHolder, position: Int) {
        val model = models[position]
        holder.result.text = model.getScoreLabel()
        // Names and logos come only from the first leg; when it or its teams are null, both names
        // become empty text and no logo load is started.
        holder.homeName.text = model.firstLeg?.teams?.home?.getDisplayName(true).orEmpty()
        holder.awayName.text = model.firstLeg?.teams?.away?.getDisplayName(true).orEmpty()
        model.firstLeg?.teams?.home?.loadLogo(holder.homeLogo)
        model.firstLeg?.teams?.away?.loadLogo(holder.awayLogo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KnockoutViewHolder {
        return KnockoutViewHolder(
            LayoutInflater.from(context).inflate(R.layout.adapter_cup_knockout, parent, false)
        )
    }

    inner class KnockoutViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val homeLogo = itemView.findViewById<ImageView>(R.id.imageHomeTeam)
        val awayLogo = itemView.findViewById<ImageView>(R.id.imageAwayTeam)

        val homeName = itemView.findViewById<TextView>(R.id.textHomeTeam)
        val awayName = itemView.findViewById<TextView>(R.id.textAwayTeam)
        val result = itemView.findViewById<TextView>(R.id.textResult)

        init {
            val layoutRoot = itemView.findViewById<ConstraintLayout>(R.id.layoutRoot)
            // Item and logo sizes are derived from a 20dp base size.
            val itemSize = dp(20)
            // Worked example: if dp(20) gives 60, logoSize is 24 and lineSize is 19, because toInt
            // truncates 19.2; the root is then 60 by 60 with 19 above and below.
            val logoSize = (0.4 * itemSize).toInt()
            val lineSize = (0.32 * itemSize).toInt()
            // The cast throws unless the root's layout params are ConstraintLayout params.
            val layoutRootParams: ConstraintLayout.LayoutParams = layoutRoot.layoutParams as ConstraintLayout.LayoutParams
            layoutRootParams.width = itemSize
            layoutRootParams.height = itemSize
            layoutRootParams.setMargins(0, lineSize, 0, lineSize)
            awayLogo.layoutParams.height = logoSize
            awayLogo.layoutParams.width = logoSize
            homeLogo.layoutParams.height = logoSize
            homeLogo.layoutParams.width = logoSize
            // Set once per holder rather than per bind, so recycled rows keep this listener.
            layoutRoot.setOnClickListener(ActionClickListener(this@CupKnockoutAdapter, this))
        }
    }
}
