/*
 * Holds the og_image JSON list as untyped elements. Instances are equal when their lists match
 * element by element or both are null, and a null list hashes to 0.
 */
package app.news.model

import com.google.gson.annotations.SerializedName as JsonField

class ImageContentModel(
    @JsonField("og_image")
    private var ogImage: List<Any>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageContentModel) return false

        if (ogImage != other.ogImage) return false

        return true
    }

    override fun hashCode(): Int {
        return ogImage?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ImageContentModel(og_image=$ogImage)"
    }
}
