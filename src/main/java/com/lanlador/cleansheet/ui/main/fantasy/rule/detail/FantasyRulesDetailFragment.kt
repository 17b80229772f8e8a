/*
 * Shows one fantasy rule taken from the fragment arguments. setupUi first wires the header clicks,
 * then bindRule fills the banner and the description. The header coin, gem and avatar views are
 * refreshed through the LeaderboardEntry and UserModel overrides of BaseTabFragment. Every view is
 * reached through findViewCached, whose map is emptied in onDestroyView so that a recreated view
 * hierarchy is looked up again.
 */
package com.lanlador.cleansheet.ui.main.fantasy.rule.detail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import app.cleansheet.ui.BaseTabFragment
import app.chat.binding.CountTextBinder
import com.foothub.android.R
import app.leaderboard.LeaderboardEntry
import de.hdodenhof.circleimageview.CircleImageView
import app.util2.loadImageUrl
import app.util2.setVisible
import app.model.fantasy.FantasyRulesDataModel
import model.UserModel

class FantasyRulesDetailFragment : BaseTabFragment(R.layout.fragment_fantasy_rules_detail) {

    override fun setupUi() {
        setClickListeners()
        bindRule()
    }

    override fun onValueChanged(value: LeaderboardEntry) {
        findViewCached<TextView>(R.id.textCoin).text = value.coin.toString()
        CountTextBinder.bindCountText(value, findViewCached(R.id.textGem))
    }

    override fun onUserChanged(userModel: UserModel) {
        val imageProfile = findViewCached<CircleImageView>(R.id.imageProfile)

        imageProfile.loadImageUrl(userModel.avatar, R.drawable.ic_default_avatar)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    private fun bindRule() {
        // The "RULE" argument must hold a FantasyRulesDataModel; a missing bundle or value makes
        // this line throw instead of showing an empty screen.
        val rule = requireArguments().getSerializable("RULE") as FantasyRulesDataModel

        val img = findViewCached<ImageView>(com.foothub.android.R.id.image)

        img.loadImageUrl(
            rule.banner,
            placeHolderRes = R.drawable.place_holder
        )

        val image = findViewCached<ImageView>(com.foothub.android.R.id.image)

        // A null banner hides the image view entirely, whatever the load call above did.
        image.setVisible(rule.banner != null)

        findViewCached<TextView>(R.id.textDesc).apply {
            text = rule.context.toString()
        }
    }

    private fun setClickListeners() {
        // The four header views all use this fragment as their listener, so their taps are handled
        // by the inherited onClick.
        findViewCached<ImageView>(R.id.imageBack).setOnClickListener(this)
        findViewCached<TextView>(R.id.textCoin).setOnClickListener(this)
        findViewCached<TextView>(R.id.textGem).setOnClickListener(this)
        findViewCached<CircleImageView>(R.id.imageProfile).setOnClickListener(this)
    }

    // Views found once are kept until the fragment's view is destroyed
    val viewCache = mutableMapOf<Int, View>()

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(@IdRes id: Int): T {

        // Only successful lookups are stored; when the view is gone or the id is not found,
        // nothing is cached and the next call searches again.
        var cached = viewCache[id]

        if (cached == null) {
            cached = view?.findViewById<View>(id)
            if (cached != null) {
                viewCache[id] = cached
            }
        }

        return cached as T
    }


}
