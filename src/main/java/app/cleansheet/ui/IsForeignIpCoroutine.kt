/*
 * Launches a viewModelScope coroutine that stores the repository's foreign-IP check in
 * premiumFlag.
 */
package app.cleansheet.ui

import androidx.lifecycle.viewModelScope
import com.lanlador.cleansheet.ui.SharedVM
import kotlinx.coroutines.launch

internal fun SharedVM.isForeignIp() = viewModelScope.launch {
    premiumFlag.value = loginRepository.isForeignIp()
}
