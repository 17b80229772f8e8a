package listeners

import android.view.View
import androidx.navigation.NavController
import com.foothub.android.R

/** The chat button: opens the chat screen. */
class NavMenuClickHandler(private val navController: NavController) : View.OnClickListener {
    override fun onClick(view: View) {
        navController.navigate(R.id.chatFragment, null, null)
    }
}
