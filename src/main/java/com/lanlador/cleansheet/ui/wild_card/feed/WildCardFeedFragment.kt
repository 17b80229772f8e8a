/*
 * Shows a wild card feed: setupUi reads the WildCardDataModel from arguments, subscribes a
 * CallbackRouter to the view model's LiveData, wires clicks and starts a load. Loading swaps the
 * content layout for a Lottie animation, which onPrepare reverses. Coin, gem and avatar views
 * update through overridden callbacks, and the more button opens the rewards screen.
 */
package com.lanlador.cleansheet.ui.wild_card.feed

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.chat.binding.CountTextBinder
import app.cleansheet.ui.BaseTabFragment
import app.model.wildcard.WildCardDataModel
import app.ui.dispatch.CallbackRouter
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import de.hdodenhof.circleimageview.CircleImageView
import app.util2.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.leaderboard.LeaderboardEntry
import model.UserModel
import wildcard2.getFeedCoroutine

class WildCardFeedFragment : BaseTabFragment(R.layout.fragment_wild_card_feed)
{

    val viewModel: WildCardFeedViewModel by viewModels()
    lateinit var wildCardDataModel: WildCardDataModel

    override fun onPrepare()
    {
        view!!.findViewById<LinearLayout>(R.id.layoutRoot).setVisible(true)
        view!!.findViewById<LottieAnimationView>(R.id.lottieView).setVisible(false)
    }

    override fun setupUi()
    {
        // Throws if the arguments are missing or hold no WildCardDataModel under MODEL; must run
        // before loadFeed and onClick read the lateinit field.
        wildCardDataModel = requireArguments().getSerializable("MODEL") as WildCardDataModel
        observeState()
        setClickListeners()
        loadFeed()
    }

    override fun onValueChanged(value: LeaderboardEntry)
    {
        view!!.findViewById<TextView>(R.id.textCoin).text = value.coins.toString()
        // The binder gets the whole entry and a possibly null gem view, since view is read here
        // with a safe call.
        CountTextBinder.bindCountText(value, view?.findViewById(R.id.textGem))
    }

    override fun onUserChanged(userModel: UserModel)
    {
        val imageProfile = view!!.findViewById<CircleImageView>(R.id.imageProfile)
        loadImageUrl(
            imageProfile, userModel.avatar,
            R.drawable.ic_default_avatar
        )
    }

    override fun onAdLoaded()
    {
        view!!.findViewById<LinearLayout>(R.id.layoutRoot).setVisible(false)
        view!!.findViewById<LottieAnimationView>(R.id.lottieView).setVisible(true)
    }

    // Appends a full-width child to the root layout
    fun addViewToRoot(child: View)
    {
        view!!.findViewById<LinearLayout>(R.id.layoutRoot).addView(
            child,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        )
    }

    fun observeState()
    {
        // value creates the LiveData on first use; tying the observer to viewLifecycleOwner
        // detaches it when the view is destroyed.
        viewModel.lazyLiveData.value.observe(viewLifecycleOwner, CallbackRouter(this))
    }

    fun loadFeed()
    {
        onAdLoaded()
        // viewModelScope cancels this work when the view model is cleared, not when the view goes;
        // IO keeps the fetch off the main thread.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.getFeedCoroutine(wildCardDataModel)
        }
    }

    fun setClickListeners()
    {
        view!!.findViewById<ImageView>(R.id.imageBack).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.imageMore).setOnClickListener(this)
        view!!.findViewById<CircleImageView>(R.id.imageProfile).setOnClickListener(this)

        view!!.findViewById<TextView>(R.id.textCoin).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.textGem).setOnClickListener(this)
    }

    override fun onClick(view: View)
    {
       // The base class handles every click first; only imageMore gets extra handling here.
       super.onClick(view)
        when (view.id)
        {
            R.id.imageMore ->
            {
                // Hands the same model to the rewards screen under MODEL, with no navigation
                // options.
                NavHostFragment.findNavController(this).navigate(R.id.wildCardRewardsFragment, Bundle().apply {
                    putSerializable("MODEL", wildCardDataModel)
                }, null)

            }
        }

    }

    companion object
    {
        const val DEFAULT_VALUE = 0
    }
}
