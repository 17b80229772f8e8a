package app.chat.binding

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Clicks on a chat row's block (kind 0) and reply (kind 1) icons and on its bubble (kind 2): the
 * adapter's onItemAction gets the clicked view, the row's message and the message it replies to.
 * The chat screen tells them apart by the view's id.
 */
class MessageClickListener(
    private val adapter: ChatAdapter,
    private val holder: ChatAdapter.BaseMessageViewHolder<*>,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val position = holder.adapterPosition
        // A row that is being removed has no position.
        if (position != RecyclerView.NO_POSITION) {
            val item = adapter.items[position]
            adapter.onItemAction(view, item, item.replayMessage)
        }
    }
}

/**
 * Clicks on a chat row's report icon (kind 0) and its image (kind 1), handed on as
 * MessageClickListener does.
 */
class ReportClickListener(
    adapter: ChatAdapter,
    holder: ChatAdapter.BaseMessageViewHolder<*>,
    kind: Int
) : View.OnClickListener by MessageClickListener(adapter, holder, kind)
