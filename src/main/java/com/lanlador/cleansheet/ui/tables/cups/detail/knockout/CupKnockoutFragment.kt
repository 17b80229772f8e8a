/*
 * Shows a cup's knockout rounds in a four-column grid. setupUi registers a CallbackRouter on the
 * view model's lazily built LiveData. It then reads SEASON and LEAGUE_ID from the arguments,
 * fetches the knockout data from the view model's repository in that model's scope and posts the
 * result to the same LiveData. The lottie view is hidden in onPrepare and shown only once
 * onAdLoaded runs.
 */
package com.lanlador.cleansheet.ui.tables.cups.detail.knockout

import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cleansheet.ui.BaseTabFragment
import app.ui.dispatch.CallbackRouter
import app.util2.ViewUtils
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import kotlinx.coroutines.launch

class CupKnockoutFragment : BaseTabFragment(R.layout.fragment_cup_knockout) {

    override fun onPrepare() {
        val lottie = requireView().findViewById<LottieAnimationView>(R.id.lottieView)
        ViewUtils.setVisible(lottie, false)
    }


    companion object {
        /** The value CallbackRouter reads for this screen. */
        const val initialValue = 0
        private const val SPAN_COUNT = 4
    }

    private val viewModelLazy by viewModels<CupKnockoutViewModel>()
    override fun setupUi() {
        observeState()
        loadKnockoutData()
        setupRecyclerView()
    }

    override fun onAdLoaded() {
        val lottie = requireView().findViewById<LottieAnimationView>(R.id.lottieView)
        ViewUtils.setVisible(lottie, true)

    }

    /**
     * Sets up the RecyclerView with a custom span size lookup.
     */
    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT).apply {
                spanSizeLookup = KnockoutSpanSizeLookup(SPAN_COUNT)
            }
        }
    }

    /**
     * Observe knockout data from the ViewModel.
     */
    private fun observeState() {
        viewModelLazy.stateLiveData.value.observe(viewLifecycleOwner, CallbackRouter(this))
    }

    /**
     * Loads knockout data for the league and season from the arguments.
     */
    private fun loadKnockoutData() {
        val vm = viewModelLazy
        val season = requireArguments().getInt("SEASON")
        val leagueId = requireArguments().getInt("LEAGUE_ID")
        vm.viewModelScope.launch {
            // season is passed before leagueId here, which matches the argument order of
            // getCupKnockout.
            vm.stateLiveData.value.postValue(vm.repository.getCupKnockout(season, leagueId))
        }
    }

    /**
     * Custom SpanSizeLookup for knockout rounds.
     */
    private class KnockoutSpanSizeLookup(private val spanCount: Int) : GridLayoutManager.SpanSizeLookup() {
        /**
         * The four spans are divided by a divisor chosen per position. Positions 4, 5, 9 and 10
         * take 4/2 = 2 spans, so each pair shares a row. Positions 6 to 8 take 4/1 = 4 spans, so
         * each fills a row. All other positions take 4/4 = 1 span, so positions 0 to 3 share the
         * first row. The integer division needs spanCount to be a multiple of 4.
         */
        override fun getSpanSize(position: Int): Int = spanCount / when (position) {
            4, 5, 9, 10 -> 2
            6, 7, 8 -> 1
            else -> 4
        }
    }
}
