/*
 * Maps a post from JSON via Gson into 21 fields and gives it value semantics: equals compares
 * every field, hashCode folds all of them, and toString prints all of them under their JSON key
 * names. Nested ContentModel and ImageContentModel values compare through their own equals, so
 * equality reaches down to rendered text, protected flags and the og_image list.
 */
package app.news.model

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Only modifiedGmt, content, featuredMedia and title are readable from outside. yoastHeadJson
 * keeps just og_image, the only key ImageContentModel maps, and content, excerpt, guid and title
 * all use ContentModel.
 */
class NewsDataModel(
    @JsonField("id")
    private val id: Int,
    @JsonField("author")
    private val author: Int,
    @JsonField("date")
    private val date: String?,
    @JsonField("date_gmt")
    private val dateGmt: String?,
    @JsonField("modified")
    private val modified: String?,
    @JsonField("modified_gmt")
    val modifiedGmt: String?,
    @JsonField("slug")
    private val slug: String?,
    @JsonField("status")
    private val status: String?,
    @JsonField("type")
    private val type: String?,
    @JsonField("categories")
    private val categories: List<Int>,
    @JsonField("comment_status")
    private val commentStatus: String?,
    @JsonField("content")
    val content: ContentModel?,
    @JsonField("excerpt")
    private val excerpt: ContentModel?,
    @JsonField("featured_media")
    val featuredMedia: Int,
    @JsonField("format")
    private val format: String?,
    @JsonField("guid")
    private val guid: ContentModel?,
    @JsonField("ping_status")
    private val pingStatus: String?,
    @JsonField("sticky")
    private val sticky: Boolean,
    @JsonField("template")
    private val template: String?,
    @JsonField("title")
    val title: ContentModel?,
    @JsonField("yoast_head_json")
    private val yoastHeadJson: ImageContentModel?
) {

    /**
     * Checks fields in declaration order and returns false at the first mismatch; nullable fields
     * count as equal when both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewsDataModel) return false

        if (id != other.id) return false
        if (author != other.author) return false
        if (date != other.date) return false
        if (dateGmt != other.dateGmt) return false
        if (modified != other.modified) return false
        if (modifiedGmt != other.modifiedGmt) return false
        if (slug != other.slug) return false
        if (status != other.status) return false
        if (type != other.type) return false
        if (categories != other.categories) return false
        if (commentStatus != other.commentStatus) return false
        if (content != other.content) return false
        if (excerpt != other.excerpt) return false
        if (featuredMedia != other.featuredMedia) return false
        if (format != other.format) return false
        if (guid != other.guid) return false
        if (pingStatus != other.pingStatus) return false
        if (sticky != other.sticky) return false
        if (template != other.template) return false
        if (title != other.title) return false
        if (yoastHeadJson != other.yoastHeadJson) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from id; for each further field in equals order, it multiplies by 31 and adds
        // that field's hash, with nulls counting as 0. For example, id 1 and author 2 give 31*1+2
        // = 33 after two steps, and Int overflow simply wraps.
        var result = id
        result = 31 * result + author
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (dateGmt?.hashCode() ?: 0)
        result = 31 * result + (modified?.hashCode() ?: 0)
        result = 31 * result + (modifiedGmt?.hashCode() ?: 0)
        result = 31 * result + (slug?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + categories.hashCode()
        result = 31 * result + (commentStatus?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (excerpt?.hashCode() ?: 0)
        // Int fields add their own value as their hash.
        result = 31 * result + featuredMedia
        result = 31 * result + (format?.hashCode() ?: 0)
        result = 31 * result + (guid?.hashCode() ?: 0)
        result = 31 * result + (pingStatus?.hashCode() ?: 0)
        // sticky adds 1 when true, 0 when false.
        result = 31 * result + (if (sticky) 1 else 0)
        result = 31 * result + (template?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (yoastHeadJson?.hashCode() ?: 0)
        return result
    }

    /**
     * Nested models print through their own toString, so content appears as Content(protected=...,
     * rendered=...).
     */
    override fun toString(): String {
        return "NewsDataModel(id=$id, author=$author, date=$date, date_gmt=$dateGmt, modified=$modified, modified_gmt=$modifiedGmt, slug=$slug, status=$status, type=$type, categories=$categories, comment_status=$commentStatus, content=$content, excerpt=$excerpt, featured_media=$featuredMedia, format=$format, guid=$guid, ping_status=$pingStatus, sticky=$sticky, template=$template, title=$title, yoast_head_json=$yoastHeadJson)"
    }
}
