package app.repository

/**
 * No body was kept for the news call; this is the plain MediaApi call. Failures reach the caller.
 */
internal suspend fun HomeRepository.HomeNewsContinuation() = blogApiService.getPosts()
