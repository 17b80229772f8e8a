package app.home.newest

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.foothub.android.R
import app.news.model.NewsSummary

internal class OnNewsClickedRef(private val receiver: HomeNewestFragment) : Function2<View, NewsSummary, Unit> {
    override fun invoke(view: View, model: NewsSummary) {
        val navController = NavHostFragment.findNavController(receiver)
        navController.navigate(
            R.id.newsFragment,
            Bundle().apply {
                // The whole NewsSummary goes under "MODEL", so it has to be Serializable for the
                // Bundle.
                putSerializable("MODEL", model)
            }
        )
    }
}
