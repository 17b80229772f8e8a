package com.lanlador.cleansheet.data.model.enums

/**
 * The match facts shown on the match page, in display order. type is the statistic's name in the
 * API; section groups them: 1 shots and possession, 2 passes, 3 the rest.
 */
enum class RalveDexEnum(val type: String, val section: Int) {
    SHOTS_ON_GOAL("Shots on Goal", 1),
    SHOTS_OFF_GOAL("Shots off Goal", 1),
    SHOTS_INSIDE_BOX("Shots insidebox", 1),
    SHOTS_OUTSIDE_BOX("Shots outsidebox", 1),
    TOTAL_SHOTS("Total Shots", 1),
    BLOCK_SHOTS("Blocked Shots", 1),
    FOULS("Fouls", 3),
    CORNER_KICKS("Corner Kicks", 3),
    OFFSIDES("Offsides", 3),
    BALL_POSSESSION("Ball Possession", 1),
    YELLOW_CARDS("Yellow Cards", 3),
    RED_CARDS("Red Cards", 3),
    GOALKEEPER_SAVES("Goalkeeper Saves", 3),
    TOTAL_PASSES("Total passes", 2),
    PASSES_ACCURATE("Passes accurate", 2),
    PASSES_CORRECT_PERCENT("Passes %", 2);

    companion object {
        /** Each fact by its API statistic type. */
        val map: Map<String, RalveDexEnum> = values().associateBy { it.type }

        fun getSection(e: RalveDexEnum) = e.section
    }
}
