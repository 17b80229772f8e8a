package player

import com.google.gson.annotations.SerializedName as b_2

data class PlayerSubstitutesModel(
    @b_2("bench")
    val bench: Int,
    @b_2("in")
    val `in`: Int,
    @b_2("out")
    val out: Int
)
