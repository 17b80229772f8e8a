/*
 * Shows a centered dialog to buy or sell one FantasyPlayer, and passes that player to onConfirm
 * only when the confirm button is tapped. onCreateView inflates the layout, and onViewCreated
 * fills in the photo, name, price and position through findView, which caches lookups in views
 * until onDestroyView clears them. onStart sizes and styles the dialog window. The buying flag
 * picks the title, the confirm label and the button tint, and both buttons send their clicks to
 * onClick, which dismisses the dialog.
 */
package app.transfer

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import app.fantasy2.FantasyPlayer

import com.foothub.android.R
import com.google.android.material.button.MaterialButton

import de.hdodenhof.circleimageview.CircleImageView

import app.util2.ViewUtils
import app.util2.tintBackground
import app.util2.widthPercent
import androidx.core.content.ContextCompat

/**
 * buying selects the wording and tint, and onConfirm receives the same player instance passed
 * here.
 */
class TransferPlayerDialogFragment(
    private val buying: Boolean,
    private val player: FantasyPlayer,
    private val onConfirm: (FantasyPlayer) -> Unit,
) : DialogFragment(), View.OnClickListener {

    /**
     * Entries are dropped only when onDestroyView runs; until then, a cached view is returned for its id.
     */
    private val views = mutableMapOf<Int, View>()

    // Looks up a view in the fragment's root view and caches it by id
    private fun <T : View> findView(id: Int): T? =
        views.getOrPut(id) { view?.findViewById<T?>(id) ?: return null } as T

    /**
     * attachToRoot is false because the fragment attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_fantasy_transfer_player, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy, so keeping them would make findView
        // return stale views once the view is recreated.
        views.clear()
    }

    /**
     * Window settings are applied here because the dialog exists by onStart, and the transparent
     * background lets the layout's own background show in place of the default dialog frame.
     */
    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.setLayout(widthPercent(80), WindowManager.LayoutParams.WRAP_CONTENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setGravity(Gravity.CENTER)
        }
    }

    /**
     * Every lookup below uses !!, so each id must exist in the inflated layout or this method
     * throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val ctx = requireContext()

        ViewUtils.loadImage(ctx, findView<CircleImageView>(R.id.imagePlayer)!!,
            player.photo, R.drawable.ic_default_avatar)

        findView<TextView>(R.id.textPlayerName)!!.text = player.displayName
        findView<TextView>(R.id.textPrice)!!.text = player.formatMarketValue()

        // When positionIcon is null, the position text keeps the background from the layout.
        findView<TextView>(R.id.textPlayerPosition)!!.apply {
            text = player.positionCode
            player.positionIcon?.let { background = ContextCompat.getDrawable(requireContext(), it) }
        }

        // The title and the confirm button use the same string, and only that string and the tint
        // color differ between buying and selling.
        if (buying) {
            findView<TextView>(R.id.textTitle)!!.text = getString(R.string.buyPlayer)
            findView<MaterialButton>(R.id.textConfirm)!!.run {
                text = getString(R.string.buyPlayer)
                tintBackground(R.color.colorBlueV2)
            }
        } else {
            findView<TextView>(R.id.textTitle)!!.text = getString(R.string.sellPlayer)
            findView<MaterialButton>(R.id.textConfirm)!!.run {
                text = getString(R.string.sellPlayer)
                tintBackground(R.color.colorGreenLightV2)
            }
        }

        // Both buttons share this fragment as their listener, so onClick tells them apart by view
        // id.
        findView<MaterialButton>(R.id.textConfirm)!!.setOnClickListener(this)
        findView<MaterialButton>(R.id.textDismiss)!!.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.textConfirm -> {
                // onConfirm runs before dismiss; both buttons then dismiss the same way,
                // so only confirm fires the callback.
                onConfirm(player)
                dismiss()
            }
            R.id.textDismiss -> dismiss()
        }
    }
}
