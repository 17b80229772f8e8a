/*
 * Shows a match's highlights in two parts: a horizontal row of special highlights and, below it,
 * one titled horizontal row for each league that has other highlights. HighlightsUpdateHandler
 * stores a result list in models and calls bindHighlights, and onPostSetup calls it too. Because
 * it returns early until both models and configManager are set, whichever call comes last draws
 * the screen. Each bind rebuilds the league rows from scratch and ends by hiding the animation
 * view, which onAdLoaded shows again.
 */
package app.highlights2

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import app.highlights.HighlightsDataModel
import com.lanlador.cleansheet.ui.PlayerActivity
import com.lanlador.cleansheet.ui.live.tabs.highlights.HighLightsViewModel
import app.cleansheet.ui.BaseTabFragment
import app.di.ResultObserver
import app.util2.widthPercent
import app.util2.setVisible as visible

class HighlightsFragment :  BaseTabFragment(R.layout.fragment_highlights) {

    /**
     * Null until a result is stored. An empty list still binds and shows the empty-match text.
     */
    var models: List<HighlightsDataModel>? = null
    private val viewModel by viewModels<HighLightsViewModel>()

    override fun onPrepare() {
        requireView().findViewById<View>(R.id.lottieView).visible(false)
    }

    override fun setupUi() {
        observeHighlights()
    }

    override fun onAdLoaded() {
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).visible(true)
    }

    override fun onPostSetup() {
        bindHighlights()
    }

    private fun observeHighlights() {
        viewModel.highlights.observe(viewLifecycleOwner, ResultObserver(this))
    }

    private fun onClick(view: View, item: HighlightsDataModel) {
        logEvent("HighLights")
        PlayerActivity.start(requireContext(), tabsAnimating, item.getLink())
    }

    fun bindHighlights() {
        val models = models ?: return
        // configManager is a late-initialised property, so reading it before it is set throws;
        // that case ends the bind without drawing anything.
        val configManager = try { configManager } catch (e: UninitializedPropertyAccessException) { return }
        requireView().findViewById<TextView>(R.id.textMatchIsEmpty).visible(models.isEmpty())
        requireView().findViewById<ImageView>(R.id.imageEmpty).visible(false)
        // Every item lands in exactly one of the two lists, decided by isSpecial.
        val specialHighlights = models.filter {
            it.isSpecial()
        }
        val normalHighlights = models.filter {
            !it.isSpecial()
        }
        requireView().findViewById<TextView>(R.id.textTitle).visible(specialHighlights.isNotEmpty())
        requireView().findViewById<RecyclerView>(R.id.recycleViewSpecial).apply {
            // Reverse layout places the first item at the end of the row, so the list fills from
            // that side.
            layoutManager = LinearLayoutManager(
                requireContext(), RecyclerView.HORIZONTAL, true
            )
            adapter = SpecialHighlightsAdapter(
                requireContext(),
                specialHighlights,
                ::onClick,
                80.dp
            )
        }
        // layoutRoot is cleared and a new FrameLayout appended on every call, so the check below
        // passes on each bind.
        val frameLayout = FrameLayout(requireContext())
        val layoutRoot = requireView().findViewById<LinearLayout>(R.id.layoutRoot)
        // Removing all children first keeps repeated binds from stacking duplicate league rows.
        layoutRoot.removeAllViews()
        layoutRoot.addView(
            frameLayout, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )

        // League sections are only built while the root holds at most one child
        if (layoutRoot.childCount <= 1) {
            // Rows follow the order of sortedLeagues. A normal highlight whose league id matches
            // no entry appears in no row.
            for (league in configManager.sortedLeagues) {
                val filteredList = normalHighlights.filter {
                    val leagueId = it.fixture?.league?.id
                    // An item with league id 7 matches a league whose leagueId or championshipId
                    // is 7. An item with no fixture or no league never matches.
                    leagueId != null && (leagueId == league.leagueId || leagueId == league.championshipId)
                }
                if (filteredList.isEmpty()) {
                    continue
                }
                val layout = LinearLayout(requireContext()).apply {
                    orientation = LinearLayout.VERTICAL
                    // Padding and margins here are raw pixels; items get shares of the screen.
                    setPadding(0, 30, 0, 0)
                    // The view is added before its layoutParams are touched, because a new view
                    // has none until a parent gives it default ones.
                    layoutRoot.addView(this)
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }

                TextView(requireContext()).apply {
                    setTextAppearance(requireContext(), R.style.primaryTextView)
                    text = league.faName
                    gravity = Gravity.START
                    // getDimension already returns pixels, so the pixel unit keeps the size from
                    // being scaled a second time.
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(R.dimen.textSizeSmall)
                    )
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(0, 20, 30, 0)
                    }
                    layout.addView(this)
                }

                RecyclerView(requireContext(), null).apply {
                    layoutManager = LinearLayoutManager(
                        requireContext(), LinearLayoutManager.HORIZONTAL, true
                    )
                    adapter = HighlightsAdapter(
                        requireContext(),
                        filteredList,
                        ::onClick,
                        42.dp
                    )
                    layout.addView(this)
                }

            }
        }
        // Hiding the animation view here means each bind undoes an earlier onAdLoaded.
        onPrepare()
    }

    companion object {
        /** The index ResultObserver reads for this screen. */
        const val index = 0
    }
}

/** A share of the screen's width, in percent. */
private val Int.dp get() = widthPercent(this)
