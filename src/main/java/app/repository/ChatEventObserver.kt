package app.repository

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.message.Message
import com.lanlador.cleansheet.data.model.enums.EventEnum
import com.parse.ParseQuery
import com.parse.livequery.SubscriptionHandling

/**
 * Live-query handler for chat messages: each create, update or delete is handed to eventLiveData as
 * (event, message) on the main thread, one value per event; enter and leave events are dropped.
 */
class ChatEventObserver(
    repository: ChatRepository,
    private val eventLiveData: MutableLiveData<Pair<EventEnum, Message>>
) : SubscriptionHandling.HandleEventsCallback<Message> {

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onEvents(query: ParseQuery<Message>, event: SubscriptionHandling.Event, message: Message) {
        val type = when (event) {
            SubscriptionHandling.Event.CREATE -> EventEnum.CREATE
            SubscriptionHandling.Event.UPDATE -> EventEnum.UPDATE
            SubscriptionHandling.Event.DELETE -> EventEnum.DELETE
            else -> return
        }
        // setValue rather than postValue, so events that arrive together are not merged into one.
        mainHandler.post { eventLiveData.value = type to message }
    }
}
