/*
 * Confirmation dialog for buying a league: it fills its layout with the coin count, formatted
 * title, reward, price and image, and hands the decision back through onConfirm.
 */
package app.ui.leaderboard

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.foothub.android.R
import com.google.android.material.button.MaterialButton
import fantasy.season.FantasyLeague
import app.util2.ViewUtils
import app.util2.widthPercent

class BuyLeaderboardDialog(
    val activity: Activity,
    val item: FantasyLeague,
    val coinCount: Int,
    val onConfirm: () -> Unit
) : Dialog(activity) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_buy_leaderboard)
        window?.setBackgroundDrawableResource(R.color.transparent)
        val root = findViewById<LinearLayoutCompat>(R.id.viewRoot)
        // Setting the root width in code overrides whatever width the layout file gives it.
        root.layoutParams.width = widthPercent(80)
        findViewById<TextView>(R.id.textCoin).text = coinCount.toString()
        // The enterLeague string is a format pattern that takes faName as its argument.
        findViewById<TextView>(R.id.textTitle).text =
            context.resources.getString(R.string.enterLeague).format(item.faName)
        findViewById<TextView>(R.id.textReward).text = item.motto.toString()
        findViewById<MaterialButton>(R.id.textConfirm).text = item.priceText.toString()
        val image = findViewById<ImageView>(com.foothub.android.R.id.image)
        ViewUtils.loadImage(activity, image, item.image, R.drawable.place_holder)

        // onConfirm runs before dismiss, so the callback fires while the dialog is still showing;
        // other ways of closing the dialog do not call it from this class.
        findViewById<MaterialButton>(R.id.textConfirm).setOnClickListener {
            onConfirm()
            dismiss()
        }

    }
}
