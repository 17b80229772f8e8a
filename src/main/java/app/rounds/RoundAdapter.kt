package app.rounds

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.knockout.model.StandingConfigModel
import com.foothub.android.R

/**
 * The colour legend under a standings table: one row per config, its colour and what it means
 * (for example promotion or relegation).
 */
class RoundAdapter(
    private val context: Context,
    private val configs: List<StandingConfigModel>
) : RecyclerView.Adapter<RoundAdapter.RoundViewHolder>() {

    override fun getItemCount(): Int = configs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RoundViewHolder(
        LayoutInflater.from(context).inflate(R.layout.adapter_round, parent, false)
    )

    override fun onBindViewHolder(holder: RoundViewHolder, position: Int) {
        val config = configs[position]
        holder.descText.text = config.desc
        // A malformed colour string leaves the dot with its default tint.
        try {
            holder.colorView.background.mutate().setTint(Color.parseColor(config.color))
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    class RoundViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val colorView: View = view.findViewById(R.id.viewColor)
        val descText: TextView = view.findViewById(R.id.textDesc)
    }
}
