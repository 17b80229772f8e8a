package com.lanlador.cleansheet.data.model.enums

/**
 * The kind of an ad the API serves. The API's "type" string is the constant's name exactly
 * ("BANNER", "SMALL", "MEDIUM", "LARGE"); see NativeAdsData.nativeAdsType.
 */
enum class NativeAdsEnum {
    BANNER,
    SMALL,
    MEDIUM,
    LARGE
}
