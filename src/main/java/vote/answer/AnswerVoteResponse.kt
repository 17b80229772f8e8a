/*
 * Envelope for an answered vote; Gson fills fields directly through the field annotations, and
 * message may be absent.
 */
package vote.answer

import com.google.gson.annotations.SerializedName

data class AnswerVoteResponse(
    @field:SerializedName("data")
    val data: VoteData,
    @field:SerializedName("message")
    val message: String?
) {
    override fun toString(): String {
        return "AnswerVoteResponseModel(data=$data, message=$message)"
    }
}
