package wildcard2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.lanlador.cleansheet.ui.wild_card.feed.WildCardFeedFragment

/**
 * Base class representing a wild card view on the feed.
 */
abstract class BaseWildCardView(
    val fragment: WildCardFeedFragment,
    layout: Int,
) {
    /** Underlying view rendered by this wild card. */
    val view: View =
        LayoutInflater.from(context).inflate(layout, null, false)

    /** Context of the hosting fragment. */
    val context: Context
        get() = fragment.requireContext()
}
