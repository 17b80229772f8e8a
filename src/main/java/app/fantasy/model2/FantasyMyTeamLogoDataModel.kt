/*
 * Holds a Gson-mapped team logo whose identity is its id alone: two instances with the same id are
 * equal and hash alike even when url, name or description differ.
 */
package app.fantasy.model2

import com.google.gson.annotations.SerializedName as JsonField

class FantasyMyTeamLogoDataModel(
    @JsonField("description")
    private val description: String,
    @JsonField("id")
    val id: Int,
    @JsonField("name")
    private val name: String,
    @JsonField("url")
    val url: String
) {

    override fun equals(other: Any?): Boolean {
        return if (other is FantasyMyTeamLogoDataModel) {
            // Other types fall through to the identity check, which is false for them.
            id == other.id
        } else super.equals(other)
    }

    /**
     * Derived from the id alone, matching equals.
     */
    override fun hashCode(): Int {
        return id
    }

    override fun toString(): String {
        return "FantasyMyTeamLogoDataModel(description=$description, id=$id, name=$name, url=$url)"
    }
}
