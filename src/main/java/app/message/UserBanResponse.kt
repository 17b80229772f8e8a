/*
 * Holds one ban record parsed by Gson, with each field bound to its JSON key by SerializedName.
 * Only reason can be read from outside, and equality, hashing and printing cover all five fields.
 */
package app.message

class UserBanResponse {
    @com.google.gson.annotations.SerializedName("id")
    private var id = 0

    @com.google.gson.annotations.SerializedName("user_id")
    private var userId = 0

    @com.google.gson.annotations.SerializedName("reason")
    var reason: String? = null
        private set

    @com.google.gson.annotations.SerializedName("created_at")
    private var createdAt: String? = null

    @com.google.gson.annotations.SerializedName("updated_at")
    private var updatedAt: String? = null

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is UserBanResponse) return false
        val that = o
        if (id != that.id) return false
        if (userId != that.userId) return false
        // Null-aware match: two nulls count as equal, a null against a value does not; the next
        // line applies the same test to createdAt and updatedAt.
        if (if (reason != null) reason != that.reason else that.reason != null) return false
        return if (if (createdAt != null) createdAt != that.createdAt else that.createdAt != null) false else !if (updatedAt != null) updatedAt != that.updatedAt else that.updatedAt != null
    }

    override fun hashCode(): Int {
        // Combines the fields with multiplier 31, and null strings add 0; e.g. id 1 and userId 2
        // give 31*1+2 = 33 before the strings are folded in.
        var result = id
        result = 31 * result + userId
        result = 31 * result + if (reason != null) reason.hashCode() else 0
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("UserBanResponseModel(id=").append(id)
        sb.append(", user_id=").append(userId)
        sb.append(", reason=").append(reason)
        sb.append(", created_at=").append(createdAt)
        sb.append(", updated_at=").append(updatedAt)
        sb.append(')')
        return sb.toString()
    }
}
