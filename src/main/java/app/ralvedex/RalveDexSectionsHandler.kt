/*
 * Fills the match facts screen from a successful result. invoke casts its argument to a success
 * and splits the facts into sections. It then passes true to setVisibility for the detail view and
 * false for the no-records text, and gives each section's RecyclerView a new RalveDexAdapter. Ball
 * possession and correct pass percent are left out of their lists and shown instead as text labels
 * and rounded progress bars. Every call replaces the previous adapters.
 */
package app.ralvedex

import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import api.ApiResult
import com.foothub.android.R
import com.lanlador.cleansheet.data.model.enums.RalveDexEnum
import com.mackhartley.roundedprogressbar.RoundedProgressBar
import app.util2.parsePercent
import app.util2.setVisible as setVisibility
import app.ralvedex.model.MatchFactDataModel

/**
 * Observer callback for a successful result. It splits facts by RalveDexEnum.getSection into 1
 * (shots), 2 (passes) and 3 (other).
 */
class RalveDexSectionsHandler(val fragment: RalveDexFragment) :
    (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        // The cast throws ClassCastException for any value other than a success. If value is null,
        // all three lists are null, so no adapter is set, yet the detail view is still switched
        // on.
        val shots = (p0 as ApiResult.Success<List<MatchFactDataModel>>).value?.filter {
            RalveDexEnum.getSection(it.ralveDexEnum) == 1
        }
        // After the as cast above, p0 is smart-cast to the success type, so no second cast is
        // needed.
        val passes = p0.value?.filter { RalveDexEnum.getSection(it.ralveDexEnum) == 2 }
        val other = p0.value?.filter { RalveDexEnum.getSection(it.ralveDexEnum) == 3 }

        fragment.requireView()
            .findViewById<NestedScrollView>(R.id.layoutDetail).setVisibility(
                true
            )
        fragment.requireView().findViewById<TextView>(R.id.textNoMatchRecords).setVisibility(
            false
        )
        shots?.let { shotList ->
            fragment.requireView().findViewById<RecyclerView>(R.id.recycleShots).apply {
                // Possession is taken out of the row list because it gets its own labels and bar
                // below.
                this.adapter = RalveDexAdapter(
                    fragment.requireContext(),
                    shotList.filter { it.ralveDexEnum != RalveDexEnum.BALL_POSSESSION }
                )
            }

            // Only the first possession item is used; if the section has none, the possession
            // labels and bar are left as they were.
            shotList.firstOrNull { it.ralveDexEnum == RalveDexEnum.BALL_POSSESSION }
                ?.let { possesion ->
                    fragment.requireView().findViewById<TextView>(R.id.textAwayPossession).text =
                        possesion.away
                    fragment.requireView().findViewById<TextView>(R.id.textHomePossession).text =
                        possesion.home

                    // Ties go to the away branch; for away 40 and home 60 the else branch runs,
                    // setting the bar to 60 and rotating it by 180 so it fills from the home side.
                    if (parsePercent(possesion.away) >= parsePercent(
                            possesion.home
                        )
                    ) {
                        fragment.requireView()
                            .findViewById<RoundedProgressBar>(R.id.progressBarPossession)
                            .apply {
                                setProgressPercentage(
                                    parsePercent(possesion.away),
                                    true
                                )
                                rotation = 0f
                            }
                    } else if (parsePercent(possesion.home) > parsePercent(
                            possesion.away
                        )
                    ) {
                        fragment.requireView()
                            .findViewById<RoundedProgressBar>(R.id.progressBarPossession)
                            .apply {
                                setProgressPercentage(
                                    parsePercent(possesion.home),
                                    true
                                )
                                rotation = 180f
                            }
                    }
                }
        }

        passes?.let {
            fragment.requireView().findViewById<RecyclerView>(R.id.recyclePass).apply {
                // Correct pass percent is left out of the rows and shown as two labels and two
                // bars instead.
                this.adapter = RalveDexAdapter(
                    fragment.requireContext(),
                    it.filter { it.ralveDexEnum != RalveDexEnum.PASSES_CORRECT_PERCENT }
                )
            }
            it.firstOrNull { it.ralveDexEnum == RalveDexEnum.PASSES_CORRECT_PERCENT }
                ?.let { correctPassPercent ->
                    fragment.requireView()
                        .findViewById<TextView>(R.id.textAwayPassPercent).text =
                        correctPassPercent.away
                    fragment.requireView()
                        .findViewById<TextView>(R.id.textHomePassPercent).text =
                        correctPassPercent.home

                    // Each side's bar shows its own percentage without comparing the two, unlike
                    // the single possession bar.
                    fragment.requireView()
                        .findViewById<RoundedProgressBar>(R.id.progressBarHomePassPercent)
                        .apply {
                            setProgressPercentage(
                                parsePercent(correctPassPercent.home),
                                true
                            )
                        }

                    fragment.requireView()
                        .findViewById<RoundedProgressBar>(R.id.progressBarAwayPassPercent)
                        .apply {
                            setProgressPercentage(
                                parsePercent(correctPassPercent.away),
                                true
                            )
                        }
                }
        }

        other?.let {
            fragment.requireView().findViewById<RecyclerView>(R.id.recycleOther).apply {
                // The third section has no special item, so every fact in it becomes a row.
                this.adapter = RalveDexAdapter(
                    fragment.requireContext(),
                    it
                )
            }
        }
    }
}
