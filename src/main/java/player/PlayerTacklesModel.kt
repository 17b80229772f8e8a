package player

import com.google.gson.annotations.SerializedName as b_2

data class PlayerTacklesModel(
    @b_2("blocks")
    val blocks: Int,
    @b_2("interceptions")
    val interceptions: Int?,
    @b_2("total")
    val total: Int
)
