/*
 * Gson model of one payment record; time, coin and price are declared nullable, unlike success and
 * the tracking code.
 */
package payment

import com.google.gson.annotations.SerializedName

data class PaymentHistoryModel(
    @SerializedName("success") val success: Boolean,
    @SerializedName("trackingCode") val trackingCode: String,
    @SerializedName("time") val time: String?,
    @SerializedName("coin") val coin: String?,
    @SerializedName("price") val price: String?
)
