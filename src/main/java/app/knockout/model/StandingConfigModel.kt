/*
 * Gson-mapped standing band holding a colour string, a description and a position.
 */
package app.knockout.model

import com.google.gson.annotations.SerializedName

data class StandingConfigModel(
    @SerializedName("color")
    var color: String = "",
    @SerializedName("desc")
    var desc: String ="",
    @SerializedName("pos")
    var pos: Int =0
)
