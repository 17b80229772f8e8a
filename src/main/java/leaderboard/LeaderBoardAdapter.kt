/*
 * Binds leaderboard ranking rows into a RecyclerView, where a null entry in models marks a loading
 * row at that position and a non-null entry a ranked user. Item rows show rank, avatar, nickname
 * and score. The row whose user id equals selectedUserId is drawn in the green highlight color and
 * the rest in gray. Each item row's root layout gets an ActionClickListener built from this
 * adapter and its holder.
 */
package leaderboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.leaderboard.RankingModel
import app.ui.listeners.ActionClickListener
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import de.hdodenhof.circleimageview.CircleImageView
import app.util2.ViewUtils

class LeaderBoardAdapter(
    @JvmField val context: Context,
    @JvmField val models: MutableList<RankingModel?>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set from outside by the ranking update handler. A row with no user never matches, because a
     * null id never equals this Int. Assigning it does not rebind rows on its own.
     */
    var selectedUserId:Int = 0
    private val VIEW_TYPE_LOADING = 1
    private val VIEW_TYPE_ITEM = 2
    /**
     * Lazy, so the color is resolved from context on first bind rather than at construction.
     */
    private val rankColor by lazy { ContextCompat.getColor(context, R.color.colorGreenLightV2) }
    private val grayColor by lazy { ContextCompat.getColor(context, R.color.colorTextLightGrayV2) }


    override fun getItemCount(): Int {
        return models.size
    }

    /**
     * Null entries are how a loading footer is placed; any other value yields a normal item row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (models[position] == null) VIEW_TYPE_LOADING else VIEW_TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            // This repeats the view type rule; loading holders fall through to the empty branch.
            models[position]?.let { model ->
                holder.rankText.text = model.position.toString()
                // A missing user or avatar is passed on as null, with ic_default_avatar given as
                // the fallback argument.
                ViewUtils.loadImage(context, holder.avatarView, model.user?.avatar, R.drawable.ic_default_avatar)
                // Text is set only when a nickname exists; otherwise the view keeps its current
                // text.
                model.user?.nickName?.apply {
                    holder.nameText.text = this
                }

                holder.scoreText.text = model.userScore.toString()

                // Both branches set every styled property, so a recycled holder never keeps the
                // previous row's highlight; only the color differs.
                if (selectedUserId == model.user?.id){
                    holder.nameText.setTextColor(rankColor)
                    holder.rankText.setTextColor(rankColor)
                    holder.rankText.background = ContextCompat.getDrawable(holder.rankText.context,R.drawable.shape_black_rec)
                    holder.scoreText.setTextColor(rankColor)
                    holder.scoreText.background = ContextCompat.getDrawable(holder.scoreText.context,R.drawable.shape_black_rec)
                }else{
                    holder.nameText.setTextColor(grayColor)
                    holder.rankText.setTextColor(grayColor)
                    holder.rankText.background = ContextCompat.getDrawable(holder.rankText.context,R.drawable.shape_black_rec)
                    holder.scoreText.setTextColor(grayColor)
                    holder.scoreText.background = ContextCompat.getDrawable(holder.scoreText.context,R.drawable.shape_black_rec)
                }

            }

        }else if (holder is LoadingViewHolder){

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than VIEW_TYPE_ITEM inflates the loading layout.
        return if (viewType == VIEW_TYPE_ITEM) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_leader_board_detail, parent, false)
            ItemViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_loading, parent, false)
            LoadingViewHolder(view)
        }
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val layout: LinearLayout = view.findViewById(R.id.layoutRootItem)
        val rankText: TextView = view.findViewById(R.id.textRank)
        val scoreText: TextView = view.findViewById(R.id.textScore)
        val nameText: TextView = view.findViewById(R.id.textUserName)
        val avatarView: CircleImageView = view.findViewById(R.id.imageProfile)

        init {
            // Attached once per holder at creation, so the same listener serves every position
            // this holder is later bound to.
            layout.setOnClickListener(ActionClickListener(this@LeaderBoardAdapter, this@ItemViewHolder))
        }
    }

    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val loadingAnimationView: LottieAnimationView = view.findViewById(R.id.lottieView)
    }
}
