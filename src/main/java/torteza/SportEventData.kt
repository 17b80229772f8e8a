/*
 * Holds one event entry as Gson fills it from the JSON keys named in @SerializedName. Outside code
 * can read description, image, order, title and pos, but can write only pos. toLinkData passes
 * url, mode and site on as a HighlightsLink. equals, hashCode and toString cover all twelve
 * fields.
 */
package torteza

import links.HighlightsLink
import com.google.gson.annotations.SerializedName

class SportEventData {
    @SerializedName("description")
    var description: String? = null
        private set

    /**
     * Defaults apply to keys missing from the JSON, since Gson can call the no-argument
     * constructor; a missing id stays 0.
     */
    @SerializedName("id")
    private var id : Int = 0

    @SerializedName("image")
    var image : String? = null
        private set

    @SerializedName("is_active")
    private var is_active = false

    @SerializedName("live")
    private var live = false

    @SerializedName("order")
    var order : Int = 0
        private set

    @SerializedName("special")
    private var special = false

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("url")
    private var url: String? = null

    @SerializedName("mode")
    private var mode: String? = null

    @SerializedName("site")
    private var site: String? = null

    /**
     * Unlike the other fields, pos is writable by callers, and because equals and hashCode include
     * it, changing it changes the hash of an entry held as a map key or in a set.
     */
    @SerializedName("pos")
    var pos: Int = 0


    /**
     * Builds a new HighlightsLink on each call; null url, mode or site pass through as null.
     */
    fun toLinkData(): HighlightsLink {
        return HighlightsLink(url = url, mode = mode, site = site)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SportEventData) return false

        if (description != other.description) return false
        if (id != other.id) return false
        if (image != other.image) return false
        if (is_active != other.is_active) return false
        if (live != other.live) return false
        if (order != other.order) return false
        if (special != other.special) return false
        if (title != other.title) return false
        if (url != other.url) return false
        if (mode != other.mode) return false
        if (site != other.site) return false
        if (pos != other.pos) return false

        return true
    }

    /**
     * Uses the 31-multiplier scheme, with 0 for null strings and 1 or 0 for flags, so objects that
     * are equal get equal hashes; an entry with all defaults hashes to 0.
     */
    override fun hashCode(): Int {
        var result = description?.hashCode() ?: 0
        result = 31 * result + id
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (if (is_active) 1 else 0)
        result = 31 * result + (if (live) 1 else 0)
        result = 31 * result + (order)
        result = 31 * result + (if (special) 1 else 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (mode?.hashCode() ?: 0)
        result = 31 * result + (site?.hashCode() ?: 0)
        result = 31 * result + pos
        return result
    }

    override fun toString(): String {
        // The label reads TorteZaDataModel, not the class name, so logs show that name for these
        // objects.
        return "TorteZaDataModel(description=$description, id=$id, image=$image, is_active=$is_active, live=$live, order=$order, special=$special, title=$title, url=$url, mode=$mode, site=$site, pos=$pos)"
    }


}
