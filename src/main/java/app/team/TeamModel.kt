package app.team

import android.widget.ImageView
import com.foothub.android.R
import app.util2.ViewUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TeamModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("logo")
    val logo: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("faName")
    val faName: String?,
    @SerializedName("winner")
    val winner: Any?
) : Serializable {
    /**
     * Gets the team's display name
     * @param preferFaName whether to prefer faName if available
     * @return the team name to display
     */
    fun getDisplayName(preferFaName: Boolean = true): String {
        // Only a null faName falls back to name. An empty faName is returned, whereas hasFaName
        // treats it as missing.
        return if (preferFaName && faName != null) faName else name
    }

    fun getCorrectName() = getDisplayName()

    /**
     * Checks if the team has a non-empty faName
     */
    fun hasFaName(): Boolean = !faName.isNullOrEmpty()


    fun loadLogo(imageView: ImageView) {
        // Team 2733 uses a bundled drawable. All others load logo, with ic_default_team_logo as
        // the fallback image.
        if (id == 2733){
            imageView.setImageResource(R.drawable.esteghlal)
        }else{
            ViewUtils.loadImage(imageView.context, imageView, logo, R.drawable.ic_default_team_logo)
        }
    }
}
