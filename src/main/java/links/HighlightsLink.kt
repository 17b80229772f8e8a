package links

import com.lanlador.cleansheet.data.model.enums.LiveModeEnum
import com.lanlador.cleansheet.data.model.enums.LiveSiteEnum
import java.io.Serializable

/**
 * What the player opens: a stream or highlight url with how to play it. mode and site arrive as
 * the enum constants' names, in any case; an unknown or missing one is null.
 */
class HighlightsLink(val url: String?, mode: String?, site: String?) : Serializable {
    val mode: LiveModeEnum? = LiveModeEnum.values().firstOrNull { it.name.equals(mode, true) }
    val site: LiveSiteEnum? = LiveSiteEnum.values().firstOrNull { it.name.equals(site, true) }

    /** A link without a url can't be played. */
    val isDisabled: Boolean
        get() = url.isNullOrBlank()
}
