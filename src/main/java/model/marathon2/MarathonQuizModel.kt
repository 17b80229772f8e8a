/*
 * Holds one marathon quiz item as Gson fills it from the JSON keys named in the SerializedName
 * annotations. The fields are private and readable only through the four getters. equals, hashCode
 * and toString all cover the same nine fields, so two instances with equal field values compare
 * equal and hash alike.
 */
package model.marathon2

import com.google.gson.annotations.SerializedName

class MarathonQuizModel {

    @SerializedName("coin")
    private var coin: Int = 0

    @SerializedName("description")
    private var description: String? = null

    @SerializedName("difficulty")
    private var difficulty: String? = null

    @SerializedName("id")
    private var id: Int = 0

    @SerializedName("isActive")
    private var isActive: Boolean = false

    @SerializedName("options")
    private var options: HashMap<String, String>? = null

    @SerializedName("progress")
    private var progress: HashMap<String, Int>? = null

    @SerializedName("reward")
    private var reward: Int = 0

    @SerializedName("time")
    private var time: Any? = null

    fun getOptions(): HashMap<String, String>? {
        return options
    }

    fun getOption(index: Int): String? {
        // Options are keyed by the index as text, so index 2 looks up "2"; a missing key gives
        // null, and a null options map throws.
        return options!!.get(index.toString())
    }

    fun getId(): Int {
        return id
    }

    fun getDescription(): String? {
        return description
    }


    override fun equals(other: Any?): Boolean {
        if (other is MarathonQuizModel) {
            return coin == other.coin && description == other.description && difficulty == other.difficulty &&
                    id == other.id && isActive == other.isActive && options == other.options &&
                    progress == other.progress && reward == other.reward && time == other.time
        }
        // Falls back to reference equality, which is false for any object that is not a
        // MarathonQuizModel.
        return super.equals(other)
    }

    /**
     * A null description, difficulty, options, progress or time adds 0.
     */
    override fun hashCode(): Int {
        // With id 5 and every other field zero, false or null, the result is 5 after the id step
        // and 5 × 31⁵ = 143145755 at the end.
        var result = coin
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (difficulty?.hashCode() ?: 0)
        result = 31 * result + id
        result = 31 * result + (if (isActive) 1 else 0)
        result = 31 * result + (options?.hashCode() ?: 0)
        result = 31 * result + (progress?.hashCode() ?: 0)
        result = 31 * result + reward
        result = 31 * result + (time?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MarathonQuizModel(coin=$coin, description=$description, difficulty=$difficulty, id=$id, isActive=$isActive, options=$options, progress=$progress, reward=$reward, time=$time)"
    }


}
