/*
 * Binds marathon ranking entries into RecyclerView rows showing rank, correct-answer count,
 * avatar, nickname, a winner badge and a progress bar scaled against maxScore. getItemViewType
 * returns the leaderboard type for every position, so onCreateViewHolder inflates the rank row
 * each time. The owner sets maxScore and currentUserId before rows bind: maxScore is the divisor
 * for each bar, and currentUserId picks the highlighted row.
 */
package app.marathon.leaderboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.ActionClickListener
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import com.mackhartley.roundedprogressbar.RoundedProgressBar
import de.hdodenhof.circleimageview.CircleImageView
import marathon.leaderboard.MarathonRankModel
import app.util2.loadImage
import app.util2.setVisible

class LeaderboardAdapter(
    @JvmField val context: Context,
    @JvmField val models: List<MarathonRankModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The only type getItemViewType returns, so the loading branch in onCreateViewHolder is not
     * reached while that holds.
     */
    private val leaderboardViewType = 2
    /**
     * Resolved lazily on first use, after the context is available, then reused for every bind.
     */
    private val highlightColor by lazy { ContextCompat.getColor(context, R.color.colorGreenLightV2) }
    private val normalTextColor by lazy { ContextCompat.getColor(context, R.color.marathonTextColorWhite) }
    /**
     * Divisor for the progress percentage; -1 stays in place until the owner assigns the real top
     * score.
     */
    var maxScore = -1
    /**
     * Compared with each row's user id to decide which row gets highlightColor.
     */
    var currentUserId = 0
    override fun getItemViewType(position: Int) = leaderboardViewType

    override fun getItemCount() = models.size

    inner class RankViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val root = view.findViewById<ConstraintLayout>(R.id.layoutRootItem)
        val rankView = view.findViewById<TextView>(R.id.textRank)
        val scoreView = view.findViewById<TextView>(R.id.textScore)
        val userNameView = view.findViewById<TextView>(R.id.textUserName)
        val profileImage = view.findViewById<CircleImageView>(R.id.imageProfile)
        val badgeImage = view.findViewById<ImageView>(R.id.imageBadge)
        val progressBar = view.findViewById<RoundedProgressBar>(R.id.progressBar)


        init {
            // The whole row root is the click target; the listener receives both this adapter and
            // the holder.
            root.setOnClickListener(ActionClickListener(this@LeaderboardAdapter, this))
        }
    }

    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ball = view.findViewById<LottieAnimationView>(R.id.lottieView)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RankViewHolder -> {
                models[position]?.let { item ->
                    holder.badgeImage.setVisible(item.isWon, true)
                    // Integer arithmetic: 7 correct with maxScore 20 gives 700 / 20 = 35 percent.
                    val percentage= ((item.correctAnswers*100)/maxScore)
                    holder.progressBar.setProgressPercentage(percentage.toDouble(),true)
                    holder.rankView.text = item.position.toString()
                    // ic_default_avatar is passed as the fallback image alongside the possibly
                    // null avatar.
                    context.loadImage(holder.profileImage,item.user?.avatar, R.drawable.ic_default_avatar)
                    item.user?.nickName?.let { holder.userNameView.text = it }
                   holder.scoreView.text=item.correctAnswers.toString()
                   // the signed-in user's row is highlighted
                   if(currentUserId==item.user?.id){
                       // Both branches set every colour and background, so a recycled holder never
                       // keeps the previous row's highlight.
                       holder.userNameView.setTextColor(highlightColor)
                       holder.rankView.setTextColor(highlightColor)
                         // The background is the same in both branches; only the text colour tells
                         // the current user apart.
                         holder.rankView.background= ContextCompat.getDrawable(holder.rankView.context,R.drawable.shape_black_rec)
                       holder.scoreView.setTextColor(highlightColor)
                       holder.scoreView.background= ContextCompat.getDrawable(holder.scoreView.context,R.drawable.shape_black_rec)
                   } else {
                       holder.userNameView.setTextColor(normalTextColor)
                       holder.rankView.setTextColor(normalTextColor)
                       holder.rankView.background= ContextCompat.getDrawable(holder.rankView.context,R.drawable.shape_black_rec)
                       holder.scoreView.setTextColor(normalTextColor)
                       holder.scoreView.background= ContextCompat.getDrawable(holder.scoreView.context,R.drawable.shape_black_rec)
                   }
                }
            }
            is LoadingViewHolder -> {

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any other view type gets the loading row, whose holder binds nothing.
        return if (viewType == leaderboardViewType) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_marathon_leaderboard, parent, false)
            RankViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_loading, parent, false)
            LoadingViewHolder(view)
        }
    }
}
