/*
 * Carries a message and a code read from JSON, and lets callers extend the message text in place.
 */
package app.response

class MessageResponseModel {
    @com.google.gson.annotations.SerializedName("message")
    var message: String? = null
        private set

    @com.google.gson.annotations.SerializedName("code")
    var code: String? = null
        private set
    fun appendMessage(text: String?) {
        // Does nothing when either side is null; otherwise appends a space, a newline, a space and
        // the text, e.g. "Bad" plus "retry" gives "Bad \n retry".
        if (message == null || text == null) return
        message += " \n $text"
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is MessageResponseModel) return false
        val that = o
        if (if (message != null) message != that.message else that.message != null) return false
        return if (if (code != null) code != that.code else that.code != null) false else true
    }

    override fun hashCode(): Int {
        // Null fields add 0 to the 31-based hash, matching equals, which treats two nulls as
        // equal.
        var result = if (message != null) message.hashCode() else 0
        result = 31 * result + if (code != null) code.hashCode() else 0
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("MessageResponseModel(message=").append(message)
        sb.append(", code=").append(code)
        sb.append(')')
        return sb.toString()
    }
}
