/*
 * Models a vote question, with option texts keyed by string index and vote counts keyed the same
 * way plus a total entry. The helpers turn those counts into whole percentages and decide whether
 * to show results, using userAnswer or formMode.
 */
package vote.answer

import com.google.gson.annotations.SerializedName
import com.lanlador.cleansheet.data.model.enums.FormModeEnum

data class VoteData(
    @field:SerializedName("createdAt")
    val createdAt: String,
    @field:SerializedName("description")
    val description: String,
    @field:SerializedName("id")
    val id: Int,
    @field:SerializedName("isActive")
    val isActive: Boolean,
    @field:SerializedName("option")
    val option: HashMap<String, String>,
    @field:SerializedName("progress")
    val progress: HashMap<String, Int>?,
    @field:SerializedName("reward")
    val reward: Any,
    @field:SerializedName("updatedAt")
    val updatedAt: String,
    @field:SerializedName("userAnswer")
    val userAnswer: Int?
) {
    /**
     * Outside the JSON and toString; null until a caller assigns it.
     */
    @JvmField
    var formMode: FormModeEnum? = null

    /**
     * Looks up the index as a string, so option keys must look like "1"; gives null when the key
     * is absent.
     */
    fun getOptionText(i: Int) = option[i.toString()]
    /**
     * Integer division truncates: 2 votes out of a total of 3 gives 2*100/3 = 66. A zero or
     * missing total, or a missing key, gives 0.
     */
    fun getProgressPercent(key: String): Int {
        val v = progress?.get(key)
        val t = getProgressTotal()
        return if (t == 0 || v == null) 0 else v * 100 / t
    }

     fun getProgressTotal() = progress?.get("total") ?: 0
    /**
     * True in SHOW_RESULT mode even when no answer is recorded.
     */
    fun hasAnswered() = formMode == FormModeEnum.SHOW_RESULT || userAnswer != null

    /**
     * Equality and hashCode use only id, so votes with equal ids but different progress count as
     * equal in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is VoteData) id == other.id
        else super.equals(other)
    }

    override fun hashCode(): Int = id

    override fun toString(): String {
        return "VoteDataModel(createdAt=$createdAt, description=$description, id=$id, isActive=$isActive, option=$option, progress=$progress, reward=$reward, updatedAt=$updatedAt, userAnswer=$userAnswer)"
    }
}
