package app.leaderboard

import com.google.gson.annotations.SerializedName

/**
 * The user's wallet from Credit/Coin: coin and gem balances. Screens read the coin balance under
 * several names and the gem balance as count.
 */
data class LeaderboardEntry(
    @SerializedName("coin")
    val coin: Int = 0,
    @SerializedName("gem")
    val gem: Int = 0
) {
    val coins: Int get() = coin
    val coinCount: Int get() = coin
    val amount: Int get() = coin
    val currentPage: Int get() = coin
    val count: Int get() = gem
}
