/*
 * Runs a bottom-sheet dialog where the user picks home win, draw or away win for one fixture and
 * stakes coins on that pick. initViews attaches four PredictDialogObserver instances to shared and
 * local view-model state. It also restores any earlier pick, fills in team names and logos, and
 * builds a row of reward cups whose payout labels updatePayouts computes from stake, each cup's
 * ratio and the optional odds perk. Option taps set selectedPrediction. Submit checks coinBalance
 * against stake, then either launches predictFixtureSuspend on the IO dispatcher or opens
 * CoinDialog.
 */
package predict

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.airbnb.lottie.LottieAnimationView
import com.foothub.android.R
import com.google.android.material.button.MaterialButton
import com.lanlador.cleansheet.data.model.enums.PredictEnum
import com.lanlador.cleansheet.ui.SharedVM
import com.lanlador.cleansheet.ui.predict.PredictViewModel
import app.dialog.CoinDialog
import app.fixture.FixtureDataModel
import app.prediction.PredictionsDataModel
import app.shop2.ShopPerkDataModel
import app.util2.ViewUtils
import app.util2.setVisible
import app.util2.showToast
import app.util2.widthPercent
import app.cleansheet.ui.BaseDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * onCoinsClick is called both from the coin label and from CoinDialog when the balance is below
 * the stake.
 */
