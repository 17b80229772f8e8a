/*
 * Launches a coroutine that collects getTodayMatches for currentPage with fixed arguments 1 and 20
 * and assigns each emission to fixtureLiveData.value, which needs the main thread.
 */
package zalrolio

import com.lanlador.cleansheet.ui.fantasy.profile.ZalroLioViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.collectTodayMatches(viewModel: ZalroLioViewModel, currentPage: Int) {
    launch {
        viewModel.fixtureRepository
            .getTodayMatches(currentPage, 1, 20)
            .collect {
                viewModel.fixtureLiveData.value = it
            }
    }
}
