/*
 * Gson model of dribble counts; past is Any, taking whatever JSON value arrives.
 */
package player

import com.google.gson.annotations.SerializedName

data class PlayerDribblesModel(
    @SerializedName("attempts") private val attempts: Int,
    @SerializedName("past") private val past: Any,
    @SerializedName("success") private val success: Int
)
