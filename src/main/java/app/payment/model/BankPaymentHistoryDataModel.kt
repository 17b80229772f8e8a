/*
 * Holds one entry of bank payment history parsed by Gson, with fields mapped to the JSON keys
 * named in the annotations.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields by reflection, so a key missing from the JSON can leave a non-null property
 * such as authority holding null.
 */
data class BankPaymentHistoryDataModel(
    @SerializedName("authority")
    val authority: String,

    @SerializedName("description")
    val description: String?,

    @SerializedName("paid_at")
    val paid_at: String?,

    @SerializedName("platform")
    val platform: String,

    @SerializedName("price")
    val price: Int,

    @SerializedName("title")
    val title: String?,

    @SerializedName("success")
    val success: Boolean,

    @SerializedName("rewardTaken")
    val rewardTaken: Boolean
)
