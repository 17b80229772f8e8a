/*
 * One wildcard rules option, read by Gson: its text plus an image reference.
 */
package app.model.wildcard2

import com.google.gson.annotations.SerializedName

data class WildCardRulesOptionsModel(
    @SerializedName("description")
    val description: String,
    @SerializedName("image")
    val image: String
)
