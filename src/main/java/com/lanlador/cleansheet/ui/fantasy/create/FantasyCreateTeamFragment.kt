/*
 * Builds a fantasy team from a logo carousel, a colour carousel and a name field, either as a new
 * team or for the team given by TEAM_ID. setupUi reads the ids, wires both carousels and five
 * LiveData observers, disables confirm, and then starts up to three IO loads. Scroll listeners and
 * item taps call onTeamScrolled and onColorScrolled. These copy the carousels' current positions
 * into the adapters and tint the logos with the chosen colour. Confirm sends the adapters'
 * selections and the typed name to createTeam.
 */
package com.lanlador.cleansheet.ui.fantasy.create

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.cleansheet.ui.BaseTabFragment
import app.chat.binding.FragmentEditorActionListener
import app.chat.binding.CountTextBinder.bindCountText
import fantasy.myteam.color.FantasyMyTeamColorDataModel
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import com.google.android.material.button.MaterialButton
import com.yarolegovich.discretescrollview.DiscreteScrollView
import app.fantasy.create.ColorPickerAdapter
import app.fantasy.create.ColorScrollListener
import creation.FantasyCreateObserver
import app.fantasy.create.TeamLogoAdapter
import app.fantasy.create.TeamScrollListener
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.leaderboard.LeaderboardEntry
import app.fantasy.model2.FantasyMyTeamLogoDataModel
import model.UserModel
import androidx.navigation.fragment.NavHostFragment
import app.util2.ViewUtils.dpToPx
import app.util2.setVisible
import com.yarolegovich.discretescrollview.transform.ScaleTransformer

/**
 * Lets the user pick a logo, a colour and a name for a fantasy team and submits it.
 */
class FantasyCreateTeamFragment : BaseTabFragment(R.layout.fragment_fantasy_create_team) {

    private val viewModelDelegate by viewModels<FantasyCreateTeamViewModel>()
    val viewModel: FantasyCreateTeamViewModel get() = viewModelDelegate

    /**
     * Both adapters are built over these lists. onPrepare, the scroll handlers and confirm index
     * into them or test them for emptiness.
     */
    val teamItems = mutableListOf<FantasyMyTeamLogoDataModel>()
    val colorItems = mutableListOf<FantasyMyTeamColorDataModel>()
    /**
     * -1 marks no team, but setupUi overwrites all three ids with Bundle.getInt. Because getInt
     * yields 0 for a missing key, an absent TEAM_ID counts as an existing team with id 0.
     */
    var teamId: Int = -1
    var leagueId: Int = -1
    var fantasyLeagueId: Int = -1

    /**
     * The adapter is built on first use, in setupCarousels. Because it calls requireContext, it
     * must not be touched before the fragment is attached. dpToPx converts the 100 dp shield size
     * to pixels for the screen density.
     */
    val teamAdapter by lazy {
        TeamLogoAdapter(
            context = requireContext(),
            models = teamItems,
            onLogoClick = AdapterClickHandlerCopy(this),
            shieldSize = dpToPx(100)
        )
    }

    /**
     * Same pattern with 48 dp colour circles. Confirm reads this adapter's selectedIndex, not the
     * carousel position.
     */
    val colorAdapter by lazy {
        ColorPickerAdapter(
            context = requireContext(),
            models = colorItems,
            onColorClick = AdapterClickHandler(this),
            circleSize = dpToPx(48)
        )
    }

    
    /**
     * The loader hides only when logos and colours are both loaded and, for an existing team,
     * hasSelection is true. For example, teamId 5 with both lists filled but hasSelection false
     * keeps the loader visible, while teamId -1 with the same lists hides it.
     */
    override fun onPrepare() {
        val teamNotEmpty = teamItems.isNotEmpty()
        val colorNotEmpty = colorItems.isNotEmpty()
        val isTeamSelected = teamId >= 0 && hasSelection || teamId < 0
        
        // Hide the loader once both lists are filled and, for an existing team, hasSelection is set
        if (teamItems.isNotEmpty() && colorItems.isNotEmpty() && (teamId >= 0 && hasSelection || teamId < 0)) {
            requireView().findViewById<LottieAnimationView>(R.id.lottieView).setVisible(false)
        }
    }

    /**
     * The ids are read before loadData because it checks teamId, and the observers are registered
     * before the loads are launched.
     */
    override fun setupUi() {
        teamId = requireArguments().getInt("TEAM_ID")
        fantasyLeagueId = requireArguments().getInt("FANTASY_LEAGUE_ID")
        leagueId = requireArguments().getInt("LEAGUE_ID")
        setupCarousels()
        observeData()
        disableConfirm()
        setupListeners()
        loadData()
    }
    

