package homeui

import android.view.View
import androidx.lifecycle.viewModelScope
import com.lanlador.cleansheet.ui.home.HomeFragment
import home.dailyreward.isDailyRewardActive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Admin builds only: a long press on the newest tab asks again whether a daily reward is waiting
 * (the home screen opens the reward dialog when it is).
 */
class DailyRewardLongClickListener(private val fragment: HomeFragment) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        fragment.viewModel.viewModelScope.launch(Dispatchers.IO) { fragment.viewModel.isDailyRewardActive() }
        return true
    }
}
