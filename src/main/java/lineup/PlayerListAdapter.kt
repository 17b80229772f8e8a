/*
 * Lists lineup players, used for the bench grids. It has two view types: players without a first
 * event get the compact formation layout, and players with one get the full-info layout.
 * onBindViewHolder fills the parts both layouts share (name, photo, position-colored background),
 * then calls the holder's own bind for the rest. A tap on a row's layoutRoot reports that row's
 * model through onPlayerClick.
 */
package lineup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.foothub.android.R
import com.lanlador.cleansheet.data.model.enums.PlayerPositionEnum
import de.hdodenhof.circleimageview.CircleImageView
import app.util2.ViewUtils.loadImage
import lineup2.LineupPlayerModel
import lineup2.LineupStartXIModel

/**
 * context is used to load photos and to resolve the position drawables.
 */
internal class PlayerListAdapter(
    private val context: Context,
    @JvmField val models: List<LineupStartXIModel>,
    offset: Int,
    @JvmField val onPlayerClick: (View, LineupStartXIModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Declared inner so that its click listener can read the adapter's models and onPlayerClick.
     */
    abstract inner class PlayerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val imagePlayer: CircleImageView = view.findViewById(R.id.imagePlayer)
        val textPlayerPosition: TextView = view.findViewById(R.id.textPlayerPosition)
        val textPlayerName: TextView = view.findViewById(R.id.textPlayerName)

        init {
            view.findViewById<ConstraintLayout>(R.id.layoutRoot).apply {
                setOnClickListener {
                    // Clicks arriving while the holder has no adapter position, such as during
                    // removal, are ignored. The callback receives itemView, not the clicked
                    // layoutRoot.
                    bindingAdapterPosition.takeIf { position -> position != RecyclerView.NO_POSITION }?.let { index ->
                        onPlayerClick(itemView, models[index])
                    }
                }
            }
        }

        abstract fun bind(player: LineupPlayerModel)

    }

    inner class FormationViewHolder(view: View) : PlayerViewHolder(view) {


        val textPlayerNumber: TextView = view.findViewById(R.id.textPlayerNumber)

        /**
         * Only the position text and the shirt number are filled here; name and photo are set in
         * onBindViewHolder.
         */
        override fun bind(player: LineupPlayerModel) {
            textPlayerPosition.text = player.position
            textPlayerNumber.text = player.shirtNumber.toString()
        }

    }

    inner class FullInfoViewHolder(view: View) : PlayerViewHolder(view) {


         val imageSub: ImageView = view.findViewById(R.id.imageSub)
        val imageAssist: ImageView = view.findViewById(R.id.imageAssist)
        val imageGoal: ImageView = view.findViewById(R.id.imageGoal)
        val textRate: TextView = view.findViewById(R.id.textRate)

        /**
         * As in the fragment's full-info view, the position label carries the shirt number instead
         * of the position.
         */
        override fun bind(player: LineupPlayerModel) {
            textPlayerPosition.text = player.shirtNumber.toString()

            // sub
            player.showSubstitution(imageSub)
            player.showAssists(imageAssist)
            player.showGoals(imageGoal)
            player.showRating(textRate)

        }

    }

    override fun getItemCount(): Int {
        return models.size
    }

    /**
     * Returns 2 when the player has a first event and 1 otherwise. onCreateViewHolder relies on
     * these values: 1 builds the formation holder and any other value builds the full-info holder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (models[position].player.getFirstEvent() != null) 2 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder made by onCreateViewHolder is a PlayerViewHolder, so the cast holds.
        val viewHolder = holder as PlayerViewHolder
        val player = models[position].player
        val context = context
        viewHolder.textPlayerName.text = player.getDisplayName()
        loadImage(context, viewHolder.imagePlayer, player.photo, R.drawable.ic_default_avatar)
        // Positions not listed, such as NotDefined, give null, and then no background is set.
        when (player.getPlayerPosition()) {
            PlayerPositionEnum.Goalkeeper -> R.drawable.shape_position_goal_keeper
            PlayerPositionEnum.Defender -> R.drawable.shape_position_defence
            PlayerPositionEnum.Midfielder -> R.drawable.shape_position_midfielder
            PlayerPositionEnum.Attacker -> R.drawable.shape_position_forward
            else -> null
        }?.also { drawableId ->
            viewHolder.textPlayerPosition.background = ContextCompat.getDrawable(context, drawableId)
        }
        // Each branch calls its own subclass's bind for the fields that only that layout has.
        if (viewHolder is FormationViewHolder)
            viewHolder.bind(player)
        else if (viewHolder is FullInfoViewHolder)
           viewHolder.bind(player)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Type 1 comes from getItemViewType for players without a first event, so they get the
        // formation layout.
        return if (viewType == 1) {
            FormationViewHolder(inflater.inflate(R.layout.layout_player_formation, parent, false))
        } else {
            FullInfoViewHolder(inflater.inflate(R.layout.layout_player_full_info, parent, false))
        }
    }

}
