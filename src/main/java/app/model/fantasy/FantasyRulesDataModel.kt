/*
 * Fantasy rules entry that Gson fills from the named JSON keys; every field is nullable, and
 * Serializable lets it go into a Bundle.
 */
package app.model.fantasy

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class FantasyRulesDataModel(
    @SerializedName("banner") val banner: String?,
    @SerializedName("context") val context: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("icon") val icon: String?,
    @SerializedName("title") val title: String?,
): Serializable
