package com.lanlador.cleansheet.data.model.enums

/**
 * A player's position; the API sends the constant's name, case included.
 */
enum class PlayerPositionEnum {
    Goalkeeper,
    Defender,
    Midfielder,
    Attacker,
    NotDefined
}
