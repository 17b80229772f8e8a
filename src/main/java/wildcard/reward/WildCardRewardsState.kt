/*
 * Gson model of wild card rewards for one league and season, with header and text. Options maps
 * each string key to its WildCardReward.
 */
package wildcard.reward

import com.google.gson.annotations.SerializedName

data class WildCardRewardsState(

	@SerializedName("description")
	val description: String,

	@SerializedName("header")
	val header: String,

	@SerializedName("id")
	val id: Int,

	@SerializedName("leagueId")
	val leagueId: Int,

	@SerializedName("options")
	val options: HashMap<String, WildCardReward>,

	@SerializedName("season")
	val season: Int,

	@SerializedName("title")
	val title: String

)
