/*
 * Fills the same lineup cell layout as a picker list. showPoints decides whether the badge shows
 * week points or the position code, and it sets the tag text's starting visibility. Captain and
 * vice-captain cells also build a one-item tooltip list anchored on the tag text and pass it to
 * the optional BaseTabFragment through showTutorial on every bind. Clicks go through a listener
 * that is set once per view holder and reports the player id at the clicked position.
 */
package fantasy.lineup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.cleansheet.ui.BaseTabFragment
import app.fantasy2.FantasyPlayer
import app.items.LifeStatItem
import app.util2.loadImage
import app.util2.setTextColorRes
import app.util2.setVisible
import app.util2.setVisible as setVisibleOrInvisible

import com.foothub.android.R

import de.hdodenhof.circleimageview.CircleImageView

class PickerLineupAdapter(
    val context: Context,
    @JvmField val models: List<FantasyPlayer>,
    @JvmField val onPlayerClick: (View, playerId: Int?) -> Unit,
    private val showPoints: Boolean = false,
    private val callback: BaseTabFragment? = null,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return models.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates PickerViewHolder, so the cast below holds for every
        // position.
        val model = models[position]
        (holder as PickerLineupAdapter.PickerViewHolder).apply {
            this.nameText.text = model.displayName
            // With showPoints the badge shows week points on a fixed number shape. Otherwise it
            // shows the position code, and the background is replaced only when positionIcon is
            // non-null.
            if(showPoints) {
                this.positionText.apply {
                    text = model.weekPoint.toString()
                    background =
                        context.resources.getDrawable(R.drawable.shape_player_number, null)
                }
            }else {
                this.nameText.text = model.displayName
                this.positionText.text = model.positionCode
                model.positionIcon?.let {
                    this.positionText.background = context.resources.getDrawable(it, null)
                }
            }

            // Tag priority is captain, then vice-captain, then superstar, and a null flag counts
            // as false. For example, captain true together with superstar true shows only the
            // green captain tag and its tooltip.
            if (model.captain == true) {

                pointsText.text = pointsText.context.getString(R.string.capitanShort)
                pointsText.setVisible(true)
                pointsText.setTextColorRes(
                    R.color.colorGreenLightV2
                )
                // The tooltip list holds a single entry that pairs the tooltip string with the tag
                // view it points at.
                val tooltip = arrayListOf<LifeStatItem>()
                tooltip.add(
                    LifeStatItem(
                        R.string.t_fantasy_capitan,
                        holder.pointsText
                    )
                )
                // The captain and vice-captain tags pass the same key, FantasyPlayer's class name.
                // With no callback, no tutorial call is made.
                callback?.showTutorial(FantasyPlayer::class.java.name, tooltip)
            } else if (model.viceCaptain == true) {

                pointsText.text = pointsText.context.getString(R.string.viceCapitanShort)
                pointsText.setVisible(true)
                pointsText.setTextColorRes(
                    R.color.colorRedLightV2
                )
                val tooltip = arrayListOf<LifeStatItem>()
                tooltip.add(
                    LifeStatItem(
                        R.string.t_fantasy_vice_capitan,
                        holder.pointsText
                    )
                )
                callback?.showTutorial(FantasyPlayer::class.java.name, tooltip)
            } else if (model.superstar == true) {

                // A superstar gets the yellow tag but no tooltip, unlike the captain and
                // vice-captain cases.
                pointsText.text = pointsText.context.getString(R.string.superStarShort)
                pointsText.setVisible(true)
                pointsText.setTextColorRes(R.color.colorYellowLightV2)

            } else {
                // When no tag applies, the two-argument form of setVisible hides the tag text and
                // replaces any state left on a recycled cell.
                pointsText.setVisibleOrInvisible(false, true)
            }


            context.loadImage(
                holder.playerImage,
                model.photo,
                R.drawable.ic_default_avatar
            )

            this.transparentView.setVisible(model.selected)
            this.selectedImage.setVisible(model.selected)
            // model.scale is applied as the row's opacity.
            this.rootLayout.alpha = model.scale
            // A null injury flag is treated the same as false here because of the == true test.
            this.injuryImage.setVisibleOrInvisible(model.injury == true, true)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.adapter_fantasy_lineup, parent, false)
        return PickerViewHolder(
            view
        )
    }

    /**
     * The view holder is an inner class so that its click listener and init block can read models,
     * onPlayerClick and showPoints.
     */
    inner class PickerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootLayout: LinearLayout = view.findViewById(R.id.layoutRootLineup)
        val playerImage: CircleImageView = view.findViewById(R.id.imagePlayer)
        val pointsText: TextView = view.findViewById(R.id.textPlayerPoint)
        val positionText: TextView = view.findViewById(R.id.textPlayerPosition)
        val nameText: TextView = view.findViewById(R.id.textPlayerName)
        val clickLayout: ConstraintLayout = view.findViewById(R.id.layoutClick)
        val transparentView: View = view.findViewById(R.id.viewTransparentImage)
        val selectedImage: ImageView = view.findViewById(R.id.imageSelected)
        val injuryImage: ImageView = view.findViewById(R.id.imageInjury)

        init {
            clickLayout.setOnClickListener {
                // Clicks on a holder without a bound position, where adapterPosition is negative,
                // are ignored. Otherwise the id comes from the item currently at the clicked
                // position.
                if (adapterPosition >= 0) onPlayerClick(clickLayout, models[adapterPosition].id)
            }
            // This sets only the starting visibility, because the tag branches in onBindViewHolder
            // set it again on each bind.
            pointsText.visibility = if (showPoints) View.VISIBLE else View.INVISIBLE
        }

    }
}
