/*
 * Shows the page for one football fixture: a header with both teams, the result, league and
 * status, a row of four tabs that swap a child fragment in one container, and an action button
 * whose role depends on fixture status and prediction. setupUi reads the fixture from the "MODEL"
 * argument, wires clicks, starts observing the activity-scoped view model and then asks it to load
 * events, line-up, statistics, fixture and RalveDex data. Results come back through LiveData
 * observers that update fixtureModel, actionState and predictionModel and redraw the header and
 * button. onDestroyView clears the shared LiveData so a later page does not replay this fixture's
 * data.
 */
package com.lanlador.cleansheet.ui.game_page

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.navigation.fragment.findNavController
import app.cleansheet.ui.BaseTabFragment
import com.foothub.android.R
import com.google.android.material.button.MaterialButton
import com.lanlador.cleansheet.data.model.enums.FixtureStatusShortEnum
import app.fixture.FixtureDataModel
import com.lanlador.cleansheet.ui.PlayerActivity
import app.ui.gamedetail.GameDetailFragment
import links.HighlightsLink
import lineup.LineupFragment
import app.common.FixtureLookup.findMatchingValue
import api.ApiResult
import app.ralvedex.RalveDexFragment
import app.date.PersianDate
import predict.PredictDialogFragment
import statistics.StatisticsFragment
import app.util2.widthPercent as dpToPx
import app.util2.setVisible as toggleVisibility
import java.text.SimpleDateFormat

class GamePageFragment : BaseTabFragment(R.layout.fragment_game_page) {

    /**
     * Stays null until the first tab click; bindFixtureDetails uses null to trigger the initial
     * line-up click.
     */
    private var selectedTab: State? = null
    /**
     * Assigned first thing in setupUi and replaced whenever fixtureData delivers a success, so
     * every later method reads the newest fixture.
     */
    private lateinit var fixtureModel: FixtureDataModel
    /**
     * Holds the first highlight link, which the action button hands to PlayerActivity; null until
     * highlightLinks delivers a non-empty list.
     */
    private var predictionModel: HighlightsLink? = null
    /**
     * Starts as Complete, which hides the action button until status or loaded data choose another
     * state.
     */
    private var actionState = Action.Complete

    private val viewModel: GamePageViewModel by activityViewModels()

    override fun setupUi() {
        // Throws if the argument is absent or not a FixtureDataModel; newInstance builds a bundle
        // with this key.
        fixtureModel = requireArguments().getSerializable("MODEL") as FixtureDataModel

        // The container is empty here, so the fragment is added; bindFixtureDetails later clicks
        // the line-up tab, which replaces it with a fresh LineupFragment.
        showFragment(
            LineupFragment().apply {
                arguments = Bundle(1).apply {
                    putSerializable("FIXTURE", fixtureModel)
                }
            },
            hasAnimation = true
        )

        // Order matters: listeners must exist before bindFixtureDetails calls callOnClick, and
        // observers are registered before loads start so their results are seen.
        setClickListeners()
        observeViewModel()
        startDataLoads()

        refreshActionState()
        updateActionButton()
        bindFixtureDetails()
    }

    override fun onDestroyView() {
        // activityViewModels shares this view model with the activity, so these values outlive the
        // fragment and would be replayed to the next page's observers.
        viewModel.gameEvents.value = null
        viewModel.lineUp.value = null
        viewModel.gameStatistics.value = null
        viewModel.predictionData.value = null
        viewModel.fixtureData.value = null
        viewModel.highlightLinks.value = null
        super.onDestroyView()
    }

