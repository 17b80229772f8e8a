package wildcard.group

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import api.ApiResult
import app.groupstage.GroupListResponseModel
import app.util2.setVisible
import com.foothub.android.R
import com.lanlador.cleansheet.ui.wild_card.feed.WildCardFeedFragment
import wildcard2.BaseWildCardView

/**
 * The feed's group card: one row per group; a tap opens the group stage on that group. Hidden
 * when there are no groups.
 */
class GroupBinder(
    data: ApiResult<GroupListResponseModel?>,
    fragment: WildCardFeedFragment
) : BaseWildCardView(fragment, R.layout.view_wild_card_group) {

    init {
        val response = data.value
        if (response == null || response.data.isEmpty()) {
            view.setVisible(false)
        } else {
            view.findViewById<TextView>(R.id.textTitle).setTextColor(fragment.wildCardDataModel.titleColor())
            val layoutGroups = view.findViewById<LinearLayout>(R.id.layoutGroups)
            response.data.forEach { group ->
                // The same label the group stage's spinner shows, so it can select this group.
                val label = "\u06af\u0631\u0648\u0647 ${group.group}"
                val row = TextView(context).apply {
                    text = label
                    setPadding(24, 24, 24, 24)
                    setOnClickListener {
                        NavHostFragment.findNavController(fragment).navigate(R.id.wildCardGroupStageFragment, Bundle().apply {
                            putSerializable("MODEL", fragment.wildCardDataModel)
                            putSerializable("GROUP_LIST", response)
                            putString("SELECTED", label)
                        })
                    }
                }
                layoutGroups.addView(row)
            }
        }
    }
}
