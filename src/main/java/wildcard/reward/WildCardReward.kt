/*
 * Gson model of one wild card reward option: badge, title, description and image strings, read by
 * their JSON keys.
 */
package wildcard.reward

import com.google.gson.annotations.SerializedName

data class WildCardReward(

	@SerializedName("badge")
	val badge: String,

	@SerializedName("description")
	val description: String,

	@SerializedName("image")
	val image: String,

	@SerializedName("title")
	val title: String

)
