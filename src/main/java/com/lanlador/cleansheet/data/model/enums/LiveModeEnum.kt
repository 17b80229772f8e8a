package com.lanlador.cleansheet.data.model.enums

/**
 * How a stream or highlight plays: EXCO in the video player, WEB in a web view.
 */
enum class LiveModeEnum {
    EXCO,
    WEB
}
