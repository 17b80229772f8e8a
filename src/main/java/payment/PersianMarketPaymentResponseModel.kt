/*
 * Gson model of a payment response carrying a token, a success flag and an error message.
 */
package payment

import com.google.gson.annotations.SerializedName

data class PersianMarketPaymentResponseModel(
    @SerializedName("token") val token: String,
    @SerializedName("success") val success: Boolean,
    @SerializedName("errorMessage") val errorMessage: String
)
