/*
 * Shows one news item taken from the fragment arguments: its HTML description with inline images,
 * its large image and its title. setupUi hides the banner, makes this fragment the click listener
 * for the header views and then binds the item, so it needs the view to exist already. The avatar
 * is refreshed through onUserChanged, and the coin and gem counts through onValueChanged.
 */
package com.lanlador.cleansheet.ui.home.newest.news

import android.text.Html
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.cleansheet.ui.BaseTabFragment
import app.chat.binding.CountTextBinder
import com.foothub.android.R
import com.google.android.material.imageview.ShapeableImageView
import de.hdodenhof.circleimageview.CircleImageView
import app.html.TextViewImageGetter
import model.UserModel
import app.news.model.NewsSummary as HomeNewsModel
import app.util2.ViewUtils
import app.leaderboard.LeaderboardEntry

class NewsFragment : BaseTabFragment(R.layout.fragment_news) {

    override fun setupUi() {
        val adCategoryLayout =
            requireView().findViewById<FrameLayout>(R.id.bannerView)


        hideAds(adCategoryLayout)
        setClickListeners()
        bindNewsDetail()

    }

    override fun onUserChanged(userModel: UserModel) {
        setData(userModel)
    }

    private fun setData(data: UserModel) {

        val imageProfile= requireView().findViewById<CircleImageView>(R.id.imageProfile)

        loadImageUrl(imageProfile, data.avatar, R.drawable.ic_default_avatar)
    }

    fun bindNewsDetail() {
        // A missing "MODEL" argument, or one of another type, makes this cast throw.
        val data = requireArguments().getSerializable("MODEL") as HomeNewsModel
        val desc = data.desc
        // Image tags are loaded through a getter bound to the same TextView that receives the
        // text, and no tag handler is given.
        val spanned = Html.fromHtml(
            desc,
            TextViewImageGetter(requireView().findViewById<TextView>(R.id.textDesc)),
            null
        )
        requireView().findViewById<TextView>(R.id.textDesc).text = spanned
        loadImageUrl(
            requireView().findViewById<ShapeableImageView>(R.id.imageNewsLarge),
            data.image,
            R.drawable.place_holder
        )
        requireView().findViewById<TextView>(R.id.textTitleLarge).text = data.title

        // The layout params are changed in place, and the height is half the width: if dpToPx(95)
        // gives 285, the height becomes 142 through integer division.
        val lp = requireView().findViewById<ShapeableImageView>(R.id.imageNewsLarge).layoutParams
        lp.width = ViewUtils.dpToPx(95)
        lp.height = lp.width / 2

    }
    override fun onValueChanged(value: LeaderboardEntry) {
        requireView().findViewById<TextView>(R.id.textCoin).text = value.coin.toString()
        CountTextBinder.bindCountText(value,requireView().findViewById<TextView>(R.id.textGem) )
    }

    fun setClickListeners() {
        requireView().findViewById<ImageView>(R.id.imageLeaderboard).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imageBack).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textCoin).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textGem).setOnClickListener(this)
        requireView().findViewById<CircleImageView>(R.id.imageProfile).setOnClickListener(this)
    }
}
