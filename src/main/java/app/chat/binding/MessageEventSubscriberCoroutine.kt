/*
 * Subscribes the live query client to every Message object, with no query constraints. Incoming
 * events go to a ChatEventObserver built from the view model's repository and its messageEvent.
 */
package app.chat.binding

import app.message.Message
import app.repository.ChatEventObserver
import com.lanlador.cleansheet.ui.chat.ChatViewModel
import com.parse.ParseQuery
import com.parse.livequery.ParseLiveQueryClient

fun ChatViewModel.subscribeToMessageEvents(liveQueryClient: ParseLiveQueryClient) {
        val chatRepository = repository
        val eventLiveData = messageEvent
        val query = ParseQuery.getQuery(Message::class.java)
        val subscriptionHandling = liveQueryClient.subscribe(query)
        subscriptionHandling.handleEvents(ChatEventObserver(chatRepository, eventLiveData))

}
