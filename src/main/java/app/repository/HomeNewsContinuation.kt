package app.repository

import app.date.PersianDate
import app.news.model.NewsSummary
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * No body was kept for the news call: the feed's posts become the home's news summaries, each
 * with its featured media's address as the image and its last change as a Persian date. Failures
 * reach the caller.
 */
internal suspend fun HomeRepository.HomeNewsContinuation(): List<NewsSummary> {
    val gmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    return blogApiService.getPosts().map { post ->
        NewsSummary(
            if (post.featuredMedia == 0) null else blogApiService.getMedia(post.featuredMedia)?.source_url,
            post.title?.rendered.orEmpty(),
            post.content?.rendered.orEmpty(),
            post.modifiedGmt?.let { PersianDate(gmt.parse(it)!!).format() }.orEmpty()
        )
    }
}
