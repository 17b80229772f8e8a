/*
 * Holds a Gson-mapped protected flag and rendered text, either of which may be null, and compares
 * and hashes by both fields.
 */
package app.news.model

import com.google.gson.annotations.SerializedName as JsonField

class ContentModel(
    @JsonField("protected")
    private val isProtected: Boolean?,
    @JsonField("rendered")
    val rendered: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentModel) return false

        if (isProtected != other.isProtected) return false
        if (rendered != other.rendered) return false

        return true
    }

    override fun hashCode(): Int {
        // Null hashes as 0, so both fields null gives 31*0+0 = 0.
        var result = isProtected?.hashCode() ?: 0
        result = 31 * result + (rendered?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints under the name Content, not ContentModel.
        return "Content(protected=$isProtected, rendered=$rendered)"
    }

}
