package com.lanlador.cleansheet.data.model.enums

/**
 * The four states a fixture is shown in.
 */
enum class FixtureStatusShortEnum {
    NOT_STARTED,
    IN_PROGRESS,
    END,
    CANCELLED
}
