/*
 * A dialog that shows one shop item, lists payment gateways and requests a payment link for the
 * chosen gateway. initViews reads the item from the arguments and connects two
 * SelectGatewayViewModel states to GatewayObserver instances. It then shows the loading animation
 * and asks for the gateway list. A confirm tap goes through onClick, which sends the selected
 * gateway's id and the item's packageId to getPaymentLink. showLoading and hideLoading switch
 * confirmEnabled, so confirm taps are ignored while the animation is visible.
 */
package com.lanlador.cleansheet.ui.shop.tabs.gateway

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.foothub.android.R
import app.util2.showToast as toast
import app.util2.setVisible as visible
import app.util2.widthPercent
import app.cleansheet.ui.BaseDialogFragment
import app.shop.gateway.GatewayAdapter
import gateway.GatewayObserver
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import payment2.PaymentGatewayDataModel
import app.shop.ShopItemDataModel

class SelectGatewayDialog : BaseDialogFragment(R.layout.dialog_select_gateway), View.OnClickListener {
    lateinit var shopItemDataModel: ShopItemDataModel
    val viewModel by viewModels<SelectGatewayViewModel>()
    /**
     * Created lazily because requireContext works only once the fragment is attached; it gets the
     * gateways list that exists at its first use.
     */
    val adapter by lazy {
        GatewayAdapter(requireContext(), gateways, ::iOnClick)
    }
    /**
     * Starts empty, so until gateways are set, the size check in onClick makes confirm do nothing.
     */
    var gateways: List<PaymentGatewayDataModel> = ArrayList()
    var confirmEnabled = true

    fun hideLoading() {
        confirmEnabled = true
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).visible(false)
    }

    fun showLoading() {
        confirmEnabled = false
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).visible(true)
    }

    fun showMessage(text: String?) {
        text?.let {
            requireContext().toast(it)
        }
    }

    /**
     * Passed to the adapter as its click callback; it redraws every row so the selection mark can
     * move, e.g. rows 0 to 2 when there are three gateways.
     */
    private fun iOnClick(view: View, value: PaymentGatewayDataModel) {
        adapter.notifyItemRangeChanged(0, gateways.size)
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // Set in onStart because the dialog window exists by then: 80 percent wide by
            // widthPercent, as tall as its content, and centered.
            it.window?.setLayout(widthPercent(80), ViewGroup.LayoutParams.WRAP_CONTENT)
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.window?.setGravity(Gravity.CENTER)
        }
    }

    override fun initViews() {
        // A missing "MODEL" argument or one of another type makes this cast throw.
        shopItemDataModel =
            requireArguments().getSerializable("MODEL") as ShopItemDataModel

        //region بارگذاری درگاه ها
        fun loadData() {
            viewModel.getGateways()
        }
        //endregion

        //زدن تمام دکمه های دیالوگ
        requireView().findViewById<View>(R.id.textConfirm).setOnClickListener(this)
        // 0 handles the gateway list, 1 the payment link result
        viewModel.gatewaysState.observe(viewLifecycleOwner, GatewayObserver(this, 0))
        viewModel.paymentResultState.observe(viewLifecycleOwner, GatewayObserver(this, 1))
        // Confirm stays disabled from this point until hideLoading is called.
        showLoading()
        loadData()
        requireView().findViewById<TextView>(R.id.textDesc).text = shopItemDataModel.title
        requireView().findViewById<TextView>(R.id.textPrice).text = shopItemDataModel.prizeText
        requireView().findViewById<RecyclerView>(R.id.recycleView).layoutManager=LinearLayoutManager(requireContext(), RecyclerView.VERTICAL,false)
        requireView().findViewById<RecyclerView>(R.id.recycleView).adapter=adapter
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.textConfirm -> {
                // For example, with three gateways, position 1 continues and uses gateways[1].
                // Position -1 passes the size check and reaches the toast. Position 3 or higher,
                // or any tap while loading, does nothing.
                if(confirmEnabled && gateways.size>adapter.selectedPosition) {
                    if (adapter.selectedPosition < 0) {
                        showToast(getString(R.string.predictChooseOption))
                        return
                    }

                    //region بارگذاری لینک پرداخت
                    fun loadData(gatewayId: Int, packageItems: Int) {
                        viewModel.getPaymentLink(gatewayId, packageItems)
                    }
                    //endregion

                    showLoading()
                    // packageId reaches getPaymentLink as its shopItemId parameter.
                    loadData(gateways[adapter.selectedPosition].gatewayId,
                        shopItemDataModel.packageId)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_SELECTION = 0
    }
}
