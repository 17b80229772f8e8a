/*
 * Shows team logos as a row of ShieldView items, loading each image from its URL with a default
 * logo in its place until it arrives. The item at selectedIndex gets a shield background, the
 * optional shieldColor and full opacity, while the others lose the shield and are drawn at half
 * opacity. Clicks go through ClickDispatcher with this adapter and the holder, and selectItem
 * moves the highlight.
 */
package app.fantasy.create

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.foothub.android.R
import com.lanlador.cleansheet.util.view.ShieldView
import app.fantasy.model2.FantasyMyTeamLogoDataModel
import app.util2.ViewUtils
import app.chat.binding.ClickDispatcher

class TeamLogoAdapter(
    private val context: Context,
    private val models: List<FantasyMyTeamLogoDataModel>,
    private val onLogoClick: (View, FantasyMyTeamLogoDataModel) -> Unit,
    private val shieldSize: Int,
    var selectedIndex: Int = 0
) : RecyclerView.Adapter<TeamLogoAdapter.LogoViewHolder>() {

    /**
     * Null leaves the shield's own colour. It is read only while binding, so a change shows after
     * the next redraw.
     */
    var shieldColor: Int? = null

    /** The list and the click callback under the names the shared click dispatcher reads. */
    @JvmField val items = models
    @JvmField val onItemClick = onLogoClick

    /** Makes the logo at index the selected one and redraws the carousel. */
    fun selectItem(index: Int) {
        selectedIndex = index
        // Every row is rebound, so the old selection loses its shield and the new one gains it.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = models.size

    override fun onBindViewHolder(holder: LogoViewHolder, position: Int) {
        val item = models[position]
        ViewUtils.loadImage(context, holder.imageLogo.imageLogo, item.url, R.drawable.ic_default_team_logo)
        if (position == selectedIndex) {
            holder.imageLogo.setDrawableShieldBack(ContextCompat.getDrawable(holder.imageLogo.context, R.drawable.ic_team_logo_holder_fan))
            shieldColor?.let { holder.imageLogo.setShieldColor(it) }
            holder.imageLogo.setLogoAlpha(1f)
        } else {
            holder.imageLogo.setDrawableShieldBack(null)
            holder.imageLogo.setLogoAlpha(0.5f)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogoViewHolder {
        return LogoViewHolder(
            LayoutInflater.from(context).inflate(R.layout.adapter_fantasy_select_logo, parent, false)
        )
    }

    inner class LogoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageLogo: ShieldView = itemView.findViewById(R.id.shieldView)

        init {
            imageLogo.setOnClickListener(ClickDispatcher(this@TeamLogoAdapter, this))
            val params = imageLogo.layoutParams
            // Each logo is a square of shieldSize pixels, set once per holder.
            params.width = shieldSize
            params.height = shieldSize
        }
    }
}
