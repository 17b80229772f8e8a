/*
 * Sends a lineup for a matchday: it converts the players to id arrays, resolves captain, vice
 * captain and superstar ids from their flags, marks which perk switches differ from the saved
 * settings, and runs FantasyLineupLambda in a flow whose results SetLineupCollector posts to
 * lineupLiveData.
 */
package fantasy.lineup

import app.fantasy2.FantasyPlayer
import app.repository.FantasyLineupLambda
import com.lanlador.cleansheet.ui.fantasy.profile.lineup.FantasyLineupViewModel
import fantasy.FantasyPerkState
import fantasy.model.FantasySquadPerkModel
import kotlinx.coroutines.flow.flow

// Отправка lineup
class SetLineupCoroutine(
    private val starters: List<FantasyPlayer>,
    private val substitutes: List<FantasyPlayer>,
    private val viewModel: FantasyLineupViewModel,
    private val settings: FantasySquadPerkModel?,
    private val captainRule: FantasyPerkState,
    private val viceRule: FantasyPerkState,
    private val chipRule: FantasyPerkState,
    private val matchdayId: Int
) {

    /**
     * Every starter and substitute needs a non-null id, or !! throws before anything is sent. The
     * captain is the first captain-flagged player, searching substitutes before starters; if none
     * is flagged, it is the first player who is neither vice captain nor superstar.
     */
    suspend fun collect() {

        // формируем список player ids
        val starterIds =
            starters.map { it.id!! }.toIntArray()

        // формируем bench ids
        val benchIds =
            substitutes.map { it.id!! }.toIntArray()

        // ищем captain player id
        val captainId =
            (substitutes + starters)
                .firstOrNull { it.captain == true }
                ?.id
                ?: (substitutes + starters)
                    .firstOrNull {
                        // Example: starters A (id 1) and B (id 2, vice captain), substitute C (id
                        // 3, superstar), no captain flag. The search order is C, A, B; C is
                        // skipped as superstar, so captainId is 1. viceCaptainId is 2 from B's
                        // flag, and superstarId is 3; it stays null when nobody is flagged.
                        it.viceCaptain != true &&
                                it.superstar != true
                    }
                    ?.id!!

        // ищем vice captain player id
        val viceCaptainId =
            (substitutes + starters)
                .firstOrNull { it.viceCaptain == true }
                ?.id
                ?: (substitutes + starters)
                    .firstOrNull {
                        // Vice captain mirrors the captain search, skipping flagged captains, the
                        // chosen captain and superstars, and throws the same way.
                        it.captain != true &&
                                it.id != captainId &&
                                it.superstar != true
                    }
                    ?.id!!

        // ищем superstar player id
        val superstarId =
            (starters + substitutes)
                .firstOrNull { it.superstar == true }
                ?.id

        // получаем repository
        val repository =
            viewModel.repository

        // отправляем lineup
        flow<Any?> {
            // Each perk flag is sent as null when it matches the current setting and as the rule's
            // state otherwise. For example, an active goldCaptain with captainRule enabled gives
            // null, while a disabled captainRule gives false. With settings null the comparison is
            // against null, so a non-null rule state is sent.
            FantasyLineupLambda(
                repository,
                matchdayId,
                starterIds,
                benchIds,
                captainId,
                viceCaptainId,

                // отправляем только изменённые perk flags
                if (
                    settings?.goldCaptain?.isActive ==
                    captainRule.isEnabled
                )
                    null
                else
                    captainRule.isEnabled,

                if (
                    settings?.goldBench?.isActive ==
                    viceRule.isEnabled
                )
                    null
                else
                    viceRule.isEnabled,

                if (
                    settings?.superstar?.isActive ==
                    chipRule.isEnabled
                )
                    null
                else
                    chipRule.isEnabled,

                superstarId
            )(this)
        }.collect(SetLineupCollector(viewModel))
    }
}
