package app.rating

/** What the in-app review flow reports back to. */
interface RateCallback {
    fun onSuccess()

    /** Remembers that the user was asked, so the review is not asked for again. */
    fun saveRatedFlag()

    fun onError(message: String?)
}
