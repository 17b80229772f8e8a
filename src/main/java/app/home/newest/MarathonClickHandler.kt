/*
 * Opens marathonFragment for a tapped marathon and passes only its marathonId, as an Int under
 * "MODEL". The other home handlers put a Serializable object under that same key.
 */
package app.home.newest

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.foothub.android.R
import model.marathon.MarathonDataModel

class MarathonClickHandler(private val fragment: HomeNewestFragment)
    : (View, MarathonDataModel) -> Unit {

    override fun invoke(view: View, marathonDataModel: MarathonDataModel) {
        val navController = NavHostFragment.findNavController(fragment)
        navController.navigate(
            R.id.marathonFragment,
            Bundle().apply {
                putInt("MODEL", marathonDataModel.marathonId)
            }
        )
    }
}
