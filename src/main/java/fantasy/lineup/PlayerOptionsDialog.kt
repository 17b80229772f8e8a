/*
 * Shows an options dialog for one player, with the player's details, switches for captain,
 * vice-captain and superstar, a swap button and a close button. bindPlayer looks up views in the
 * layout that onCreate sets, so onCreate must have run first. bindPlayer redraws everything from
 * its arguments, so calling it again refreshes the switches. onClick changes the player's captain
 * flags directly and then reports the clicked view and player id through onAction, which leaves
 * the host to respond.
 */
package fantasy.lineup

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.fantasy2.FantasyPlayer
import app.util2.widthPercent as dp
import app.util2.loadImage
import app.util2.setTextColorRes
import app.util2.setVisible
import app.util2.showToast

import com.foothub.android.R
import com.google.android.material.button.MaterialButton

import fantasy.FantasyPerkState

class PlayerOptionsDialog(private val activity: Activity, private val onAction: (View, Int?) -> Unit) :
    Dialog(activity), View.OnClickListener {
    /**
     * This stays null until bindPlayer sets it. While it is null, onClick ignores every click,
     * including the dismiss button.
     */
    private var player: FantasyPlayer? = null
    /**
     * This default state is used until bindPlayer replaces it with the caller's state.
     */
    private var perksState: FantasyPerkState = FantasyPerkState()

    fun bindPlayer(player: FantasyPlayer?, perksState: FantasyPerkState) {
        this.perksState = perksState
        this.player = player
        // The player details are filled only for a non-null player, while the three symbol colours
        // below are set in every case.
        player?.let {

            activity.loadImage(
                findViewById(R.id.imagePlayer),
                it.photo,
                R.drawable.ic_default_avatar
            )
            findViewById<TextView>(R.id.textPlayerName).text = it.displayName
            findViewById<TextView>(R.id.textPrice).text = it.formatMarketValue()
            findViewById<TextView>(R.id.textPlayerPosition).also { view ->
                view.text = it.positionCode
                it.positionIcon?.let { icon ->
                    view.background = ContextCompat.getDrawable(activity, icon)
                }
            }
            findViewById<TextView>(R.id.textWeekPoint).text = it.weekPoint.toString()
            findViewById<TextView>(R.id.textTotalPoint).text = it.totalPoint.toString()
            findViewById<TextView>(R.id.textPrice).text = it.formatMarketValue()
            it.team?.let {
                it.loadLogo(findViewById(R.id.imageTeamLogo))
            }
        }
        findViewById<TextView>(R.id.capitanSymbol).setTextColorRes(
            R.color.colorGreenLightV2
        )
        findViewById<TextView>(R.id.viceCapitanSymbol).setTextColorRes(
            R.color.colorRedLightV2
        )
        findViewById<TextView>(R.id.superStarSymbol).setTextColorRes(
            R.color.colorYellowLightV2
        )
        // Each switch shows the active image only when its flag is exactly true; false and null
        // both show the inactive image.
        player?.let {
            findViewById<ImageView>(R.id.switchCapitan).apply {
                if (it.captain == true) {
                    setImageResource(
                        R.drawable.ic_switch_ac
                    )
                } else {
                    setImageResource(
                        R.drawable.ic_switch_de
                    )
                }
            }

            findViewById<ImageView>(R.id.switchViceCapitan).apply {
                if (it.viceCaptain == true) {
                    setImageResource(
                        R.drawable.ic_switch_ac
                    )
                } else {
                    setImageResource(
                        R.drawable.ic_switch_de
                    )
                }
            }

            // An active perk shows the superstar switch and hides the buy text; an inactive perk
            // shows only the buy text. The switch is on only when the perk is enabled and its id
            // matches this player. For example, an enabled perk with id 7 turns the switch on for
            // player 7 and off for player 8, and both show the count.
            if (perksState.isActive) {
                findViewById<ImageView>(R.id.switchSuperStar).setVisible(true)
                findViewById<TextView>(R.id.textBuySuperStar).setVisible(false)
                if (perksState.isEnabled && perksState.id == player?.id) {
                    findViewById<TextView>(R.id.textSuperStarCount).text =
                        perksState.count.toString()
                    findViewById<ImageView>(R.id.switchSuperStar).also {
                        it.setImageResource(R.drawable.ic_switch_ac)
                    }
                } else {
                    findViewById<TextView>(R.id.textSuperStarCount).text =
                        perksState.count.toString()
                    findViewById<ImageView>(R.id.switchSuperStar).also {
                        it.setImageResource(R.drawable.ic_switch_de)
                    }
                }


            } else {
                findViewById<ImageView>(R.id.switchSuperStar).setVisible(false)
                findViewById<TextView>(R.id.textBuySuperStar).setVisible(true)
            }
        }
    }

    override fun onClick(v: View) {
        val thisPlayer = player ?: return
        when (v.id) {
            // The superstar row reports to onAction first. The dialog then stays open when the
            // perk is active and closes when it is not.
            R.id.layoutSuperStarDialog -> {

                onAction(v, thisPlayer.id)
                if (!perksState.isActive) {
                    dismiss()
                }
            }

            // A superstar cannot be vice-captain, so the toast is shown and the method returns
            // without calling onAction. Otherwise the captain flag is cleared before
            // toggleViceCaptain runs, so the two flags are not both set by this step.
            R.id.layoutViceCapitan -> {
                if (thisPlayer.superstar == true) {
                    context.getString(R.string.superStarCantViceCapitan)?.let {
                        activity.showToast(it)
                    }
                    return
                }
                if (thisPlayer.captain == true) {
                    thisPlayer.captain = false
                }
                thisPlayer.toggleViceCaptain()
                onAction(v, thisPlayer.id)
            }
            // This mirrors the vice-captain branch: superstars are refused with a toast, and a set
            // vice-captain flag is cleared before toggleCaptain runs and onAction is called.
            R.id.layoutCapitan -> {
                if (thisPlayer.superstar == true) {
                    context.getString(R.string.superStarCantCapitan)?.let {
                        activity.showToast(it)
                    }
                    return
                }
                if (thisPlayer.viceCaptain == true) {
                    thisPlayer.viceCaptain = false
                }
                thisPlayer.toggleCaptain()
                onAction(v, thisPlayer.id)
            }
            // The swap action is reported before the dialog closes.
            R.id.textSwapPlayer -> {
                onAction(v, thisPlayer.id)
                this.dismiss()
            }
            R.id.textDismiss -> {
                this.dismiss()
            }

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_fantasy_lineup)
        window?.setBackgroundDrawableResource(R.color.transparent)


        // The width comes from widthPercent(80), which is imported under the alias dp.
        findViewById<ConstraintLayout>(R.id.viewRoot).layoutParams.width =
            dp(80)

        // All five click targets route to onClick, which tells them apart by view id.
        findViewById<MaterialButton>(R.id.textSwapPlayer).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layoutSuperStarDialog).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layoutViceCapitan).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layoutCapitan).setOnClickListener(this)
        findViewById<MaterialButton>(R.id.textDismiss).setOnClickListener(this)

    }
}
