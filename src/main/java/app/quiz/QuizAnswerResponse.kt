package app.quiz

import com.google.gson.annotations.SerializedName

/**
 * Quiz/Answer: the answered question, with its right option, and a message to show.
 */
data class QuizAnswerResponse(
    @SerializedName("data")
    val model: QuizDataModel?,
    @SerializedName("message")
    val message: String?
)
