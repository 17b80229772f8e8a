/*
 * Binds a mixed list to three row layouts: FixtureDataModel items become match rows,
 * AppLeagueModel items become league title rows and Int items become native ad rows.
 * getItemViewType picks a type code from the item's class, onCreateViewHolder inflates the layout
 * for that code and onBindViewHolder fills the holder according to its class, so all three must be
 * changed together when a new item kind is added. An item of any other class throws as soon as its
 * type is requested. Match rows wire their predict button and root layout to ActionClickListener,
 * which is given the holder and this adapter.
 */
package dalrira

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.appinfo.AppLeagueModel
import app.fixture.FixtureDataModel
import app.ui.listeners.ActionClickListener
import app.chat.binding.ClickDispatcher
import com.foothub.android.R
import com.google.android.material.button.MaterialButton
import com.lanlador.cleansheet.data.model.enums.FixtureStatusShortEnum
import app.util2.ViewUtils

class FixtureListAdapter(
    val context: Context,
    @JvmField val models: List<Any>,
    @JvmField val onItemClick: (View, FixtureDataModel) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These type codes are shared by getItemViewType and onCreateViewHolder; a code other than
     * these three throws in onCreateViewHolder.
     */
    private val TYPE_TITLE = 1
    private val TYPE_FIXTURE = 2
    private val TYPE_AD = 3

    override fun getItemCount(): Int {
        return models.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (models[position]) {
            is FixtureDataModel -> TYPE_FIXTURE
            is AppLeagueModel -> TYPE_TITLE
            is Int -> TYPE_AD
            else -> throw Exception("Not found Item")
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is FixtureViewHolder) {
            // The cast holds because only FixtureDataModel items get TYPE_FIXTURE and therefore a
            // FixtureViewHolder.
            val model = models[position] as FixtureDataModel

            model.teams?.home?.let { home ->
                home.loadLogo(viewHolder.imageHomeTeam)
                viewHolder.textHomeTeam.text = home.getDisplayName(true)
            }

            model.teams?.away?.let { away ->
                away.loadLogo(viewHolder.imageAwayTeam)
                viewHolder.textAwayTeam.text = away.getDisplayName(true)
            }

            // The text, background drawable and text colour all come from the model's status,
            // resolved with the view's own context.
            val textResult = viewHolder.textResult
            textResult.text = model.getResultText(textResult.context)
            textResult.background =
                ContextCompat.getDrawable(textResult.context, model.getStatusBackground())
            textResult.setTextColor(ContextCompat.getColor(textResult.context, model.getStatusColor()))


            viewHolder.textTimeElapse.text = "${model.status?.elapsed}"


            viewHolder.textTime.text =
                "${model.getFormattedTime().date} ${model.getFormattedTime().time}"

            // Holders are recycled, so the predict button is hidden and the result shown before
            // the status switch. For example, a holder reused from a NOT_STARTED row for a
            // finished match ends up with the button hidden, the result shown and the elapsed time
            // made visible by the else branch.
            ViewUtils.setVisible(viewHolder.btnPredict, false)
            // The label and tint are set even while the button is hidden, so they are ready when
            // the NOT_STARTED branch shows it.
            viewHolder.btnPredict.text = model.getPredictLabel(context)
            model.applyButtonTint(viewHolder.btnPredict)


            ViewUtils.setVisible(viewHolder.textResult, true)

            // A null status falls to the else branch, which shows both the time and the elapsed
            // views.
            when (model.status?.getStatusShortEnum()) {
                // Matches that have not started show the kick-off time and the predict button
                // instead of a result.
                FixtureStatusShortEnum.NOT_STARTED -> {
                    ViewUtils.setVisible(viewHolder.textTime, true)
                    ViewUtils.setVisible(viewHolder.textTimeElapse, false)

                    ViewUtils.setVisible(viewHolder.btnPredict, true)
                    ViewUtils.setVisible(viewHolder.textResult, false)
                }

                // Cancelled matches keep the result and time visible but hide the elapsed counter.
                FixtureStatusShortEnum.CANCELLED -> {
                    ViewUtils.setVisible(viewHolder.textTime, true)
                    ViewUtils.setVisible(viewHolder.textTimeElapse, false)
                }

                else -> {
                    ViewUtils.setVisible(viewHolder.textTime, true)
                    ViewUtils.setVisible(viewHolder.textTimeElapse, true)
                }
            }
        } else if (viewHolder is TitleViewHolder) {

            val model = models[position] as AppLeagueModel

            viewHolder.titleText.text = model.faName

            // ic_default_team_logo is passed as the fallback drawable for the league logo.
            ViewUtils.loadImage(
                context, viewHolder.leagueLogo, model.logo, R.drawable.ic_default_team_logo
            )

        } else if (viewHolder is AdViewHolder) {
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {

            TYPE_FIXTURE -> {
                val leagueItem: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_fixture_item, parent, false)
                FixtureViewHolder(leagueItem)
            }

            TYPE_TITLE -> {
                TitleViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_fixture_title, parent, false)
                )
            }

            TYPE_AD -> {
                AdViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_native_ads, parent, false)
                )
            }

            else -> {
                // Reached only for a type code that has no layout in this method.
                throw Exception("Not found Item")
            }
        }
    }


    inner class FixtureViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val imageHomeTeam: ImageView = view.findViewById<ImageView>(R.id.imageHomeTeam)
        val imageAwayTeam: ImageView = view.findViewById<ImageView>(R.id.imageAwayTeam)

        val textHomeTeam: TextView = view.findViewById<TextView>(R.id.textHomeTeam)
        val textAwayTeam: TextView = view.findViewById<TextView>(R.id.textAwayTeam)

        val textResult: TextView = view.findViewById<TextView>(R.id.textResult)

        val group: ConstraintLayout = view.findViewById<ConstraintLayout>(R.id.layoutRoot)

        val textTimeElapse = view.findViewById<TextView>(R.id.textTimeElapse)

        val textTime = view.findViewById<TextView>(R.id.textTime)

        val btnPredict = view.findViewById<MaterialButton>(R.id.btnPredict)

        val view = view.findViewById<ImageView>(R.id.imageShowDetails)

        init {
            // The fragment's clickAdapter, passed in as onItemClick, branches on the btnPredict
            // and layoutRoot ids, the same two views wired here.
            btnPredict.setOnClickListener(ActionClickListener(this, this@FixtureListAdapter))
            group.setOnClickListener(ActionClickListener(this, this@FixtureListAdapter))
            // Returning true consumes long presses on the row, so nothing else handles them.
            group.setOnLongClickListener { true }
        }
    }

    /**
     * Title rows fill only titleText and leagueLogo; layout is looked up but not bound.
     */
    inner class TitleViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val titleText = item.findViewById<TextView>(R.id.textTitle)
        val leagueLogo = item.findViewById<ImageView>(R.id.imageLeagueLogo)
        val layout = item.findViewById<ConstraintLayout>(R.id.layoutRootTitle)

    }

    /**
     * Ad rows get no binding in onBindViewHolder; adFrame is only looked up.
     */
    inner class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val adFrame = view.findViewById<FrameLayout>(R.id.frameAds)
    }
}