    fun observeViewModel() {
        viewModel.predictionData.observe(viewLifecycleOwner) { prediction ->
            // onDestroyView clears it to null for the next page.
            prediction ?: return@observe
            fixtureModel.setPrediction(prediction.predict)
            // Worked case: highlights empty or null gives isNullOrEmpty true, takeIf yields null
            // and the state becomes ChangePrediction; a non-empty list gives false, which passes
            // takeIf, so the state becomes Highlights.
            actionState = (prediction.highlights.isNullOrEmpty()
                .takeIf { it != true })
                ?.let { Action.Highlights }
                ?: Action.ChangePrediction

            updateActionButton()
        }

        viewModel.fixtureData.observe(viewLifecycleOwner) { model ->
            fixtureModel = (model as? ApiResult.Success)?.value ?: return@observe
            bindFixtureDetails()
        }

        viewModel.highlightLinks.observe(viewLifecycleOwner) { result -> val links = result?.value?.data
            // A null result or empty link list keeps the previous state and link.
            if (links.isNullOrEmpty()) return@observe
            predictionModel = links[0].getLink()
            actionState = Action.Highlights

            updateActionButton()
        }
    }


    fun selectTab(textView: TextView) {
        // All four tabs, the chosen one included, are first reset to the inactive style; styling
        // the active one afterwards is what leaves exactly one highlighted.
        styleInactiveTabs(
            listOf(
                requireView().findViewById<TextView>(R.id.textStats),
                requireView().findViewById<TextView>(R.id.textHistory),
                requireView().findViewById<TextView>(R.id.textLineUp),
                requireView().findViewById<TextView>(R.id.textRalveDex)
            )
        )

        styleActiveTab(textView)
    }

    fun showFragment(fragment: Fragment, hasAnimation: Boolean) {
        // true adds on top of whatever the container holds and is used only for the first
        // fragment; false replaces the current child, which is how tab switches swap content.
        if (hasAnimation) {
            childFragmentManager.commit {
                add(R.id.container, fragment)
            }
        } else {
            childFragmentManager.commit {
                replace(R.id.container, fragment)
            }
        }
    }

    /**
     * with(viewModel) routes every call to the view model; results reach this fragment only
     * through the LiveData observed in observeViewModel.
     */
    fun startDataLoads() = with(viewModel) {
        val fixture = fixtureModel

        loadGameEvents(fixture)
        loadLineUp(fixture)

        // Team statistics need both team ids
        val homeId = fixture.teams?.home?.id
        val awayId = fixture.teams?.away?.id
        if (homeId != null && awayId != null)
            loadGameStatistics(homeId, awayId)

        // The fixture result feeds fixtureData, whose observer rebinds the header with the newer
        // model.
        loadFixture(fixture)
        loadRalveDex(fixture)
    }

    fun updateActionButton() {
        // Every state except Complete shows the button and only changes its label; Complete hides
        // it.
        when (actionState) {
            Action.Predicted -> {
                requireView().findViewById<MaterialButton>(R.id.btnAction).toggleVisibility(isVisible = true)
                requireView().findViewById<MaterialButton>(R.id.btnAction).text =
                    getString(R.string.predict)
            }

            Action.ChangePrediction -> {
                requireView().findViewById<MaterialButton>(R.id.btnAction).toggleVisibility(isVisible = true)
                requireView().findViewById<MaterialButton>(R.id.btnAction).text =
                    getString(R.string.changePredict)
            }

            Action.LiveStreaming -> {
                requireView().findViewById<MaterialButton>(R.id.btnAction).toggleVisibility(isVisible = true)
                requireView().findViewById<MaterialButton>(R.id.btnAction).text =
                    getString(R.string.live)
            }

            Action.Highlights -> {
                requireView().findViewById<MaterialButton>(R.id.btnAction).toggleVisibility(isVisible = true)
                requireView().findViewById<MaterialButton>(R.id.btnAction).text =
                    getString(R.string.highLights)
            }

            Action.Complete -> {
                requireView().findViewById<MaterialButton>(R.id.btnAction).toggleVisibility(
                    isVisible = false,
                )
            }
        }

    }

