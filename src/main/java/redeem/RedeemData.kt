/*
 * Holds a redeem code and count that Gson reads from "code" and "count". Equality and hash compare
 * the raw nullable count, so a missing count differs from an explicit 0, even though count reads 0
 * for both.
 */
package redeem

import com.google.gson.annotations.SerializedName

class RedeemData {

    @SerializedName("code")
    val code: String? = null

    @SerializedName("count")
    private val _count: Int? = null

    val count: Int
        get() = _count ?: 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RedeemData) return false

        if (code != other.code) return false
        if (_count != other._count) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code?.hashCode() ?: 0
        result = 31 * result + (_count?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GetRedeemDataModel(code=$code, count=$_count)"
    }
}
