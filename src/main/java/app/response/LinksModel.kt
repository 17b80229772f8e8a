/*
 * Holds four page-link strings from JSON under the keys first, last, next and prev. All fields are
 * private with no accessors, so outside code can only compare, hash or print an instance.
 */
package app.response

class LinksModel {
    @com.google.gson.annotations.SerializedName("first")
    private var first: String? = null

    @com.google.gson.annotations.SerializedName("last")
    private var last: String? = null

    @com.google.gson.annotations.SerializedName("next")
    private var next: String? = null

    @com.google.gson.annotations.SerializedName("prev")
    private var prev: String? = null

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is LinksModel) return false
        val that = o
        // Each field uses the null-aware test: both null match, one null does not, and otherwise
        // string equality decides.
        if (if (first != null) first != that.first else that.first != null) return false
        if (if (last != null) last != that.last else that.last != null) return false
        return if (if (next != null) next != that.next else that.next != null) false else !if (prev != null) prev != that.prev else that.prev != null
    }

    override fun hashCode(): Int {
        // A null field adds 0 to the 31-based hash, so an instance with all four links null hashes
        // to 0.
        var result = first?.hashCode() ?: 0
        result = 31 * result + (last?.hashCode() ?: 0)
        result = 31 * result + if (next != null) next.hashCode() else 0
        result = 31 * result + if (prev != null) prev.hashCode() else 0
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("LinksModel(first=").append(first)
        sb.append(", last=").append(last)
        sb.append(", next=").append(next)
        sb.append(", prev=").append(prev)
        sb.append(')')
        return sb.toString()
    }
}
