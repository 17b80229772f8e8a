/*
 * Opens gamePageFragment for a tapped live stream, with its fixture serialized under "MODEL".
 * Streams that have no fixture are ignored.
 */
package app.home.newest

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.foothub.android.R
import app.livestream.LiveStreamDataModel

internal class OnLiveClickedRef(private val receiver: HomeNewestFragment) : Function2<View, LiveStreamDataModel, Unit> {
    override fun invoke(view: View, model: LiveStreamDataModel) {
        val fixture = model.fixture ?: return
        val navController = NavHostFragment.findNavController(receiver)
        navController.navigate(
            R.id.gamePageFragment,
            Bundle().apply {
                // A match row tap uses the same key and destination, so the game page receives a
                // fixture either way.
                putSerializable("MODEL", fixture)
            }
        )
    }
}
