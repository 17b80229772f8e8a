/*
 * Carries device and app details that Gson maps to JSON keys equal to the property names; only
 * currentTime and apiVersion are non-null.
 */
package device

import com.google.gson.annotations.SerializedName

data class DeviceInfoModel(
    @SerializedName("model") val model: String?,
    @SerializedName("brand") val brand: String?,
    @SerializedName("flavor") val flavor: String?,
    @SerializedName("versionName") val versionName: String?,
    @SerializedName("currentTime") val currentTime: String,
    @SerializedName("apiVersion") val apiVersion: Int
)
