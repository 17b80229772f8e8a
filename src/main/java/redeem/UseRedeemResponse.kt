/*
 * Gson model that holds only the reply "message". That message alone decides equality and hash,
 * and its setter is private, so deserialization fills it.
 */
package redeem

import com.google.gson.annotations.SerializedName

class UseRedeemResponse {

    @SerializedName("message")
    lateinit var message: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UseRedeemResponse) return false

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "UseRedeemResponseModel(message=$message)"
    }
}
