package app.sport

import app.repository.SportEventLoader
import com.lanlador.cleansheet.ui.live.tabs.events.TorteZaViewModel
import kotlinx.coroutines.flow.flow

/**
 * Only the first page of up to 50 events is requested. Each emitted result replaces events.value.
 */
suspend fun TorteZaViewModel.fetchTorteZa() {
	val flow = flow(SportEventLoader(
		repository,
		page = 1,
		pageSize = 50
	))
	
	flow.collect { result -> events.value = result }
}
