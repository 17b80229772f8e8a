/*
 * Maps each item's runtime class to one of three view types and binds with the same class checks.
 * The casts in onBindViewHolder therefore match the holder that onCreateViewHolder made for that
 * type. Titles, players and position placeholders share one List<Any>. Player rows hand clicks to
 * ClickDispatcher and empty-slot rows to ActionClickListener; each listener is given this adapter
 * and the holder once, when the holder is created. Title rows take no clicks.
 */
package app.fantasy.squad

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.ClickDispatcher
import app.fantasy2.FantasyPlayer
import app.ui.listeners.ActionClickListener
import app.util2.loadImage
import com.foothub.android.R
import com.lanlador.cleansheet.data.model.enums.PlayerPositionEnum
import fantasy.model.FantasySquadTitleModel

/**
 * The squad grouped by position, as FantasyRepository.sortByPosition builds it: a title row per
 * position, a row per player, and the position itself for a slot with no player yet. A tap on a
 * player or on an empty slot goes to onItemClick with that item.
 */
class SquadAdapter(
    private val context: Context,
    @JvmField val models: List<Any>,
    @JvmField val onItemClick: ((View, Any) -> Unit)?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The list under the name the shared click dispatcher reads. */
    @JvmField val items = models

    override fun getItemCount() = models.size

    /**
     * Anything that is neither a title nor a player, such as a PlayerPositionEnum slot, gets the
     * select row.
     */
    override fun getItemViewType(position: Int) = when (models[position]) {
        is FantasySquadTitleModel -> TYPE_TITLE
        is FantasyPlayer -> TYPE_PLAYER
        else -> TYPE_SELECT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // The select layout also serves as the fallback for any unknown viewType.
        return when (viewType) {
            TYPE_TITLE -> TitleHolder(inflater.inflate(R.layout.adapter_fantasy_squad_title, parent, false))
            TYPE_PLAYER -> PlayerHolder(inflater.inflate(R.layout.adapter_fantasy_squad_player, parent, false))
            else -> SelectPlayerHolder(inflater.inflate(R.layout.adapter_fantasy_squad_select, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An item of none of the three classes gets a select row with nothing bound.
        when (val item = models[position]) {
            is FantasySquadTitleModel -> (holder as TitleHolder).apply {
                // titleRes is a string resource id, so setText resolves it.
                titleText.setText(item.titleRes)
                positionText.text = item.shortTitle
                // background is a drawable resource id, resolved through context on each bind.
                positionText.background = ContextCompat.getDrawable(context, item.background)
            }
            is FantasyPlayer -> (holder as PlayerHolder).apply {
                context.loadImage(playerImage, item.photo, R.drawable.ic_default_avatar)
                nameText.text = item.displayName
                priceText.text = item.formatMarketValue()
                // A player with no team shows an empty team name.
                teamText.text = item.team?.getDisplayName().orEmpty()
            }
            is PlayerPositionEnum -> (holder as SelectPlayerHolder).apply {
                // This when is exhaustive over the enum, so a new position constant stops
                // compilation until it gets a letter here. NotDefined shows blank.
                positionText.text = when (item) {
                    PlayerPositionEnum.Goalkeeper -> "G"
                    PlayerPositionEnum.Defender -> "D"
                    PlayerPositionEnum.Midfielder -> "M"
                    PlayerPositionEnum.Attacker -> "F"
                    PlayerPositionEnum.NotDefined -> ""
                }
            }
        }
    }

    inner class TitleHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.textTitle)
        val positionText: TextView = view.findViewById(R.id.textPlayerPosition)
    }

    inner class PlayerHolder(view: View) : RecyclerView.ViewHolder(view) {
        val playerImage: ImageView = view.findViewById(R.id.imagePlayer)
        val nameText: TextView = view.findViewById(R.id.textPlayerName)
        val teamText: TextView = view.findViewById(R.id.textTeamName)
        val priceText: TextView = view.findViewById(R.id.textPrice)

        init {
            // Set once per holder, not per bind, on the row's layoutRoot rather than on the whole
            // item view.
            view.findViewById<View>(R.id.layoutRoot).setOnClickListener(ClickDispatcher(this@SquadAdapter, this))
        }
    }

    inner class SelectPlayerHolder(view: View) : RecyclerView.ViewHolder(view) {
        val positionText: TextView = view.findViewById(R.id.textPlayerPosition)

        init {
            // Empty-slot rows use ActionClickListener instead of the dispatcher used by player
            // rows, again with the adapter and this holder.
            view.findViewById<View>(R.id.layoutRoot).setOnClickListener(ActionClickListener(this@SquadAdapter, this))
        }
    }

    companion object {
        /**
         * These values only need to differ from each other.
         */
        const val TYPE_TITLE = 0
        const val TYPE_PLAYER = 1
        const val TYPE_SELECT = 2
    }
}
