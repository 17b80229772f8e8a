/*
 * Gson model of a daily reward's coin amount and active flag, where the flag is read through
 * isActive() rather than a property.
 */
package app.dailyreward

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class DailyRewardActiveModel(
    @SerializedName("coin")
    val coin: Int,
    @SerializedName("isActive")
    private val active: Boolean,
) : Serializable {
    fun isActive() = active

    override fun toString(): String = "DailyRewardActiveModel(coin=$coin, isActive=$active)"
}
