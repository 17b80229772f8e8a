/*
 * Generic envelope Gson fills from a response's data, links and meta objects; links and meta may
 * be absent.
 */
package api

import app.response.LinksModel
import app.response.MetaDataModel
import com.google.gson.annotations.SerializedName

data class ApiResponseModel<T>(
    @SerializedName("data") var data: T,
    @SerializedName("links") private val links: LinksModel?,
    @SerializedName("meta") val meta: MetaDataModel?
)
