/*
 * Shows a paged payment history list that loads the next page when the user scrolls to the end.
 * loadNextPage sends the current page and page size to the view model's repository on the IO
 * dispatcher and posts the result into the view model's LiveData, which is observed through
 * ResultObserver. While a later page loads, a trailing null item is shown as a loading row; the
 * first load shows a Lottie animation instead. onPrepare hides the animation, clears isLoading and
 * removes that trailing null. Tapping an item copies its tracking code to the clipboard.
 */
package com.lanlador.cleansheet.ui.shop.history

import adapters.PaymentHistoryAdapter
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cleansheet.ui.BaseTabFragment
import com.foothub.android.R
import app.common.EndlessScrollListener
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.di.ResultObserver
import payment.PaymentHistoryModel
import app.util2.setVisible

class PaymentHistoryFragment : BaseTabFragment(R.layout.fragment_payment_history) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val viewModel: PaymentHistoryViewModel by viewModels()

    /**
     * Null entries are allowed; a null at the end is the loading row.
     */
    val items = arrayListOf<PaymentHistoryModel?>()

    /**
     * Sent with each request, and also the threshold for loading more in onLoadMore.
     */
    private val pageSize = 20
    /**
     * The page number starts at 1 and is advanced as soon as a request is launched, not when it
     * succeeds.
     */
    private var currentPage = 1


    /**
     * The adapter is lazy, so requireContext runs only when setupRecycler first assigns it, once
     * the fragment is attached.
     */
    private val adapter by lazy {
        PaymentHistoryAdapter(
            requireContext(),
            items
        ) { view, item ->
            item?.trackingCode?.let {
                val clipboard =
                    requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("tracking code", it)
                clipboard.setPrimaryClip(clip)
                showToast(getString(R.string.trackingCodeWasCopied))
            }
        }
    }

    override fun onPrepare() {
        requireView().findViewById<LottieAnimationView>(R.id.lottieView).setVisible(false)

        // Clearing this flag lets the next scroll to the end start another load.
        isLoading = false

        with(items) {

            // For example, items [a, b, null] give size 3 and lastValue 2. The null is removed,
            // the size becomes 2, and notifyItemRemoved(2) reports the removed row's old position.
            var lastValue = size

            if (lastValue > 0) {

                lastValue -= 1

                // a null item is the loading row at the end of the list
                if (this[lastValue] == null) {

                    this.removeAt(lastValue)

                    requireView().findViewById<RecyclerView>(R.id.recycleView).adapter?.apply {

                        lastValue = this@with.size

                        notifyItemRemoved(lastValue)

                    }

                }

            }

        }

    }

    override fun setupUi() {
        setupRecycler()
        bindBackButton()
        observeItems()
        loadNextPage()
    }

    private fun setupRecycler() {
        val gridLayoutManager = GridLayoutManager(context, 1)

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycleView)

        recyclerView.layoutManager = gridLayoutManager

        recyclerView.adapter = adapter

        recyclerView.addOnScrollListener(object :
            EndlessScrollListener(gridLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // More pages load only once the list holds a full page; with 12 items after the
                // first page, no further request is made.
                if (totalItemsCount >= pageSize) loadNextPage()
            }

            override fun onScrollDelta(dy: Int) {

            }
        })
    }

    /**
     * Checked first in loadNextPage; while false, no request is made.
     */
    var canLoadMore = true

    private var isLoading = false

    private fun observeItems() {
        // liveData is a Lazy, so .value creates the MutableLiveData on first access. Observing and
        // posting use that same instance.
        viewModel.liveData.value.observe(viewLifecycleOwner, ResultObserver(this))
    }

    private fun loadNextPage() {

        if (!canLoadMore) return

        if (isLoading) return

        // The first load, with an empty list, does not set isLoading and shows the animation
        // instead of a loading row.
        if (items.isNotEmpty()) isLoading = true

        if (items.isNotEmpty()) {

            val lastIndex = items.size - 1

            // append the loading row (a null item) only once
            if (items[lastIndex] != null) {

                items.add(null)

                // The row is inserted at the old size; with 20 items it goes at position 20.
                requireView().findViewById<RecyclerView>(R.id.recycleView).adapter?.notifyItemRangeInserted(
                    lastIndex + 1,
                    1
                )

            }
        } else {
            requireView().findViewById<LottieAnimationView>(R.id.lottieView).setVisible(true)
        }

        // Values are copied before launching, so the request uses the page number from the time of
        // the call, before currentPage is incremented below.
        val historyViewModel = viewModel
        val page = currentPage
        val size = pageSize
        // postValue is used because the result arrives on an IO thread, not the main thread.
        historyViewModel.viewModelScope.launch(Dispatchers.IO) {
            historyViewModel.liveData.value.postValue(
                historyViewModel.repository.getPaymentHistory(page, size)
            )
        }

        currentPage += 1

    }

    private fun bindBackButton() {
        requireView().findViewById<ImageView>(R.id.imageBack).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.imageBack -> findNavController().navigateUp()
        }
    }
}
