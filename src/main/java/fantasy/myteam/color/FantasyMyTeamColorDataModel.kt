/*
 * Gson-mapped team color holding a code, an id and a name. Two instances are equal whenever their
 * ids match, even if code or name differ, and the hash is the id.
 */
package fantasy.myteam.color

import com.google.gson.annotations.SerializedName

class FantasyMyTeamColorDataModel(
    @SerializedName("code")
    val colorCode: String,
    @SerializedName("id")
    val colorId: Int,
    @SerializedName("name")
    private val colorName: String
) {

    // Equality is decided by the id alone, so the hash must be too.
    override fun hashCode(): Int {
        return colorId
    }

    override fun equals(other: Any?): Boolean {
        if (other is FantasyMyTeamColorDataModel) {
            return colorId == other.colorId
        }
        // Any other type falls through to Any.equals, which compares identity and so returns false
        // here.
        return super.equals(other)
    }

    override fun toString(): String {
        // Includes the private name, which is readable only through this string.
        return "FantasyMyTeamColorDataModel(code=$colorCode, id=$colorId, name=$colorName)"
    }

}
