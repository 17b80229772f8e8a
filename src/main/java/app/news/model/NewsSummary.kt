/*
 * Holds a news item's image, title, description and time as Gson-mapped strings, with only image
 * nullable. It is Serializable and compares and hashes by all four fields.
 */
package app.news.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonField

class NewsSummary(
    @JsonField("image")
    val image: String?,
    @JsonField("title")
    val title: String,
    @JsonField("desc")
    val desc: String,
    @JsonField("time")
    val time: String
) : Serializable {
    /**
     * Shows only title and image, so summaries differing in desc or time print the same.
     */
    override fun toString(): String {
        return "title: $title image :${image} "
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewsSummary) return false

        if (image != other.image) return false
        if (title != other.title) return false
        if (desc != other.desc) return false
        if (time != other.time) return false

        return true
    }

    override fun hashCode(): Int {
        var result = image?.hashCode() ?: 0
        result = 31 * result + title.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + time.hashCode()
        return result
    }
}
