package app.sport

import api.ApiResult
import app.repository.SportEventLoader
import com.lanlador.cleansheet.ui.live.tabs.events.TorteZaViewModel
import kotlinx.coroutines.flow.flow

/**
 * Only the first page of up to 50 events is requested. Each emitted result is posted to events.
 */
suspend fun TorteZaViewModel.fetchTorteZa() {
	val flow = flow<ApiResult<*>> { SportEventLoader(
		repository,
		offset = 1,
		count = 50
	)(this) }
	
	flow.collect { result -> events.postValue(result) }
}