    fun bindFixtureDetails() {
        fixtureModel.teams?.away?.run {
            requireView().findViewById<TextView>(R.id.textAwayTeam).text = getDisplayName(true)
            loadLogo(requireView().findViewById<ImageView>(R.id.imageAwayTeam))
        }

        fixtureModel.teams?.home?.run {
            requireView().findViewById<TextView>(R.id.textHomeTeam).text = getDisplayName(true)
            loadLogo(requireView().findViewById<ImageView>(R.id.imageHomeTeam))
        }

        requireView().findViewById<TextView>(R.id.textResult).text =
            fixtureModel.getResultText(requireContext())
        // Runs on every bind, at setup and after each successful fixture reload: finished games
        // request highlights, live games request a stream, and other statuses request nothing.
        when (fixtureModel.status?.getStatusShortEnum()) {
            FixtureStatusShortEnum.END -> {
                viewModel.loadHighlights(fixtureModel)
            }

            FixtureStatusShortEnum.IN_PROGRESS -> {

                viewModel.loadLiveStream(fixtureModel)
            }

            else -> {}
        }

        // Every tab label gets the same width, a quarter of the screen's.
        val newWidth = dpToPx(25)

        requireView().findViewById<TextView>(R.id.textStats).layoutParams.width = newWidth
        requireView().findViewById<TextView>(R.id.textLineUp).layoutParams.width = newWidth
        requireView().findViewById<TextView>(R.id.textHistory).layoutParams.width = newWidth
        requireView().findViewById<TextView>(R.id.textRalveDex).layoutParams.width = newWidth


        // On the first bind selectedTab is null, so the line-up tab is clicked; on later binds the
        // current tab is only restyled, without recreating its fragment.
        when (selectedTab) {
            State.Statistics -> {
                selectTab(requireView().findViewById<TextView>(R.id.textStats))
            }

            State.LineUp -> {
                selectTab(requireView().findViewById<TextView>(R.id.textLineUp))
            }

            State.History -> {
                selectTab(requireView().findViewById<TextView>(R.id.textHistory))
            }

            State.RalveDexTab -> {
                selectTab(requireView().findViewById<TextView>(R.id.textRalveDex))
            }

            null -> {
                // callOnClick runs onClick with selectedTab null, so its else branch sets LineUp,
                // replaces the container and styles the tab; this needs the listener set in
                // setClickListeners.
                requireView().findViewById<TextView>(R.id.textLineUp).callOnClick()
            }
        }

    }


