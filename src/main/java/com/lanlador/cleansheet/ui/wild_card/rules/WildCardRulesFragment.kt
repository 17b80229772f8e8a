/*
 * Shows a wild card's rules as a dialog: initViews reads the card under "MODEL", sizes the data
 * layout, observes the rules state and launches the fetch on an IO coroutine, then wires the
 * confirm button and a one-column list.
 */
package com.lanlador.cleansheet.ui.wild_card.rules

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ViewClickHandler
import app.cleansheet.ui.BaseDialogFragment
import app.model.wildcard.WildCardDataModel
import app.model.wildcard2.WildCardRulesDataModel
import app.ui.dispatch.CallbackRouter
import app.ui.wildcardrules.getRules
import app.util2.widthPercent as dpToPx
import app.util2.setVisible
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WildCardRulesFragment : BaseDialogFragment(R.layout.fragment_wild_card_rules) {

    lateinit var wildCardModel: WildCardDataModel
    val viewModel by viewModels<WildCardRulesViewModel>()

    override fun initViews() {
        wildCardModel = requireArguments().getSerializable("MODEL")
                as WildCardDataModel

        // The width comes from widthPercent, imported here under the name dpToPx.
        requireView().findViewById<ConstraintLayout>(R.id.layoutData)
            .layoutParams.width = dpToPx(90)

        viewModel.uiState.observe(viewLifecycleOwner, CallbackRouter(this))
        // The fetch runs on the view model's scope, so it continues past view destruction until
        // the view model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.IO) { getRules(viewModel, wildCardModel) }
        requireView().findViewById<MaterialButton>(R.id.textConfirm).setOnClickListener(ViewClickHandler(this))
        requireView().findViewById<RecyclerView>(R.id.recycleView).apply {
            layoutManager = GridLayoutManager(this.context, 1)
        }
    }

    override fun clearViewCache() {}
    var rulesModel : WildCardRulesDataModel? = null

    /**
     * Only hides the animation; the data layout's visibility is left as it is.
     */
    fun hideLottie() {
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).setVisible(false)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
