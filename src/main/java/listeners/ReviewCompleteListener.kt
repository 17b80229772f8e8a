package listeners

import app.rating.RateCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import review.ReviewHelper

/** When the review request is granted, launches the review flow and then saves the rated flag. */
class ReviewCompleteListener(private val callback: RateCallback, private val helper: ReviewHelper) :
    OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            helper.manager.launchReviewFlow(helper.activity, task.result)
                .addOnCompleteListener { callback.saveRatedFlag() }
        } else {
            callback.onError(task.exception?.message)
        }
    }
}
