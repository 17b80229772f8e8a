package app.media.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only id, author, post, guid, media_details and meta are non-null; every other field is a
 * nullable String. meta is a List<Any>, so its entries carry no element type.
 */
data class NewsAttachmentDataModel(
    @b_2("alt_text")
    val alt_text: String?,
    @b_2("author")
    val author: Int,
    @b_2("comment_status")
    val comment_status: String?,
    @b_2("date")
    val date: String?,
    @b_2("date_gmt")
    val date_gmt: String?,
    @b_2("guid")
    val guid: Guid,
    @b_2("id")
    val id: Int,
    @b_2("link")
    val link: String?,
    @b_2("media_details")
    val media_details: MediaDetails,
    @b_2("media_type")
    val media_type: String?,
    @b_2("meta")
    val meta: List<Any>,
    @b_2("mime_type")
    val mime_type: String?,
    @b_2("modified")
    val modified: String?,
    @b_2("modified_gmt")
    val modified_gmt: String?,
    @b_2("ping_status")
    val ping_status: String?,
    @b_2("post")
    val post: Int,
    @b_2("slug")
    val slug: String?,
    @b_2("source_url")
    val source_url: String?,
    @b_2("status")
    val status: String?,
    @b_2("template")
    val template: String?,
    @b_2("type")
    val type: String?
)
