package com.lanlador.cleansheet.data.model.enums

/**
 * The shop's tabs, in tab order: the ordinal is passed as the TAB argument (BUY, 2, by default).
 */
enum class ShopEnum {
    FREE_COIN,
    SPECIAL,
    BUY
}
