/*
 * Gson-mapped coach with an id, a name and a photo string, none of them nullable.
 */
package app.team

import com.google.gson.annotations.SerializedName

data class CoachModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("photo")
    val photo: String
)
