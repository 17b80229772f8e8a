package app.selectname

import com.lanlador.cleansheet.ui.select_name.SelectNameViewModel
import java.io.File

/**
 * Work of the coroutine launched by SelectNameViewModel.saveUser: saves the user through
 * the repository and forwards every emitted state to the view model.
 */
class SaveUserCoroutine(
    val viewModel: SelectNameViewModel,
    val name: String,
    val subtitle: String?,
    val avatarFile: File
) {
    suspend fun execute() {
        val flow = viewModel.repository.saveUser(name, subtitle, avatarFile)
        // collect suspends until the repository flow completes, so execute returns only after the
        // last state has been forwarded.
        flow.collect(UserStateCollector(viewModel))
    }
}
