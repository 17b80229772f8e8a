package torteza

import links.HighlightsLink
import com.google.gson.annotations.SerializedName as b_2

/**
 * All fields start as null, 0 or false until they are assigned.
 */
class SportEventData {
    @b_2("description")
    var description: String? = null
        private set

    @b_2("id")
    private var id : Int = 0

    @b_2("image")
    var image : String? = null
        private set

    @b_2("is_active")
    private var is_active = false

    @b_2("live")
    private var live = false

    @b_2("order")
    var order : Int = 0
        private set

    @b_2("special")
    private var special = false

    @b_2("title")
    var title: String? = null
        private set

    @b_2("url")
    private var url: String? = null

    @b_2("mode")
    private var mode: String? = null

    @b_2("site")
    private var site: String? = null

    /**
     * pos is publicly settable and part of equals and hashCode. Changing it while the object sits
     * in a hash-based collection breaks lookups.
     */
    @b_2("pos")
    var pos: Int = 0


    /**
     * The link carries only url, mode and site. The other fields are dropped.
     */
    fun toLinkData(): HighlightsLink {
        return HighlightsLink(url = url, mode = mode, site = site)
    }

    /**
     * Every field, private ones included, must match for equality.
     */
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
     * This uses the same fields as equals. Booleans add 1 or 0, and nulls add 0.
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
        return "TorteZaDataModel(description=$description, id=$id, image=$image, is_active=$is_active, live=$live, order=$order, special=$special, title=$title, url=$url, mode=$mode, site=$site, pos=$pos)"
    }


}
