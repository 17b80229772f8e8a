/*
 * Gson-mapped payment gateway entry: id, name, type, icon, banner, decription text and a bank
 * flag, each defaulting to empty, zero or false.
 */
package payment2

import com.google.gson.annotations.SerializedName

data class PaymentGatewayDataModel(
    @SerializedName("banner")
    val banner: String = "",

    @SerializedName("decription")
    val decription: String = "",

    @SerializedName("gatewayId")
    val gatewayId: Int = 0,

    @SerializedName("icon")
    val icon: String = "",

    @SerializedName("isBank")
    val isBank: Boolean = false,

    @SerializedName("name")
    val name: String = "",

    @SerializedName("type")
    val type: String = ""
)
