/*
 * A serializable user record whose fields Gson maps from JSON keys of the same names.
 */
package model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class UserModel(
    @SerializedName("id")
    val id: Int,

    @SerializedName("avatar")
    val avatar: String?,

    @SerializedName("nickName")
    val nickName: String?,

    @SerializedName("firstName")
    val firstName: String?,

    @SerializedName("lastName")
    val lastName: String?,

    @SerializedName("username")
    val username: String?
) : Serializable {

    /**
     * True only when nickName is neither null nor the empty string.
     */
    fun hasNickName(): Boolean {
        return !nickName.isNullOrEmpty()
    }
}
