package com.lanlador.cleansheet.data.model.enums

/**
 * The live score day tabs; a fixtures list sends the lowercased name ("today") as its date.
 */
enum class TimeEnum {
    YESTERDAY,
    TODAY,
    TOMORROW
}
