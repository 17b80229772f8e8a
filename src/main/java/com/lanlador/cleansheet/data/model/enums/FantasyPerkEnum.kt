package com.lanlador.cleansheet.data.model.enums

/**
 * The kind of a fantasy lineup perk; NOT_DEFINED when none is set.
 */
enum class FantasyPerkEnum {
    SUPER_STAR,
    ROYAL_CAPITAN,
    BENCH_BOOST,
    NOT_DEFINED
}
