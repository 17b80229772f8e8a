package com.lanlador.cleansheet.data.model.enums

/**
 * How a vote or quiz form is shown; SHOW_RESULT once it is answered.
 */
enum class FormModeEnum {
    SHOW_RESULT
}
