/*
 * Shows the matches of one group in a wild card competition and lets the user switch groups from a
 * spinner. setupUi reads the model and group list from the fragment arguments and fills the
 * spinner with labels made of groupPrefix plus each group id. It then asks
 * WildCardGroupStageViewModel for the selected group's matches, and the results come back through
 * a CallbackRouter observer on matchesLiveData. Picking another spinner item stores its label in
 * selectedGroup and sends the request again. selectedGroup is the state that the spinner listener,
 * readArguments and loadMatches share.
 */
package com.lanlador.cleansheet.ui.wild_card.group_stage

import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cleansheet.ui.BaseTabFragment
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import app.model.wildcard.WildCardDataModel
import app.groupstage.GroupListResponseModel
import app.ui.dispatch.CallbackRouter
import app.util2.setVisible as visible
import app.fixture.FixtureDataModel
import app.fantasy.leagues.TextListAdapter

class WildCardGroupStageFragment :
    BaseTabFragment(R.layout.fragment_wild_card_group_stage) {

    private lateinit var wildCardDataModel: WildCardDataModel
    private lateinit var groupNames: List<String>

    /**
     * Holds a full spinner label (prefix, space, group id), not the bare id; it stays empty until
     * readArguments copies the SELECTED argument into it.
     */
    private var selectedGroup: String = ""

    private val viewModel: WildCardGroupStageViewModel by viewModels()

    /**
     * Added to every group id for display and stripped again in loadMatches, so spinner labels and
     * repository requests stay in step.
     */
    private val groupPrefix = "\u06af\u0631\u0648\u0647"

    var rankingItems = mutableListOf<FixtureDataModel>()

    override fun onPrepare() {
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).visible(false)
    }

    override fun setupUi() {
        // readArguments has to run first, because loadMatches reads the lateinit wildCardDataModel
        // and would throw if it were still unset.
        readArguments()
        // The observer is attached before the first request is sent.
        observeViewModel()
        loadMatches()
        setupListeners()
        setupRecyclerViews()
    }

    override fun onAdLoaded() {
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).visible(true)
    }

    private fun setupRecyclerViews() {
        requireView().findViewById<RecyclerView>(R.id.recycleGroupRanking).apply {
            layoutManager = GridLayoutManager(context, 1)
        }
        requireView().findViewById<RecyclerView>(R.id.recycleMatches).apply {
            layoutManager = GridLayoutManager(context, 1)
        }
    }

    private fun observeViewModel() {
        viewModel.matchesLiveData.observe(viewLifecycleOwner, CallbackRouter(this))
    }

    private fun loadMatches() {
        // Turns a label back into the id the repository expects. For example, groupPrefix + " A"
        // loses the prefix to give " A", and removing spaces then gives "A".
        val group = selectedGroup
            .replace(
                groupPrefix, ""
            ).replace(" ", "")
        viewModel.loadGroupMatches(group, wildCardDataModel)
    }

    private fun readArguments() {
        wildCardDataModel = requireArguments().getSerializable("MODEL") as WildCardDataModel
        val apiGroups =
            requireArguments().getSerializable("GROUP_LIST") as GroupListResponseModel
        val groups = apiGroups.data
        selectedGroup = requireArguments().getString("SELECTED", "")
        loadImageUrl(
            requireView().findViewById<ImageView>(R.id.imageLogo),
            wildCardDataModel.image,
            R.drawable.ic_default_team_logo
        )
        // Each label is the prefix, a space and the group id, which is the shape that loadMatches
        // undoes.
        groupNames = groups.map { "$groupPrefix ${it.group}" }

        requireView().findViewById<AppCompatSpinner>(R.id.spinnerGroup).apply {
            adapter = TextListAdapter(requireContext(), groupNames, 1)
        }

        // If SELECTED was missing (defaulting to "") or names no listed group, indexOf returns -1
        // and the spinner selection is left as is.
        val index = groupNames.indexOf(selectedGroup)
        if (index >= 0) {
            requireView().findViewById<AppCompatSpinner>(R.id.spinnerGroup).setSelection(index)
        }
    }

    private fun setupListeners() {
        requireView().findViewById<ImageView>(R.id.imageBack).setOnClickListener(this)
        requireView().findViewById<AppCompatSpinner>(R.id.spinnerGroup).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View?, position: Int, id: Long
                ) {
                    // position indexes groupNames directly, because the spinner adapter was built
                    // from that same list.
                    selectedGroup = groupNames[position]
                    loadMatches()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.imageBack -> findNavController().navigateUp()
        }
    }
}
