package app.common

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import app.nativeads.NativeAdsData

/**
 * Click on a server-provided banner that AdManager.addAdToLayout placed in [layout]: counts one
 * click of [item] (saved at once through the manager's UserPrefs, like the show count) and opens
 * the item's link in whatever app handles it. An item without a link is still counted.
 */
class AdClickListener(
    private val item: NativeAdsData,
    private val adManager: AdManager,
    private val layout: FrameLayout
) : View.OnClickListener {

    override fun onClick(view: View?) {
        adManager.spManager.saveCounterData(item.toCounterData().apply { incrementClicks() })

        val link = item.link
        if (link.isNullOrBlank()) return
        val context = layout.context
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link.trim()))
        // Outside an activity (an application context) the browser needs a task of its own.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app handles the link: the click is counted and nothing opens.
            e.printStackTrace()
        }
    }
}
