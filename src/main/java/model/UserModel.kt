package model

import java.io.Serializable
import com.google.gson.annotations.SerializedName as b_2

data class UserModel(
    @b_2("id")
    val id: Int,

    @b_2("avatar")
    val avatar: String?,

    @b_2("nickName")
    val nickName: String?,

    @b_2("firstName")
    val firstName: String?,

    @b_2("lastName")
    val lastName: String?,

    @b_2("username")
    val username: String?
) : Serializable {

    /**
     * A nickname of only spaces counts, since only null and empty fail.
     */
    fun hasNickName(): Boolean {
        return !nickName.isNullOrEmpty()
    }
}
