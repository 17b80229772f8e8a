package com.lanlador.cleansheet.data.model.enums

/** A match prediction as the API numbers it (PredictMatch's predict, a prediction's result). */
enum class PredictEnum(val value: Int) {
    NOT_SELECTED(0),
    HOME_WIN(1),
    AWAY_WIN(2),
    TIE(3)
}
