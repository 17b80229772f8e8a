package com.lanlador.cleansheet.data.model.enums

/**
 * The kinds of free-coin (bribe tix) rewards; the API's uiType is the constant's name.
 */
enum class BribeTixEnum {
    SOCIAL,
    ENTER_CODE,
    INVITE_FRIEND,
    NONE
}
