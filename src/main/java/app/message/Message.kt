/*
 * Wraps a stored Parse "Message" record: each read-only property reads one column through the
 * ParseObject getters, keyed by the name fields above it. pendingText and flagged are plain fields
 * that this class never reads from the record or writes to it. Two messages compare equal when
 * their objectId values match.
 */
package app.message

import com.parse.ParseClassName
import com.parse.ParseFile
import com.parse.ParseObject
import java.io.Serializable

@ParseClassName("Message")
class Message : ParseObject(), Serializable {

    val descriptionKey = "description"
    val replayMessageKey = "replayMessage"
    val imageKey = "image"
    val nickNameKey = "nickName"
    val avatarKey = "avatar"
    val userIdKey = "userId"
    val reportCountKey = "reportCount"

    var pendingText: String? = null
    var flagged: Boolean = false

    val description: String
        get() {
            val string = getString(descriptionKey)
            // Null, empty and whitespace-only text all yield "", so the result is never null;
            // other text is trimmed, e.g. "  hi " gives "hi".
            return when {
                string.isNullOrBlank() -> ""
                else -> string.trim()
            }
        }

    val replayMessage: Message?
        get() = getParseObject(replayMessageKey) as Message?


    val image: ParseFile?
        get() = getParseFile(imageKey)


    val nickName: String?
        get() = getString(nickNameKey)


    val avatar: String?
        get() = getString(avatarKey)


    val userId: Int
        get() = getInt(userIdKey)

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is Message -> {
                other.objectId == this.objectId
            }
            else -> super.equals(other)
        }
    }

    override fun toString(): String {
        return "userId: $userId , nickName: $nickName "
    }
}