class PredictDialogFragment(
    val match: FixtureDataModel,
    val onPredict: (FixtureDataModel, PredictionsDataModel) -> Unit,
    private val onCoinsClick: () -> Unit
) : BaseDialogFragment(R.layout.dialog_predict), View.OnClickListener {
    private val sharedVm by activityViewModels<SharedVM>()
    private val predictVm by viewModels<PredictViewModel>()
    /**
     * Submit refuses to send while this stays NOT_SELECTED and shows a toast instead.
     */
    private var selectedPrediction = PredictEnum.NOT_SELECTED
    /**
     * Public so it can be set from outside this class; until something assigns it, the value 0
     * makes every submit open CoinDialog.
     */
    var coinBalance = 0
    /**
     * Used both as the payout base in updatePayouts and as the amount checked and sent on submit.
     */
    var stake = 150
    /**
     * When null, or when its ratio is null, updatePayouts applies no extra multiplier.
     */
    var odds: ShopPerkDataModel? = null

    /**
     * Lazy because requireContext only works once the fragment is attached; each drawable is then
     * reused by every styleOption call.
     */
    private val checkIcon by lazy {
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_check_input_fh
        )
    }
    private val radioIcon by lazy {
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_radio_fh
        )
    }

    /**
     * Selected options get green text with a check icon at the start; all others get white text
     * with a radio icon.
     */
    private fun styleOption(textView: TextView, isSelected: Boolean) {
        if (isSelected) {
            textView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorGreenLightV2
                )
            )
            textView.setCompoundDrawablesWithIntrinsicBounds(checkIcon, null, null, null)
        } else {
            textView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorTextWhiteV2
                )
            )
            textView.setCompoundDrawablesWithIntrinsicBounds(radioIcon, null, null, null)
        }
    }

    /**
     * Only TextViews are touched, so the icon and spacer views added beside them are skipped.
     * Example: tag 1.5, odds ratio 2, stake 150 gives 3.0 × 150 = 450, shown as "450"; toInt drops
     * any fraction.
     */
    fun updatePayouts() {
        val linearLayoutCups = requireView().findViewById<LinearLayoutCompat>(R.id.layoutCups)
        for (cup in linearLayoutCups.children) {
            if (cup !is TextView) continue
            // Expects every TextView in layoutCups to carry the ratio tag set in initViews.
            var cupRatio = cup.tag as Float
            odds?.ratio?.let { cupRatio *= it }
            val cupRewardRatio = (stake * cupRatio).toInt()
            cup.text = cupRewardRatio.toString()
        }
    }

    /**
     * Called before restyling one option so that only one option ever looks selected.
     */
    private fun resetOptions() {
        styleOption(requireView().findViewById(R.id.textAwayWin), false)
        styleOption(requireView().findViewById(R.id.textDraw), false)
        styleOption(requireView().findViewById(R.id.textHomeWin), false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_predict, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun hideLoading() {
        requireView().findViewById<LottieAnimationView>(R.id.lottieView)
            .setVisible(false)
    }

    fun showLoading() {
        requireView().findViewById<LottieAnimationView>(R.id.lottieView)
            .setVisible(true)
    }

    /**
     * Each observer gets this fragment and a distinct index from 0 to 3, and each is tied to
     * viewLifecycleOwner so it stops when the view is destroyed.
     */
    override fun initViews() {
        sharedVm.extraFlag.observe(
            viewLifecycleOwner,
            PredictDialogObserver(this, 0)
        )
        sharedVm.coinState.observe(
            viewLifecycleOwner,
            PredictDialogObserver(this, 1)
        )
        // The value of liveData is itself observable; predictFixtureSuspend posts into this same
        // object.
        predictVm.liveData.value.observe(
            viewLifecycleOwner,
            PredictDialogObserver(this, 2)
        )
        sharedVm.appInfoState.observe(
            viewLifecycleOwner,
            PredictDialogObserver(this, 3)
        )

        requireView().findViewById<TextView>(R.id.textAwayWin).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textDraw).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textHomeWin).setOnClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.buttonSubmitPredict)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textCoin).setOnClickListener(this)

        // Restores an earlier pick; a result matching none of the four branches leaves
        // NOT_SELECTED and the options as inflated.
        match.isPredicted?.let {
            when (it.result) {
                PredictEnum.HOME_WIN.value -> {
                    styleOption(requireView().findViewById(R.id.textHomeWin), true)
                    selectedPrediction = PredictEnum.HOME_WIN
                }

                PredictEnum.AWAY_WIN.value -> {
                    styleOption(requireView().findViewById(R.id.textAwayWin), true)
                    selectedPrediction = PredictEnum.AWAY_WIN
                }

                PredictEnum.TIE.value -> {
                    selectedPrediction = PredictEnum.TIE
                    styleOption(requireView().findViewById(R.id.textDraw), true)
                }

                PredictEnum.NOT_SELECTED.value -> {
                    selectedPrediction = PredictEnum.NOT_SELECTED
                    resetOptions()
                }
            }
        }

        // A null team or null teams object skips the logo and leaves the text below null.
        match.teams?.home?.loadLogo(requireView().findViewById<ImageView>(R.id.imgTeamHome))
        match.teams?.away?.loadLogo(requireView().findViewById<ImageView>(R.id.imgTeamAway))

        requireView().findViewById<TextView>(R.id.textTeamHome).text =
            match.teams?.home?.getDisplayName(true)
        requireView().findViewById<TextView>(R.id.textHomeWin).text = getString(
            R.string.predictWin, match.teams?.home?.getDisplayName(true)
        )

        requireView().findViewById<TextView>(R.id.textTeamAway).text =
            match.teams?.away?.getDisplayName(true)
        requireView().findViewById<TextView>(R.id.textAwayWin).text = getString(
            R.string.predictWin, match.teams?.away?.getDisplayName(true)
        )
        // Icon side, label padding and spacer width all derive from one value; if widthPercent(5)
        // returned 60, padPx would be 20 and padPxItem 40, with integer division.
        val strokePx = widthPercent(5)
        val padPx = strokePx / 3
        val padPxItem = padPx * 2
        // Only accessible plans become cups, each adding three children in order: icon, label,
        // spacer.
        match.leaderBoardPlans?.filter { it.isAccessible }?.let { cups ->
            val linearLayoutCups = requireView().findViewById<LinearLayoutCompat>(R.id.layoutCups)
            cups.forEach { cup ->
                val textView = TextView(requireContext())
                // The label starts empty; updatePayouts fills it from this tag.
                textView.tag = cup.ratio
                textView.setTextAppearance(requireContext(), R.style.primaryTextView)
                textView.gravity = Gravity.START
                textView.setPadding(padPx, 0, 0, 0)

                val imageView = ImageView(requireContext())
                ViewUtils.loadImage(requireContext(), imageView, cup.icon, R.drawable.ic_default_avatar)
                imageView.layoutParams = LinearLayout.LayoutParams(strokePx, strokePx)

                val divView = View(requireContext())
                divView.layoutParams = LinearLayout.LayoutParams(padPxItem, 10)
                linearLayoutCups.addView(imageView)
                linearLayoutCups.addView(textView)
                linearLayoutCups.addView(divView)
            }
        }
        // Must run after the cups exist; later changes to stake or odds need another call to
        // refresh the labels.
        updatePayouts()
    }

    override fun onClick(view: View) {
        when (view?.id) {
            // Dismisses after the callback, so the dialog closes whenever the coin label is
            // tapped.
            R.id.textCoin -> {
                onCoinsClick()
                dismiss()
            }

            // Each option clears all three styles, marks itself, and records its enum value.
            R.id.textHomeWin -> {
                resetOptions()
                styleOption(requireView().findViewById(R.id.textHomeWin), true)
                selectedPrediction = PredictEnum.HOME_WIN
            }

            R.id.textDraw -> {
                resetOptions()
                styleOption(requireView().findViewById(R.id.textDraw), true)
                selectedPrediction = PredictEnum.TIE
            }

            R.id.textAwayWin -> {
                resetOptions()
                styleOption(requireView().findViewById(R.id.textAwayWin), true)
                selectedPrediction = PredictEnum.AWAY_WIN
            }

            R.id.buttonSubmitPredict -> {
                // Balance is checked before the selection, so with coinBalance 100 and stake 150
                // CoinDialog opens even if no option is chosen.
                if (coinBalance >= stake) {
                    if (selectedPrediction != PredictEnum.NOT_SELECTED) {
                        showLoading()
                        // Arguments are read now, before the coroutine starts
                        val viewModel = predictVm
                        val fixtureId = match.fixtureId
                        val result = selectedPrediction.value
                        val amount = stake
                        // Runs in the view model's scope on the IO dispatcher, so the request can
                        // continue after the dialog is dismissed; its results arrive through
                        // postValue.
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            viewModel.predictFixtureSuspend(fixtureId, result, amount)
                        }
                    } else {
                        requireContext().showToast(
                            getString(R.string.predictChooseOption)
                        )
                    }
                } else {
                    CoinDialog(requireActivity()) {
                        onCoinsClick()
                    }.show()
                }
            }
        }
    }

    /**
     * Supplies the bottom-sheet dialog style for this fragment.
     */
    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }
}
