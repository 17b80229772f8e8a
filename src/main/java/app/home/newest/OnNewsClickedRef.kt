package app.home.newest

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.foothub.android.R
import com.lanlador.cleansheet.data.model.news.HomeNewsModel

internal class OnNewsClickedRef(private val receiver: HomeNewestFragment) : Function2<View, HomeNewsModel, Unit> {
    override fun invoke(view: View, model: HomeNewsModel) {
        val navController = NavHostFragment.findNavController(receiver)
        navController.navigate(
            R.id.newsFragment,
            Bundle().apply {
                // The whole HomeNewsModel goes under "MODEL", so it has to be Serializable for the
                // Bundle.
                putSerializable("MODEL", model)
            }
        )
    }
}