    override fun onValueChanged(value: LeaderboardEntry) {
        requireView().findViewById<TextView>(R.id.textCoin).text = value.coins.toString()
        bindCountText(value, requireView().findViewById<TextView>(R.id.textGem))
    }

    override fun onUserChanged(userModel: UserModel) {
        loadImageUrl(requireView().findViewById<CircleImageView>(R.id.imageProfile), userModel.avatar, R.drawable.ic_default_avatar)
    }


    override fun onAdLoaded() {
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).setVisible(true)
    }

    /**
     * Read by onPrepare. For an existing team (teamId >= 0), the loader stays until this is true.
     */
    var hasSelection = false

    /**
     * Takes the logo carousel's current item as the selection and the colour at the colour
     * carousel's current item as the shield tint, then rebinds every logo row. colorItems must
     * hold an item at that position. Color.parseColor throws IllegalArgumentException for a code
     * it cannot parse.
     */
    fun onTeamScrolled() {
        teamAdapter.apply {
            selectedIndex = requireView().findViewById<DiscreteScrollView>(R.id.recycleTeams).currentItem
            shieldColor = Color.parseColor(colorItems[requireView().findViewById<DiscreteScrollView>(R.id.recycleColors).currentItem].colorCode)
            notifyItemRangeChanged(0, teamItems.size)
        }
    }

    fun setupCarousels() {
        requireView().findViewById<DiscreteScrollView>(R.id.recycleTeams).apply {
            setItemTransformer(ScaleTransformer.Builder().setMaxScale(1.05f).setMinScale(0.8f).build())
            adapter = teamAdapter
            addScrollStateChangeListener(ColorScrollListener(this@FantasyCreateTeamFragment))
        }
        requireView().findViewById<DiscreteScrollView>(R.id.recycleColors).apply {
            setItemTransformer(ScaleTransformer.Builder().setMaxScale(1.05f).setMinScale(0.8f).build())
            adapter = colorAdapter
            addScrollStateChangeListener(TeamScrollListener(this@FantasyCreateTeamFragment))
        }
    }

    /**
     * Marks the colour at the carousel's current position and rebinds every colour row. It then
     * tints the shields with that colour and passes the current logo position to selectItem.
     */
    fun onColorScrolled() {
        colorAdapter.apply {
            selectedIndex = requireView().findViewById<DiscreteScrollView>(R.id.recycleColors).currentItem
            notifyItemRangeChanged(0, colorItems.size)
        }
        teamAdapter.apply {
            shieldColor = Color.parseColor(colorItems[requireView().findViewById<DiscreteScrollView>(R.id.recycleColors).currentItem].colorCode)
            selectItem(requireView().findViewById<DiscreteScrollView>(R.id.recycleTeams).currentItem)
        }
    }

    fun disableConfirm() {
        requireView().findViewById<MaterialButton>(R.id.textConfirm).isEnabled = false
        requireView().findViewById<MaterialButton>(R.id.textConfirm).alpha = 0.5f
    }

    fun observeData() {
        // Each source gets its own FantasyCreateObserver tagged 0 to 4, and viewLifecycleOwner
        // ends all five observations with the view.
        sharedViewModel.getAdsFlag().observe(viewLifecycleOwner, FantasyCreateObserver(this@FantasyCreateTeamFragment, 0))
        viewModel.teamListLiveData.observe(viewLifecycleOwner, FantasyCreateObserver(this@FantasyCreateTeamFragment, 1))
        viewModel.playersLiveData.observe(viewLifecycleOwner, FantasyCreateObserver(this@FantasyCreateTeamFragment, 2))
        viewModel.colorListLiveData.observe(viewLifecycleOwner, FantasyCreateObserver(this@FantasyCreateTeamFragment, 3))
        viewModel.saveResultLiveData.observe(viewLifecycleOwner, FantasyCreateObserver(this@FantasyCreateTeamFragment, 4))
    }

    fun setupListeners() {
        requireView().findViewById<ImageView>(R.id.imageBack).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imageMore).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textCoin).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textGem).setOnClickListener(this)
        requireView().findViewById<CircleImageView>(R.id.imageProfile).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.textConfirm).setOnClickListener(this)
        requireView().findViewById<EditText>(R.id.editTextTeam).setOnEditorActionListener(
            FragmentEditorActionListener(this@FantasyCreateTeamFragment))
        requireView().findViewById<EditText>(R.id.editTextTeam).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Newlines are stripped with setText, which fires this watcher again with the cleaned
            // text. That nested call finds no newline, so the recursion stops after one level.
            override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
                if (sequence.contains("\n")) {
                    requireView().findViewById<EditText>(R.id.editTextTeam).setText(sequence.toString().replace("\n", ""))
                    requireView().findViewById<EditText>(R.id.editTextTeam).setSelection(requireView().findViewById<EditText>(R.id.editTextTeam).text.length) // Move cursor to end
                }
                // Confirm is enabled at three or more characters: "abc" enables it and "ab"
                // disables it.
                if (sequence.length > 2) {
                    requireView().findViewById<MaterialButton>(R.id.textConfirm).isEnabled = true
                    requireView().findViewById<MaterialButton>(R.id.textConfirm).alpha = 1f
                } else {
                    disableConfirm()
                }
            }
            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * Starts up to three independent IO requests that can finish in any order, and postValue hands
     * each result to the main thread. The view model and teamId are copied into locals before
     * launch. Team detail is fetched only for an existing team.
     */
    fun loadData() {
        // First page, 20 items per page
        val colorsModel = viewModel
        colorsModel.viewModelScope.launch(Dispatchers.IO) {
            colorsModel.playersLiveData.postValue(colorsModel.repository.getTeamColors(1, 20))
        }
        val logosModel = viewModel
        logosModel.viewModelScope.launch(Dispatchers.IO) {
            logosModel.teamListLiveData.postValue(logosModel.repository.getTeamLogos(1, 20))
        }
        if (teamId >= 0) {
            val detailModel = viewModel
            val detailTeamId = teamId
            detailModel.viewModelScope.launch(Dispatchers.IO) {
                detailModel.saveResultLiveData.postValue(detailModel.repository.getMyTeam(detailTeamId))
            }
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // The rules screen receives the fantasy league id under the same key this fragment
            // reads it from.
            R.id.imageMore -> NavHostFragment.findNavController(this@FantasyCreateTeamFragment)
                .navigate(R.id.fantasyRulesFragment, Bundle().apply {
                    putInt("FANTASY_LEAGUE_ID", fantasyLeagueId)
                }, null)
            // Nothing is sent until both lists have loaded. The local teamId is the chosen logo's
            // id and shadows the TEAM_ID field. The result goes to colorListLiveData, which is
            // observed with tag 3.
            R.id.textConfirm -> {
                if (teamItems.isEmpty() || colorItems.isEmpty()) return
                val colorId = colorItems[colorAdapter.selectedIndex].colorId
                val teamId = teamItems[teamAdapter.selectedIndex].id
                val name = requireView().findViewById<EditText>(R.id.editTextTeam).text.toString()
                val model = viewModel
                val selectedLeagueId = fantasyLeagueId
                model.viewModelScope.launch(Dispatchers.IO) {
                    model.colorListLiveData.postValue(model.repository.createTeam(selectedLeagueId, name, teamId, colorId))
                }
            }
        }
    }
    
    /** A tapped logo or colour (AdapterClickHandler) scrolls its carousel to it. */
    fun onClickAdapter(view: View, item: Any) = onItemSelected(this, view, item)

    companion object {
        @JvmStatic
        fun onItemSelected(fantasyCreateTeamFragment: FantasyCreateTeamFragment, view: View?, item: Any?) {
            // indexOf matches by equals, and takeIf drops -1 when the item is absent. Types other
            // than colour or logo have no effect. After scrollToPosition, the matching handler
            // reads currentItem to update the adapters.
            when (item) {
                is FantasyMyTeamColorDataModel -> {
                    fantasyCreateTeamFragment.colorItems.indexOf(item).takeIf { it >= 0 }?.run {
                        fantasyCreateTeamFragment.requireView().findViewById<DiscreteScrollView>(R.id.recycleColors).scrollToPosition(this)
                        fantasyCreateTeamFragment.onColorScrolled()
                    }
                }
                is FantasyMyTeamLogoDataModel -> {
                    fantasyCreateTeamFragment.teamItems.indexOf(item).takeIf { it >= 0 }?.apply {
                        fantasyCreateTeamFragment.requireView().findViewById<DiscreteScrollView>(R.id.recycleTeams).scrollToPosition(this)
                        fantasyCreateTeamFragment.onTeamScrolled()
                    }
                }
            }
        }

    }

}
