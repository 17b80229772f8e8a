package com.lanlador.cleansheet.data.model.enums

/**
 * The order of the fantasy player market; value is the API's sortBy: total points, week points,
 * price and name, each ascending then descending.
 */
enum class PlayerSortEnum(val value: String) {
    TOTAL_ASC("1"),
    TOTAL_DESC("2"),
    WEEK_ASC("3"),
    WEEK_DESC("4"),
    PRICE_ASC("5"),
    PRICE_DESC("6"),
    NAME_ASC("7"),
    NAME_DESC("8")
}
