package com.lanlador.cleansheet.data.model.enums

/**
 * A fixture's detailed status, read from the API's short status code (FixtureStatusModel).
 */
enum class FixtureEnum {
    NOT_STARTED,
    FIRST_HALF,
    HALF_TIME,
    SECOND_HALF,
    EXTRA_TIME,
    BREAK_TIME_IN_EXTRA_TIME,
    PENALTY,
    MATCH_FINISHED,
    MATCH_FINISHED_AFTER_EXTRA_TIME,
    MATCH_FINISHED_AFTER_PENALTY,
    MATCH_SUSPENDED,
    MATCH_INTERRUPTED,
    MATCH_POSTPONED,
    MATCH_CANCELLED,
    MATCH_ABANDONED,
    TECHNICAL_LOSS,
    WALKOVER,
    TIME_TO_BE_DEFINED,
    DEFAULT
}
