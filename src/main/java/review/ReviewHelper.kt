package review

import android.app.Activity
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager

/**
 * Holds the in-app review manager. The store's review service can't be reached here, so the Play
 * library's FakeReviewManager stands in for it: nothing contacts a store.
 */
class ReviewHelper(val activity: Activity) {
    val manager: ReviewManager = FakeReviewManager(activity)
}
