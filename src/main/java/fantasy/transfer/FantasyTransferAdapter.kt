/*
 * Shows fantasy players in a RecyclerView, with null entries in models drawn as loading rows.
 * getItemViewType tags each position, onCreateViewHolder inflates the player or loading layout for
 * that tag, and onBindViewHolder fills player rows from the FantasyPlayer at that position. The
 * adapter keeps the list it was given and reads it on every call, so changes to the list appear
 * only after a notify call.
 */
package fantasy.transfer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.fantasy2.FantasyPlayer
import app.ui.listeners.ActionClickListener
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import de.hdodenhof.circleimageview.CircleImageView
import app.util2.ViewUtils

class FantasyTransferAdapter(
    private val context: Context,
    @JvmField val models: List<FantasyPlayer?>,
    @JvmField val onItemClick: (View, FantasyPlayer) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val itemViewType = 1
    private val loadingViewType = 2

    /**
     * Loading rows count too, since each null entry takes a position.
     */
    override fun getItemCount() = models.size

    // A null entry stands for the loading row; it gets type 1, players get type 2.
    override fun getItemViewType(position: Int): Int {
        return if (models[position] == null) itemViewType else loadingViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Loading holders need no data; the empty branch leaves them as inflated.
        if (holder is PlayerViewHolder) {
            // Player holders are made only for non-null positions, so this block runs for each
            // player row.
            models[position]?.let { playerData ->
                ViewUtils.loadImage(
                    context,
                    holder.imagePlayer,
                    playerData.photo,
                    R.drawable.ic_default_avatar,
                )

                // With no team no logo is loaded, and the team name below falls back to an empty
                // string.
                playerData.team?.loadLogo(holder.imageTeamLogo)

                holder.textPlayerName.text = playerData.displayName
                holder.textWeekPoint.text = playerData.weekPoint.toString()
                holder.textTotalPoint.text = playerData.totalPoint.toString()
                holder.textPrice.text = playerData.formatMarketValue()
                holder.textTeamName.text = playerData.team?.getDisplayName() ?: ""
            }
        } else if (holder is LoadingViewHolder) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 2, returned for non-null entries, gets the player layout; any other type, including
        // 1 for null entries, gets the loading layout.
        return if (viewType == loadingViewType) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_fantasy_transfer, parent, false)
            PlayerViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_loading, parent, false)
            LoadingViewHolder(view)
        }
    }


    inner class PlayerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textPrice: TextView = view.findViewById(R.id.textPrice)
        val textTotalPoint: TextView = view.findViewById(R.id.textTotalPoint)
        val textWeekPoint: TextView = view.findViewById(R.id.textWeekPoint)
        val imageTeamLogo: ImageView = view.findViewById(R.id.imageTeamLogo)
        val imagePlayer: CircleImageView = view.findViewById(R.id.imagePlayer)
        val textPlayerName: TextView = view.findViewById(R.id.textPlayerName)
        val textTeamName: TextView = view.findViewById(R.id.textTeamName)

        /**
         * Only the layoutRanking area gets a click listener, built from this adapter and this
         * holder.
         */
        init {
            view.findViewById<LinearLayout>(R.id.layoutRanking).setOnClickListener(
                ActionClickListener(
                    this@FantasyTransferAdapter,
                    this
                )
            )
        }
    }

    inner class LoadingViewHolder(
        view: View,
    ) : RecyclerView.ViewHolder(view) {
        init {
            val lottieAnimationView = view.findViewById<LottieAnimationView>(R.id.lottieView)
        }
    }
}
