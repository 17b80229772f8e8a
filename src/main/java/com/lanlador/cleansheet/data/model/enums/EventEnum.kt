package com.lanlador.cleansheet.data.model.enums

/**
 * What happened to a chat message in a live event: created, deleted or updated.
 */
enum class EventEnum {
    CREATE,
    DELETE,
    UPDATE
}
