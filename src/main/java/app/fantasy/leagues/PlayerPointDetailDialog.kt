/*
 * A dialog whose mode is chosen by its constructor. Given a FantasyPlayer, it shows the player's
 * photo, name, position, week points and a three-column grid of score details. Given a code
 * listener, it shows the join-custom-league form, whose confirm button is handled by
 * ViewClickHandler built with this dialog. The player field holds either the FantasyPlayer or the
 * listener, and mode decides how onCreate reads it. Both modes make the window background
 * transparent and size the root view to 80 percent width.
 */
package app.fantasy.leagues

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ViewClickHandler
import app.fantasy2.FantasyPlayer
import app.util2.widthPercent
import app.util2.loadImage as glide
import com.foothub.android.R
import com.google.android.material.button.MaterialButton
import de.hdodenhof.circleimageview.CircleImageView
import fantasy3.FantasyPointAdapter

class PlayerPointDetailDialog : Dialog {


    /**
     * Typed Any because it holds a FantasyPlayer in player-detail mode and the (code) -> Unit
     * listener in join-league mode, so any reader must cast according to mode.
     */
    @JvmField val player: Any
    /**
     * Set once by whichever constructor ran; it selects the layout that onCreate builds.
     */
    private val mode: Int

    constructor(context: Context, player: FantasyPlayer): super(context){
        this.mode = MODE_PLAYER_DETAIL
        this.player = player
    }

    /**
     * In join-league mode the listener is stored in player.
     */
    constructor(context: Context, listener: (code: String) -> Unit): super(context){
        this.mode = MODE_JOIN_LEAGUE
        this.player = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each branch calls super.onCreate before setContentView, so the window exists before the
        // background is set and views are looked up.
        when (mode) {
            MODE_JOIN_LEAGUE -> {
                super.onCreate(savedInstanceState)
                setContentView(R.layout.dialog_join_custom_league)
                window?.setBackgroundDrawableResource(R.color.transparent)

                // The width can only be set after setContentView, because the root view exists
                // only once the layout is inflated.
                findViewById<ConstraintLayout>(R.id.viewRoot).layoutParams.width = widthPercent(80)
                findViewById<MaterialButton>(R.id.textConfirm)
                    .setOnClickListener(ViewClickHandler(this))
            }

            MODE_PLAYER_DETAIL -> {
                super.onCreate(savedInstanceState)
                setContentView(R.layout.dialog_fantasy_point_detail)
                window?.setBackgroundDrawableResource(R.color.transparent)

                setupLayout()
            }
        }
    }

    /**
     * Reached only in player-detail mode, which is where the FantasyPlayer casts in bindPlayer and
     * bindStats hold.
     */
    private fun setupLayout() {
        val layoutRoot = findViewById<ConstraintLayout>(R.id.viewRoot)
        layoutRoot.layoutParams.width = widthPercent(80)

        bindPlayer()
        bindStats()
    }

    private fun bindPlayer() {
        // The cast smart-casts player to FantasyPlayer for the rest of the method; in join-league
        // mode it would throw ClassCastException.
        player as FantasyPlayer

        findViewById<CircleImageView>(R.id.imagePlayer).let {
            // Loads the photo into the circular image through the loadImage extension, imported
            // here as glide, passing ic_default_avatar.
            context.glide(it, player.photo, R.drawable.ic_default_avatar)
        }

        findViewById<TextView>(R.id.textPlayerName).text = player.displayName

        findViewById<TextView>(R.id.textPlayerPosition).let {
            it.text = player.positionCode
            // The position badge background is replaced only when the player has a positionIcon;
            // otherwise the layout's own background stays.
            player.positionIcon?.let { positionIcon ->
                it.background = ContextCompat.getDrawable(it.context, positionIcon)
            }
        }

        findViewById<TextView>(R.id.textWeekPoint).text = player.weekPoint.toString()
    }

    private fun bindStats() {

        // This cast smart-casts player so that scoreDetail can be read below; the toString result
        // is discarded.
        with(player as FantasyPlayer) {
            toString()
        }

        // Each pair is a localized label with its value, and the order of the list sets the order
        // of the grid cells.
        val stats = mutableListOf<Pair<String, Int>>()

        // With no scoreDetail, the list stays empty and the adapter receives no stats.
        player.scoreDetail?.let {
            // A stat is added only when its getter returns non-null, so a player with only a goal
            // and a yellow card gets two cells.
            it.getGamePresence()?.let { gamePresence ->
                stats.add(
                    Pair(
                        context.getString(R.string.gamePresence),
                        gamePresence
                    )
                )
            }

            it.getMoreThan60Presence()?.let { moreThan60Presence ->
                stats.add(
                    Pair(
                        context.getString(R.string.moreThan60Presence),
                        moreThan60Presence
                    )
                )
            }

            it.getGoal()?.let { goal ->
                stats.add(
                    Pair(
                        context.getString(R.string.goalScored),
                        goal
                    )
                )
            }

            // The penalty value is shown under the assistOrPenalty label.
            it.getPenalty()?.let { penalty ->
                stats.add(
                    Pair(
                        context.getString(R.string.assistOrPenalty),
                        penalty
                    )
                )
            }

            it.getYellowCard()?.let { yellowCard ->
                stats.add(
                    Pair(
                        context.getString(R.string.yellowCard),
                        yellowCard
                    )
                )
            }

            it.getRedCard()?.let { redCard ->
                stats.add(
                    Pair(
                        context.getString(R.string.redCard),
                        redCard
                    )
                )
            }

            it.getWinner()?.let { winner ->
                stats.add(
                    Pair(
                        context.getString(R.string.win),
                        winner
                    )
                )
            }

            it.getOwnGoal()?.let { ownGoal ->
                stats.add(
                    Pair(
                        context.getString(R.string.ownGoal),
                        ownGoal
                    )
                )
            }

            it.getLowDefense3Goals()?.let { lowDefense3Goals ->
                stats.add(
                    Pair(
                        context.getString(R.string.scoredMoreThan3Goals),
                        lowDefense3Goals
                    )
                )
            }

            it.getCleanSheet()?.let { cleanSheet ->
                stats.add(
                    Pair(
                        context.getString(R.string.cleanSheets),
                        cleanSheet
                    )
                )
            }
        }

        findViewById<RecyclerView>(R.id.recyclerView).let {
            // Three columns per row: all ten stats would fill rows of 3, 3, 3 and 1.
            it.layoutManager = GridLayoutManager(context, 3)
            // RTL layout direction makes the grid fill each row from the right.
            it.layoutDirection = View.LAYOUT_DIRECTION_RTL
            it.adapter = FantasyPointAdapter(context, stats)
        }
    }

    companion object {
        const val MODE_PLAYER_DETAIL = 0x1
        const val MODE_JOIN_LEAGUE = 0x0
    }
}
