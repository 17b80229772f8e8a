package app.ralvedex.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * value is untyped and nullable, so callers must check its runtime type.
 */
data class MatchFactStatisticModel(

    @b_2("type")
    val type: String,

    @b_2("value")
    val value: Any?
)
