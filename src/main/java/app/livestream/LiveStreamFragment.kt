/*
 * Shows the live-stream screen. The view model's liveStream results go to a ResultObserver, and
 * LiveStreamsCallback stores a successful response in matches and calls renderMatches. Special
 * matches fill one horizontal row at the top. The rest are grouped into one titled horizontal row
 * per league, in configManager's sortedLeagues order. Rendering needs both matches and an
 * initialized configManager, so it is attempted from onPostSetup and again on every delivered
 * result.
 */
package app.livestream

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cleansheet.ui.BaseTabFragment
import app.di.ResultObserver
import app.util2.ViewUtils
import app.util2.widthPercent
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import app.livestream.LiveStreamDataModel
import com.lanlador.cleansheet.ui.PlayerActivity
import com.lanlador.cleansheet.ui.live.tabs.live_stream.LiveStreamViewModel

class LiveStreamFragment : BaseTabFragment(R.layout.fragment_live_stream) {

    /**
     * Null until a result arrives, and renderMatches draws nothing while it stays null.
     */
    var matches: List<LiveStreamDataModel>? = null
    private val viewModel: LiveStreamViewModel by viewModels()

    /**
     * Every tap is logged first. Only models with isLive open PlayerActivity with their streamUrl
     * and the current tabsAnimating value; the others get the not-started toast.
     */
    private fun onClick(view: View, liveStream: LiveStreamDataModel) {
        logEvent("Live")
        if (liveStream.isLive) {
            PlayerActivity.start(
                requireContext(),
                tabsAnimating,
                liveStream.streamUrl
            )
        } else {
            showToast(getString(R.string.matchWillNotStart))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_live_stream, container, false)
    }

    /**
     * Hides the Lottie animation; onAdLoaded shows it again, and renderMatches calls this once
     * drawing is done.
     */
    override fun onPrepare() {
        val lottieView = requireView().findViewById<LottieAnimationView>(R.id.lottieView)
        ViewUtils.setVisible(lottieView, false)
    }

    override fun onAdLoaded() {
        val lottieView = requireView().findViewById<LottieAnimationView>(R.id.lottieView)
        ViewUtils.setVisible(lottieView, true)
    }

    override fun setupUi() {
        observeMatches()
    }

    private fun observeMatches() {
        // Bound to viewLifecycleOwner, so delivery stops when the view is destroyed, and a new
        // view's observer receives the latest posted value.
        viewModel.liveStream.observe(viewLifecycleOwner, ResultObserver(this))
    }

    override fun onPostSetup() {
        // Renders whatever matches already holds when setup ends; later results re-render through
        // LiveStreamsCallback.
        renderMatches()
    }

    fun renderMatches() {
        // Nothing is drawn while matches is null or configManager is not yet initialized. Reading
        // an uninitialized configManager throws UninitializedPropertyAccessException, which is
        // caught here and treated as null.
        matches?.let { imatches ->
            (try { configManager } catch (e: UninitializedPropertyAccessException) { null })?.let { iconfigManager ->
                val view = requireView()
                val textMatchIsEmpty = view.findViewById<TextView>(R.id.textMatchIsEmpty)
                // The empty message depends on the whole list. It stays hidden when every match is
                // special, or when no match belongs to any listed league.
                ViewUtils.setVisible(textMatchIsEmpty, imatches.isEmpty())

                val imageEmpty = view.findViewById<ImageView>(R.id.imageEmpty)
                ViewUtils.setVisible(imageEmpty, false)

                // isSpecial alone splits the list: special models go to the single top row, and
                // all others to the league rows below.
                val liveMatches = imatches.filter { it.isSpecial }
                val notLiveMatches = imatches.filter { !it.isSpecial }

                val textTitle = view.findViewById<TextView>(R.id.textTitle)
                ViewUtils.setVisible(textTitle, liveMatches.isNotEmpty())

                val recycleViewSpecial = view.findViewById<RecyclerView>(R.id.recycleViewSpecial)
                // reverseLayout is true, so the first model is laid out at the end edge of the
                // row.
                recycleViewSpecial.layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, true)

                // A new adapter is set on every call, replacing the previous one with the current
                // special list at widthPercent(80).
                recycleViewSpecial.adapter = LiveStreamAdapter2(
                    requireContext(),
                    liveMatches,
                    onItemClick = { v, m -> onClick(v, m) },
                    widthPercent(80)
                )

                // layoutRoot is cleared first, so each call starts from one child and the league
                // sections below are rebuilt for the current matches.
                view.findViewById<LinearLayout>(R.id.layoutRoot).removeAllViews()
                val rootLayout = FrameLayout(requireContext())
                view.findViewById<LinearLayout>(R.id.layoutRoot).addView(
                    rootLayout,
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )

                // League sections are built for the current matches
                if (view.findViewById<LinearLayout>(R.id.layoutRoot).childCount <= 1) {
                    // At this point layoutRoot holds only the FrameLayout just added, so
                    // childCount is 1 and the check passes. Walking sortedLeagues in order fixes
                    // the order of the sections.
                    iconfigManager.sortedLeagues.forEach { iLeagueModel ->
                        val itemMatch = notLiveMatches.filter {
                            it.fixture?.league?.id == iLeagueModel.leagueId ||
                                    it.fixture?.league?.id == iLeagueModel.championshipId
                        }

                        // A league with no matching match gets neither a header nor a row.
                        if (itemMatch.isNotEmpty()) {
                            val layoutHead = LinearLayout(requireContext()).also {
                                it.orientation = LinearLayout.VERTICAL
                                // This padding and the margins below are raw pixel values, not dp.
                                it.setPadding(0, 30, 0, 0)
                                view.findViewById<LinearLayout>(R.id.layoutRoot).addView(it)
                                // addView gives the child default layout params, which is why
                                // width and height can only be set after adding it.
                                it.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                                it.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            }

                            TextView(requireContext()).also {
                                it.setTextAppearance(requireContext(), R.style.primaryTextView)
                                it.text = iLeagueModel.faName
                                it.gravity = Gravity.START

                                // The size is set after the style, so textSizeSmall overrides any
                                // size the style carries. getDimension already returns pixels,
                                // hence COMPLEX_UNIT_PX.
                                it.setTextSize(
                                    TypedValue.COMPLEX_UNIT_PX,
                                    it.resources.getDimension(R.dimen.textSizeSmall)
                                )

                                it.layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                ).also { params ->
                                    params.setMargins(0, 20, 30, 0)
                                }

                                layoutHead.addView(it)
                            }

                            RecyclerView(requireContext(), null).also { milMatchRecyclerView ->
                                milMatchRecyclerView.layoutManager = LinearLayoutManager(
                                    requireContext(),
                                    LinearLayoutManager.HORIZONTAL,
                                    true
                                )

                                // Narrower items than the special row: 40 % of the width against 80 %.
                                milMatchRecyclerView.adapter =
                                    LiveStreamAdapter(
                                        requireContext(),
                                        itemMatch,
                                        onItemClick = { v, m -> onClick(v, m) },
                                        widthPercent(40),
                                        0
                                    )

                                // The title was added to layoutHead first, so each section reads
                                // as its league name followed by its match row.
                                layoutHead.addView(milMatchRecyclerView)
                            }
                        }
                    }
                }

                // Reached only when both matches and configManager are present; a skipped render
                // leaves the animation as it was.
                onPrepare()
            }
        }
    }

    companion object {
        /** The index ResultObserver reads for this screen. */
        const val index = 0
    }
}
