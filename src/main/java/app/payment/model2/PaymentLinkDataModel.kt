package app.payment.model2

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only link is non-null. amount and authority may be absent.
 */
data class PaymentLinkDataModel(

    @b_2("amount")
    val amount: String?,

    @b_2("authority")
    val authority: String?,

    @b_2("link")
    val link: String
)
