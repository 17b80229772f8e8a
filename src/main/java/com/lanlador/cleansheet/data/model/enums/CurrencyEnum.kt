package com.lanlador.cleansheet.data.model.enums

/**
 * A shop item's currency; toString() is the numeric code the API sends.
 */
enum class CurrencyEnum(private val code: Int) {
    COIN(1),
    GEM(2);

    override fun toString() = code.toString()
}
