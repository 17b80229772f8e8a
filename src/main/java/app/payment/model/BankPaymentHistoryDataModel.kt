package app.payment.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * description, paid_at and title may be null; paid_at stays a raw string.
 */
data class BankPaymentHistoryDataModel(
    @b_2("authority")
    val authority: String,

    @b_2("description")
    val description: String?,

    @b_2("paid_at")
    val paid_at: String?,

    @b_2("platform")
    val platform: String,

    @b_2("price")
    val price: Int,

    @b_2("title")
    val title: String?,

    @b_2("success")
    val success: Boolean,

    @b_2("rewardTaken")
    val rewardTaken: Boolean
)
