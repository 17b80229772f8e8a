/*
 * Lets the user pick yesterday, today or tomorrow, highlights the chosen tab and swaps in a
 * FixtureFragment for that day. The selectedDay field is the shared state, starting null. The
 * setupUi method binds the click listeners and then syncs the selection. With no day chosen, a
 * simulated click on today runs through onClick, which sets the day, restyles the tabs and opens
 * the fragment.
 */
package com.lanlador.cleansheet.ui.livescore_en

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.cleansheet.ui.BaseTabFragment
import com.foothub.android.R
import com.lanlador.cleansheet.data.model.enums.TimeEnum
import fixtures.FixtureFragment

class LiveScoreEnFragment : BaseTabFragment(R.layout.fragment_live_score_en), View.OnClickListener {
    /**
     * The listeners must be bound first, because the null case relies on callOnClick reaching
     * onClick.
     */
    override fun setupUi() {
        bindDayClicks()
        updateDaySelection()
    }

    var selectedDay: TimeEnum? = null

    private fun highlightDayView(selectedView: TextView) {
        val dayViews = listOf(
            requireView().findViewById<TextView>(R.id.textToday),
            requireView().findViewById<TextView>(R.id.textYesterday),
            requireView().findViewById<TextView>(R.id.textTomorrow),
        )

        // All three tabs are reset before the chosen one is restyled, since the chosen view is one
        // of them.
        styleInactiveTabs(dayViews)

        styleActiveTab(selectedView)
    }

    fun openDayFragment() {
        val day = selectedDay
        if (day != null) {
            parentFragmentManager.beginTransaction().apply {
                // The replace call drops whatever fragment is already in the container. The day
                // travels as a serializable argument under "DAY".
                replace(com.foothub.android.R.id.container, FixtureFragment().apply {
                    val bundle = Bundle(1)
                    bundle.putSerializable("DAY", day)
                    arguments = bundle
                })
                commit()
            }
        }
    }

    fun updateDaySelection() {
        // The non-null cases only restyle the tabs and open no fragment.
        when (selectedDay) {
            null -> {
                requireView().findViewById<TextView>(R.id.textToday).callOnClick()
            }

            TimeEnum.YESTERDAY -> {
                highlightDayView(requireView().findViewById<TextView>(R.id.textYesterday))
            }

            TimeEnum.TODAY -> {
                highlightDayView(requireView().findViewById<TextView>(R.id.textToday))
            }

            TimeEnum.TOMORROW -> {
                highlightDayView(requireView().findViewById<TextView>(R.id.textTomorrow))
            }
        }
    }

    fun bindDayClicks() {
        requireView().findViewById<TextView>(R.id.textTomorrow).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textToday).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textYesterday).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.textToday -> {
                // Tapping the day that is already selected changes nothing, so no new fragment is
                // created.
                if (selectedDay == TimeEnum.TODAY) return
                selectedDay = TimeEnum.TODAY
                highlightDayView(view as TextView)
                openDayFragment()
            }

            R.id.textTomorrow -> {
                if (selectedDay == TimeEnum.TOMORROW) return
                selectedDay = TimeEnum.TOMORROW
                highlightDayView(view as TextView)
                openDayFragment()

            }

            R.id.textYesterday -> {
                if (selectedDay == TimeEnum.YESTERDAY) return
                selectedDay = TimeEnum.YESTERDAY
                highlightDayView(view as TextView)
                openDayFragment()
            }
        }
    }
}
