package session.model

import com.google.gson.annotations.SerializedName

/**
 * Holds every active session plus the id marked as current.
 */
data class ActiveSessionResponseModel(

    @SerializedName("currentId")
    var currentId: String,

    @SerializedName("data")
    var data: List<ActiveSessionDataModel>

) {
    /** The sessions under the name the edit-profile screen uses. */
    val sessions get() = data
}
