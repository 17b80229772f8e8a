/*
 * Renders a list of predictions as rows, turning each entry's result and display state into label
 * text, colours and one action button. A null entry becomes a loading row instead: getItemViewType
 * picks the view type from nullness and onCreateViewHolder inflates the matching layout. The
 * adapter keeps the caller's list reference and reads it on every call, so rows the owner appends
 * or edits appear once the owner sends a notify call. Button taps go back through onPredictClick
 * with the tapped entry, leaving what happens next to the caller.
 */
package profile.predict

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import com.google.android.material.button.MaterialButton
import com.lanlador.cleansheet.data.model.enums.PredictEnum
import app.prediction.PredictionsDataModel
import app.util2.tintBackground
import app.util2.setLoading
import app.util2.setVisible as visible

class PredictAdapter(
    private val context: Context,
    @JvmField val models: List<PredictionsDataModel?>,
    @JvmField val onPredictClick: (View, PredictionsDataModel?) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes whose values only need to differ, since onCreateViewHolder checks for
     * viewTypeItem and treats anything else as loading.
     */
    private val viewTypeLoading = 1
    private val viewTypeItem = 2

    /**
     * Counts null placeholders too, so a loading row takes a position like any prediction.
     */
    override fun getItemCount(): Int = models.size

    override fun getItemViewType(position: Int): Int = if (models[position] == null) viewTypeLoading else viewTypeItem

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PredictViewHolder -> {
                // Holders are recycled, so colours, visibility, scores, the loading animation and the button
                // text and icons are reset here. The state branches below set only what differs
                // from these defaults.
                holder.resultText.setTextColor(ContextCompat.getColor(holder.resultText.context, R.color.colorTextLightGrayV2))
                holder.whoWonText.setTextColor(ContextCompat.getColor(holder.whoWonText.context, R.color.colorTextLightGrayV2))
                // The dash only remains when the entry has no fixture; with a fixture the goal
                // strings below overwrite it, and a null goals object sets the text to null, which
                // a TextView shows as empty.
                holder.homeScore.text = "-"
                holder.awayScore.text = "-"
                holder.loadingView.setLoading(loading = false)
                holder.resultText.visible(true, true)
                holder.predictButton.visible(false, true)
                holder.predictButton.text = ""
                // The relative clear matches how the reward branch adds its medal icon at the
                // start side, so a recycled button does not keep that icon.
                holder.predictButton.setCompoundDrawables(null, null, null, null)
                holder.predictButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                val model = models[position]
                if (model != null) {
                    when (model.result) {
                        PredictEnum.HOME_WIN.value -> {
                            holder.whoWonText.text = context.getString(R.string.predictHomeWin)
                        }
                        PredictEnum.AWAY_WIN.value -> {
                            holder.whoWonText.text = context.getString(R.string.predictAwayWin)
                        }
                        PredictEnum.TIE.value -> {
                            holder.whoWonText.text = context.getString(R.string.predictTie)
                        }
                    }
                    // Branches are chosen by the ordinal of the prediction's display state.
                    when (model.displayState - 1) {
                        0, 6 -> {
                            // A right prediction shows the reward button until its reward is taken.
                            val rewarded: Boolean? = model.get_reward
                            holder.whoWonText.setTextColor(ContextCompat.getColor(holder.whoWonText.context, R.color.colorGreenLightV2))
                            // get_reward is nullable, so only an explicit true counts as taken;
                            // null and false both show the button.
                            if (rewarded == true) {
                                holder.resultText.visible(true, true)
                                holder.predictButton.visible(false, true)
                                holder.resultText.text = holder.resultText.context.getString(R.string.correctPredict)
                                holder.resultText.setTextColor(ContextCompat.getColor(holder.resultText.context, R.color.colorGreenLightV2))
                            } else {
                                holder.resultText.visible(false, true)
                                holder.predictButton.visible(true, true)
                                // The label is the coin count when rewardedCoin is set, for
                                // example 50 gives the label 50, and the get-reward string when it
                                // is null.
                                val text = model.rewardedCoin?.toString()
                                holder.predictButton.tintBackground(R.color.colorGreenLightV2)
                                holder.predictButton.text = text ?: context.getString(R.string.getReward)
                                holder.predictButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    ContextCompat.getDrawable(
                                        holder.predictButton.context,
                                        R.drawable.ic_medal
                                    ), null, null, null
                                )
                            }
                        }
                        1 -> {
                            holder.resultText.visible(true, true)
                            holder.predictButton.visible(false, true)
                            holder.whoWonText.setTextColor(ContextCompat.getColor(context, R.color.colorRedLightV2))
                            holder.resultText.text = holder.resultText.context.getString(R.string.wrongPredict)
                            holder.resultText.setTextColor(ContextCompat.getColor(holder.resultText.context, R.color.colorRedLightV2))
                        }
                        2 -> {
                            // This state is the one where PredictFragment opens the prediction
                            // dialog on a button tap.
                            holder.resultText.visible(false, true)
                            holder.predictButton.visible(true, true)
                            holder.predictButton.tintBackground(R.color.colorBlueV2)
                            holder.predictButton.text = context.getString(R.string.changePredict)
                        }
                        3 -> {
                            // INVISIBLE rather than gone keeps the result slot's space, so the
                            // animation takes the text's place without the row's layout shifting.
                            holder.loadingView.setLoading(loading = true)
                            holder.resultText.visibility = View.INVISIBLE
                        }
                        4 -> {
                            // When the fixture or its status text is null, resultText keeps the
                            // text it already held.
                            model.fixture?.getStatusText(context)?.let {
                                holder.resultText.text = it
                            }
                        }
                        5 -> {
                            holder.resultText.text = holder.resultText.context.getString(R.string.matchCancelled)
                            holder.resultText.setTextColor(ContextCompat.getColor(holder.resultText.context, R.color.colorYellowLightV2))
                        }
                        7 -> {
                            holder.resultText.text = holder.resultText.context.getString(R.string.inReview)
                            holder.resultText.setTextColor(ContextCompat.getColor(holder.resultText.context, R.color.colorTextLightGrayV2))
                        }
                        else -> Unit
                    }
                    // Each side is set only when its team object is present.
                    model.fixture?.apply {
                        teams?.away?.let {
                            holder.awayTeamName.text = it.getDisplayName(preferFaName = true)
                            it.loadLogo(holder.awayTeamImage)
                        }
                        teams?.home?.let {
                            holder.homeTeamName.text = it.getDisplayName(preferFaName = true)
                            it.loadLogo(holder.homeTeamImage)
                        }
                        holder.homeScore.text = goals?.getHomeGoalString()
                        holder.awayScore.text = goals?.getAwayGoalString()
                    }
                }
            }
            is LoadingViewHolder -> {
            }
        }
    }

    /**
     * Any view type other than viewTypeItem, including an unexpected one, gets the loading layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == viewTypeItem) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_predict, parent, false)
            PredictViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_loading, parent, false)
            LoadingViewHolder(view)
        }
    }

    /**
     * An inner class, so the click listener can reach the adapter's models and onPredictClick.
     */
    inner class PredictViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val homeTeamName: TextView = itemView.findViewById(R.id.textTeamHome)
        val awayTeamName: TextView = itemView.findViewById(R.id.textTeamAway)
        val homeScore: TextView = itemView.findViewById(R.id.textTeamHomeScore)
        val resultText: TextView = itemView.findViewById(R.id.textResult)
        val awayScore: TextView = itemView.findViewById(R.id.textTeamAwayScore)
        val whoWonText: TextView = itemView.findViewById(R.id.textWhoWon)
        val homeTeamImage: ImageView = itemView.findViewById(R.id.imgTeamHome)
        val awayTeamImage: ImageView = itemView.findViewById(R.id.imgTeamAway)
        val predictButton: MaterialButton = itemView.findViewById(R.id.btnPredict)
        val loadingView: LottieAnimationView = itemView.findViewById(R.id.loading)

        init {
            predictButton.setOnClickListener {
                // adapterPosition is NO_POSITION while the holder is not tied to a current item,
                // for example during removal; such taps are dropped rather than indexing models
                // with -1.
                val itemPosition = adapterPosition
                if (itemPosition != RecyclerView.NO_POSITION) {
                    onPredictClick(it, models[itemPosition])
                }
            }
        }
    }

    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val loadingView: LottieAnimationView = itemView.findViewById(R.id.lottieView)
    }

}
