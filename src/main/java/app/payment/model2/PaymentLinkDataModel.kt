/*
 * Gson model of a payment link, where link is declared non-null and amount and authority are
 * nullable.
 */
package app.payment.model2

import com.google.gson.annotations.SerializedName

data class PaymentLinkDataModel(

    @SerializedName("amount")
    val amount: String?,

    @SerializedName("authority")
    val authority: String?,

    @SerializedName("link")
    val link: String
)
