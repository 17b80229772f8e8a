/*
 * Gson model for one attachment record, with each property bound to its snake_case JSON key by
 * SerializedName. It nests Guid and MediaDetails, and MediaDetails holds the full and thumbnail
 * image variants.
 */
package app.media.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection, so a missing key leaves an Int at 0 and can leave even a
 * non-null type such as guid holding null.
 */
data class NewsAttachmentDataModel(
    @SerializedName("alt_text")
    val alt_text: String?,
    @SerializedName("author")
    val author: Int,
    @SerializedName("comment_status")
    val comment_status: String?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("date_gmt")
    val date_gmt: String?,
    @SerializedName("guid")
    val guid: Guid,
    @SerializedName("id")
    val id: Int,
    @SerializedName("link")
    val link: String?,
    @SerializedName("media_details")
    val media_details: MediaDetails,
    @SerializedName("media_type")
    val media_type: String?,
    @SerializedName("meta")
    val meta: List<Any>,
    @SerializedName("mime_type")
    val mime_type: String?,
    @SerializedName("modified")
    val modified: String?,
    @SerializedName("modified_gmt")
    val modified_gmt: String?,
    @SerializedName("ping_status")
    val ping_status: String?,
    @SerializedName("post")
    val post: Int,
    @SerializedName("slug")
    val slug: String?,
    @SerializedName("source_url")
    val source_url: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("template")
    val template: String?,
    @SerializedName("type")
    val type: String?
)
