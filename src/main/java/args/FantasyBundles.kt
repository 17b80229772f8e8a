package args

import android.os.Bundle
import androidx.core.os.bundleOf

/** Arguments of the fantasy screens: two keys with their values. */
object FantasyBundles {
    fun create(firstKey: String, firstValue: Any?, secondKey: String, secondValue: Any?): Bundle =
        bundleOf(firstKey to firstValue, secondKey to secondValue)
}
