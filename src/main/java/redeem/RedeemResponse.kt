/*
 * Gson model for a redeem reply, holding a per-invite coin amount kept as text, the nested
 * RedeemData and an optional message. totalCoins parses the amount and multiplies it by
 * data.count. For example, "5" with a count of 3 gives "15", and a missing count gives "0".
 */
package redeem

import com.google.gson.annotations.SerializedName

class RedeemResponse {

    @SerializedName("coinPerInvite")
    private lateinit var coinPerInvite: String

    @SerializedName("data")
    lateinit var data: RedeemData
        private set

    @SerializedName("message")
    var message: String? = null
        private set

    val totalCoins: String
        get() = (coinPerInvite.toInt() * data.count).toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RedeemResponse) return false

        if (coinPerInvite != other.coinPerInvite) return false
        if (data != other.data) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = coinPerInvite.hashCode()
        result = 31 * result + data.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GetRedeemResponseModel(coinPerInvite=$coinPerInvite, data=$data, message=$message)"
    }
}
