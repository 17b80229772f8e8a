package com.lanlador.cleansheet.data.model.enums

/**
 * The site a WEB-mode link comes from; it picks how the page is loaded.
 */
enum class LiveSiteEnum {
    APARAT,
    APARAT_EMBED,
    APARAT_FRAME,
    APARAT_FULL,
    SEPEHR,
    TELEWEBION
}
