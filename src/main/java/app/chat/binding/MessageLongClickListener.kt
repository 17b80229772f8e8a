/*
 * Copies a message's text to the clipboard as plain text and shows a confirmation toast.
 */
package app.chat.binding

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.util2.ViewUtils
import com.foothub.android.R

class MessageLongClickListener (
    val adapter: ChatAdapter,
    val item: ChatAdapter.BaseMessageViewHolder<*>):
    View.OnLongClickListener
{
    override fun onLongClick(view: View?): Boolean {
        val clipboard = adapter.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText("text", item.messageText.text.toString())
        clipboard.setPrimaryClip(clip)
        ViewUtils.showToastWithDefaults(
            adapter.context, adapter.context.getString(R.string.messageWasCopied))
        // Returning true consumes the long press, so no ordinary click follows it.
        return true

    }
}
