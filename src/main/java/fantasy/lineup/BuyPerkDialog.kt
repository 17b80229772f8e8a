/*
 * Shows a confirmation dialog for buying a perk, with the user's gem balance, the gems the perk
 * costs and its count, then fills the title, description and icon to match the perk type. The
 * confirm button hands the same FantasyPerkState back through onConfirm and then closes the
 * dialog, while the dismiss button only closes it. All views are looked up in onCreate after
 * setContentView, so the layout has to be set before any of them are touched.
 */
package fantasy.lineup

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import app.util2.widthPercent as dp

import com.foothub.android.R
import com.google.android.material.button.MaterialButton
import com.lanlador.cleansheet.data.model.enums.FantasyPerkEnum

import fantasy.FantasyPerkState

class BuyPerkDialog(
    activity: Activity,
    private val gemCount: Int,
    private val model: FantasyPerkState,
    private val onConfirm: (FantasyPerkState) -> Unit
) :
    Dialog(activity), View.OnClickListener {

    /**
     * Both buttons reach this method because onCreate registers the dialog as their listener.
     * onConfirm runs before dismiss, so the callback gets the model while the dialog is still
     * showing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.textConfirm -> {
                onConfirm(model)
                dismiss()
            }
            R.id.textDismiss -> {
                dismiss()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_fantasy_lineup_buy_perk)
        // Clears the default dialog window background so that only the layout's own background is
        // drawn.
        window?.setBackgroundDrawableResource(R.color.transparent)


        // The width comes from widthPercent(80), which is imported under the alias dp.
        findViewById<LinearLayoutCompat>(R.id.viewRoot).layoutParams.width =
            dp(80)

        findViewById<MaterialButton>(R.id.textConfirm).setOnClickListener(this)
        findViewById<MaterialButton>(R.id.textDismiss).setOnClickListener(this)
        findViewById<TextView>(R.id.textGem).text = gemCount.toString()
        findViewById<TextView>(R.id.textGemNeeded).text = model.gemNeeded.toString()
        findViewById<TextView>(R.id.textPerkCount).text = model.count.toString()
        // Any other perk type falls into the empty else branch, which leaves the layout's default
        // title, description and image in place.
        when (model.type) {
            FantasyPerkEnum.SUPER_STAR -> {
                findViewById<TextView>(R.id.textTitle).text =
                    context.getString(R.string.superStar)
                findViewById<TextView>(R.id.textDesc).text =
                    context.getString(R.string.superStarDesc)
                findViewById<ImageView>(R.id.imagePerk).setImageResource(
                    R.drawable.ic_superstar
                )
            }
            FantasyPerkEnum.ROYAL_CAPITAN -> {
                findViewById<TextView>(R.id.textTitle).text =
                    context.getString(R.string.royalCapitan)
                findViewById<TextView>(R.id.textDesc).text =
                    context.getString(R.string.royalCapitanDesc)
                findViewById<ImageView>(R.id.imagePerk).setImageResource(
                    R.drawable.ic_goldencapitan
                )
            }
            FantasyPerkEnum.BENCH_BOOST -> {
                findViewById<TextView>(R.id.textTitle).text =
                    context.getString(R.string.benchBoost)
                findViewById<TextView>(R.id.textDesc).text =
                    context.getString(R.string.benchBoostDesc)
                findViewById<ImageView>(R.id.imagePerk).setImageResource(
                    R.drawable.ic_goldenbench
                )
            }
            else -> {

            }
        }

    }

}
