/*
 * Holds the paging metadata of a JSON list response. Of its eight fields only currentPage and
 * total are readable outside, and equals, hashCode and toString cover all eight.
 */
package app.response

class MetaDataModel {
    @com.google.gson.annotations.SerializedName("current_page")
    var currentPage = 0
        private set

    /**
     * The Kotlin name differs from the JSON key: "from" maps here, and "to" maps to toIndex.
     */
    @com.google.gson.annotations.SerializedName("from")
    private var fromIndex = 0

    @com.google.gson.annotations.SerializedName("last_page")
    private var lastPage = 0

    /**
     * The elements are untyped, so each keeps whatever form Gson gives a value that has no target
     * class.
     */
    @com.google.gson.annotations.SerializedName("links")
    private var links: List<Any?>? = null

    @com.google.gson.annotations.SerializedName("path")
    private var path: String? = null

    @com.google.gson.annotations.SerializedName("per_page")
    private var perPage: String? = null

    @com.google.gson.annotations.SerializedName("to")
    private var toIndex = 0

    @com.google.gson.annotations.SerializedName("total")
    var total = 0
        private set
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is MetaDataModel) return false
        val that = o
        if (currentPage != that.currentPage) return false
        if (fromIndex != that.fromIndex) return false
        if (lastPage != that.lastPage) return false
        // Object fields use the null-aware test: both null match, a single null does not.
        if (if (links != null) links != that.links else that.links != null) return false
        if (if (path != null) path != that.path else that.path != null) return false
        if (if (perPage != null) perPage != that.perPage else that.perPage != null) return false
        return if (toIndex != that.toIndex) false else total == that.total
    }

    override fun hashCode(): Int {
        // The hash folds the fields in the same order that equals checks them, using 31 as
        // multiplier and 0 for null; e.g. currentPage 2 and fromIndex 11 give 31*2+11 = 73 after
        // two steps.
        var result = currentPage
        result = 31 * result + fromIndex
        result = 31 * result + lastPage
        result = 31 * result + (links?.hashCode() ?: 0)
        result = 31 * result + (path?.hashCode() ?: 0)
        result = 31 * result + (perPage?.hashCode() ?: 0)
        result = 31 * result + toIndex
        result = 31 * result + total
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        // The labels use the JSON key names, not the Kotlin ones.
        sb.append("MetaDataModel(current_page=").append(currentPage)
        sb.append(", from=").append(fromIndex)
        sb.append(", last_page=").append(lastPage)
        sb.append(", links=").append(links)
        sb.append(", path=").append(path)
        sb.append(", per_page=").append(perPage)
        sb.append(", to=").append(toIndex)
        sb.append(", total=").append(total)
        sb.append(')')
        return sb.toString()
    }
}