    /**
     * Does nothing when reading configManager throws UninitializedPropertyAccessException, since
     * the catch turns it into null and skips the let block.
     */
    override fun onPostSetup() {
        (try { configManager } catch (e: UninitializedPropertyAccessException) { null })?.let { config ->
            val league =
                findMatchingValue(config, fixtureModel)

            val date = fixtureModel.date
                .let {

                    try {
                        val oldFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        val newFormat = SimpleDateFormat("HH:mm").apply {
                            SimpleDateFormat("HH:mm")
                        }

                        val parsedDate = oldFormat.parse(it!!)
                        val pDate = PersianDate(parsedDate).format()

                        newFormat.format(parsedDate!!)
                        pDate
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            // The league label comes from findMatchingValue for this fixture and configuration,
            // and the time field shows getStatusText.
            requireView().findViewById<TextView>(R.id.textLeagueName).text =
                league

            requireView().findViewById<TextView>(R.id.textTime).text =
                fixtureModel.getStatusText(requireContext())
        }
    }

    /**
     * Each tab ignores a click on the already-selected tab, so its fragment is not recreated.
     * LineupFragment and StatisticsFragment read "FIXTURE", while GameDetailFragment and
     * RalveDexFragment read "MODEL".
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.textLineUp -> {
                when (selectedTab) {
                    State.LineUp -> {}
                    else -> {
                        selectedTab = State.LineUp
                        showFragment(
                            LineupFragment().apply {
                                arguments = Bundle(1).apply {
                                    putSerializable("FIXTURE", fixtureModel)
                                }
                            },
                            hasAnimation = false
                        )

                        // v is the tab TextView itself, because setClickListeners registered these
                        // ids on TextViews.
                        selectTab((v as TextView))
                    }
                }
            }

            R.id.textStats -> {
                when (selectedTab) {
                    State.Statistics -> {}

                    else -> {
                        selectedTab = State.Statistics

                        showFragment(
                            GameDetailFragment().apply {
                                arguments = Bundle(1).apply {
                                    putSerializable("MODEL", fixtureModel)
                                }
                            },
                            hasAnimation = false
                        )

                        selectTab((v as TextView))
                    }

                }
            }

            R.id.textHistory -> {
                when (selectedTab) {
                    State.History -> {}
                    else -> {
                        selectedTab = State.History
                        showFragment(
                            StatisticsFragment().apply {
                                arguments = Bundle(1).apply {
                                    putSerializable("FIXTURE", fixtureModel)
                                }
                            },
                            hasAnimation = false
                        )
                        selectTab((v as TextView))
                    }
                }
            }

            R.id.textRalveDex -> {
                when (selectedTab) {
                    State.RalveDexTab -> {}
                    else -> {
                        selectedTab =
                            State.RalveDexTab
                        showFragment(
                            RalveDexFragment().apply {
                                arguments = Bundle(1).apply {
                                    putSerializable("MODEL", fixtureModel)
                                }
                            },
                            hasAnimation = false
                        )
                        selectTab((v as TextView))
                    }
                }
            }

            R.id.imageBack -> {
                findNavController().popBackStack()
            }

            R.id.btnAction -> {
                when (actionState) {
                    Action.Highlights -> {
                        // With no highlight link loaded yet predictionModel is null and the tap
                        // does nothing.
                        predictionModel?.let {
                            PlayerActivity.start(
                                requireContext(),
                                tabsAnimating,
                                it
                            )
                        }
                    }

                    Action.LiveStreaming -> {
                        // Uses the same predictionModel link as the highlights case.
                        predictionModel?.let {
                            PlayerActivity.start(
                                requireContext(),
                                tabsAnimating,
                                it
                            )
                        }
                    }

                    Action.Predicted -> {
                        // The dialog gets two callbacks: the first receives the chosen prediction,
                        // the second opens the shop.
                        PredictDialogFragment(
                            fixtureModel,
                            { _, prediction ->
                                fixtureModel.setPrediction(prediction)
                                // Worked case: a NOT_STARTED fixture in Predicted gets a
                                // prediction here, hasPrediction becomes true and
                                // refreshActionState switches the button to ChangePrediction.
                                refreshActionState()
                            },
                            {
                                navigateToShop()
                            }
                        ).show(parentFragmentManager, "Predict Fragment")
                    }

                    Action.ChangePrediction -> {
                        PredictDialogFragment(
                            fixtureModel,
                            { _, prediction ->
                                fixtureModel.setPrediction(prediction)
                                refreshActionState()
                            },
                            {
                                navigateToShop()
                            }
                        ).show(parentFragmentManager, "Predict Fragment")
                    }

                    // The button is hidden in this state, so no action is taken.
                    Action.Complete -> {}
                }
            }
        }
    }

    fun setClickListeners() {
        // The fragment itself is the listener for all eight views, so onClick dispatches on the
        // view id.
        requireView().findViewById<TextView>(R.id.textLineUp).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textStats).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textHistory).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textRalveDex).setOnClickListener(this)

        requireView().findViewById<ImageView>(R.id.imageBack).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imageAwayTeam).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imageHomeTeam).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.btnAction).setOnClickListener(this)
    }

    fun refreshActionState() {
        // Only NOT_STARTED changes the state, to ChangePrediction if a prediction exists and
        // Predicted otherwise; a null or other status keeps the current state, such as Highlights
        // set by an observer, before the button is redrawn.
        fixtureModel.status?.getStatusShortEnum()?.let { status ->
            if (status == FixtureStatusShortEnum.NOT_STARTED) {
                actionState =
                    if (fixtureModel.hasPrediction()) Action.ChangePrediction else Action.Predicted
            }
        }
        updateActionButton()
    }

    // What the action button offers for this fixture
    enum class Action {
        Predicted,
        ChangePrediction,
        LiveStreaming,
        Highlights,
        Complete
    }

    // Which detail tab is shown
    enum class State {
        Statistics,
        LineUp,
        History,
        RalveDexTab
    }

    companion object {
        @JvmStatic
        fun newInstance(model: FixtureDataModel): Bundle =
            Bundle().apply { putSerializable("MODEL", model) }
    }
}
