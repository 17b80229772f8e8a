/*
 * Serializable Gson wrapper whose data key holds the list of groups.
 */
package app.groupstage

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GroupListResponseModel(
    @SerializedName("data")
    val data: List<GroupListDataModel>
) : Serializable
