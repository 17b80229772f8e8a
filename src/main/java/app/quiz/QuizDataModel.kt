package app.quiz

import com.google.gson.annotations.SerializedName
import com.lanlador.cleansheet.data.model.enums.FormModeEnum

/**
 * A home quiz question. Options are keyed by their 1-based number as text; progress holds each
 * option's answer count and their "total". answer is the user's option, correct the right one,
 * both known once answered.
 */
data class QuizDataModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String?,
    @SerializedName("coin")
    val coin: Int,
    @SerializedName("xp")
    val xp: Int,
    @SerializedName("option")
    val options: HashMap<String, String>,
    @SerializedName("progress")
    val progress: HashMap<String, Int>?,
    @SerializedName("answer")
    var answer: Int?,
    @SerializedName("correct")
    var correct: Int?
) {
    @JvmField
    var formMode: FormModeEnum? = null

    val isAnswered: Boolean
        get() = formMode == FormModeEnum.SHOW_RESULT || answer != null

    val correctOption: Int?
        get() = correct

    /** The right option's number, 0 while unknown. */
    val index: Int
        get() = correct ?: 0

    fun getOptionTitle(i: Int) = options[i.toString()]

    /** Integer percent of the answers that chose key; 0 without a total. */
    fun getPercent(key: String): Int {
        val v = progress?.get(key)
        val t = progress?.get("total") ?: 0
        return if (t == 0 || v == null) 0 else v * 100 / t
    }
}
