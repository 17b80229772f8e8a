/*
 * Gson-mapped lineup player that also writes its match figures into views. Identity is the id
 * alone, so equals and hashCode ignore name, number and events. Every show method reads only the
 * first entry of the events list, through getFirstEvent. When that entry or its block is missing,
 * showAssists, showGoals and showSubstitution leave the view as it was, while showRating hides it.
 * Position letters map to PlayerPositionEnum regardless of case.
 */
package lineup2

import android.widget.ImageView
import android.widget.TextView
import com.foothub.android.R
import com.google.gson.annotations.SerializedName
import com.lanlador.cleansheet.data.model.enums.PlayerPositionEnum
import app.util2.tileBitmap as setBadge
import app.util2.setTextColorRes
import app.util2.setVisible
import java.util.Locale
import player.PlayerStatisticModel

data class LineupPlayerModel(
    @SerializedName("id")
    var id: Int = 0,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("faName")
    var faName: String? = null,

    @SerializedName("number")
    var number: Int = 0,

    @SerializedName("photo")
    var photo: String,

    @SerializedName("pos")
    var pos: String? = null,

    @SerializedName("injury")
    var injury: Boolean = false
) {

    /**
     * Declared in the body rather than the constructor, so the data-class copy, toString and
     * component functions leave it out.
     */
    var events: List<PlayerStatisticModel>? = null

    /** The id, position code and shirt number under the names the lineup screens read. */
    val playerId: Int get() = id
    val position: String? get() = pos
    val shirtNumber: Int get() = number

    /**
     * Two players are equal when their ids match, whatever else differs, so two players left at
     * the default id 0 also count as equal. Any other type falls back to identity equality.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is LineupPlayerModel)
            other.id == id
        else super.equals(other)
    }

    /**
     * Matches equals: the id itself is the hash, so hash-based collections treat same-id players
     * as one entry.
     */
    override fun hashCode(): Int = id

    /**
     * Prefers faName, then name, and returns an empty string when both are null.
     */
    fun getDisplayName(): String {
        return faName ?: name ?: ""
    }

    /**
     * Null when events is null or empty; otherwise the first event, which is the only one the show
     * methods use.
     */
    fun getFirstEvent(): PlayerStatisticModel? {
        return if (events.isNullOrEmpty()) {
            null
        } else {
            events!![0]
        }
    }

    /**
     * Upper-cases the code first, so "g" and "G" both give Goalkeeper; a null or unknown code
     * gives NotDefined.
     */
    fun getPlayerPosition(): PlayerPositionEnum {
        return when (pos?.uppercase(Locale.getDefault())) {
            "G" -> PlayerPositionEnum.Goalkeeper
            "M" -> PlayerPositionEnum.Midfielder
            "D" -> PlayerPositionEnum.Defender
            "F" -> PlayerPositionEnum.Attacker
            else -> PlayerPositionEnum.NotDefined
        }
    }

    /**
     * Shows the view with an assist badge only when assists exceed zero and hides it at zero; with
     * no first event or no goals block the view is untouched.
     */
    fun showAssists(view: ImageView) {
        getFirstEvent()?.goals?.let {
            view.setVisible(it.getAssists() > 0)

            if (it.getAssists() > 0) {
                view.setBadge(R.drawable.ic_lineup_assist, it.getAssists())
            }
        }
    }

    /**
     * Same pattern as showAssists but with goals.total; for example, a total of 2 shows the goal
     * badge with 2, and 0 hides the view.
     */
    fun showGoals(view: ImageView) {
        getFirstEvent()?.goals?.let {
            view.setVisible(it.total > 0)

            if (it.total > 0) {
                view.setBadge(R.drawable.ic_lineup_goal, it.total)
            }
        }
    }

    /**
     * Hides the view when there is no rating; otherwise it shows the raw text and colours it by
     * value.
     */
    fun showRating(view: TextView) {
        view.setVisible(getFirstEvent()?.games?.rating != null)

        val firstEvent = getFirstEvent()
        val rating = firstEvent?.games?.rating ?: return

        view.text = rating

        // A rating text that does not parse as a number hides the view again, even though its text
        // was already set.
        val ratingNumber = rating.toFloatOrNull()

        if (ratingNumber == null) {
            view.setVisible(false)
            return
        }

        when {
            // Bands: 7.0 and above is green, 6.0 up to 7.0 is yellow, and below 6.0 is red; for
            // example, "6.8" is yellow.
            ratingNumber >= 7.0 -> view.setTextColorRes(R.color.colorGreenLightV2)
            ratingNumber >= 6.0 -> view.setTextColorRes(R.color.colorYellowDarkV2)
            else -> view.setTextColorRes(R.color.colorRedLightV2)
        }
    }

    /**
     * Only minutes from 1 to 89 show the icon: sub-in when the substitute flag is true, sub-out
     * otherwise, so 60 minutes as a substitute gives ic_sub_in. Any other minutes value hides the
     * view, and with no games block the view is untouched.
     */
    fun showSubstitution(view: ImageView) {
        val games = getFirstEvent()?.games ?: return
        val minutes = games.minutes

        if (minutes in 1..89) {
            view.setVisible(true)
            if (games.substitute == true) {
                view.setImageResource(R.drawable.ic_sub_in)
            } else {
                view.setImageResource(R.drawable.ic_sub_out)
            }
        } else {
            view.setVisible(false)
        }
    }
}
