/*
 * Reads one media attachment by id, and reads a post list whose category filter is fixed in the
 * path string itself.
 */
package app.api

import app.media.model.NewsAttachmentDataModel
import app.news.model.NewsDataModel
import retrofit2.http.GET
import retrofit2.http.Path

interface MediaApi {
    @GET("media/{id}")
    suspend fun getMedia(@Path("id") id: Int): NewsAttachmentDataModel?

    @GET("posts?categories=12")
    suspend fun getPosts(): List<NewsDataModel>
}
