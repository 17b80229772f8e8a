/*
 * Gson-mapped team details in which every field is nullable. It decides how the team logo fills an
 * ImageView and which name to show.
 */
package app.team

import com.foothub.android.R
import app.util2.ViewUtils
import com.google.gson.annotations.SerializedName
import android.widget.ImageView

data class TeamInfoDataModel(
    @SerializedName("country")
    val country: String?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("founded")
    val founded: Int?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("faName")
    val faName: String?,
    @SerializedName("national")
    val national: Boolean?,
    @SerializedName("team_id")
    val teamId: Int?,
    @SerializedName("updated_at")
    val updatedAt: String?
) {
    
    fun loadLogo(imageView: ImageView) {
        // A teamId of 2733 uses a bundled drawable instead of the logo string. A null teamId never
        // equals 2733, so it takes the else branch.
        if (teamId == 2733){
            imageView.setImageResource(R.drawable.esteghlal)
        }else{
            // logo may be null here, and ic_default_team_logo is passed to ViewUtils.loadImage as
            // the last argument.
            ViewUtils.loadImage(imageView.context,imageView, logo, R.drawable.ic_default_team_logo)
        }
    }
    
    /**
     * Returns faName, falling back to name, then to an empty string
     */
    fun getDisplayName(): String {
        return faName ?: name ?: ""
    }
}
