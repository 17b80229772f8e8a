/*
 * Builds the special-offer screen from a successful list of sections, all inside the fragment's
 * layoutRoot. For each section it inflates a title row, adds a horizontal RecyclerView backed by
 * ShopAdapter when the section has items, and appends a spacer. Clicking a ShopItemDataModel
 * starts a buyInAppCurrency request, and its results are posted to the view model's offers
 * LiveData, which the fragment observes. When building ends, or is skipped, onPrepare hides the
 * loading animation.
 */
package app.shop.special

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiResult
import app.util2.ViewUtils
import app.util2.widthPercent
import app.shop.ShopItemDataModel
import app.shop.ShopTypeListDataModel
import com.foothub.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SectionsHandler(private val fragment: SpecialOfferFragment) : (Any) -> Unit {
    override fun invoke(response: Any) {
        // A null success value does nothing at all, so the loader stays visible.
        val data = (response as ApiResult.Success<List<ShopTypeListDataModel>?>).value
        if (data != null) {
            val selectedIndex = SpecialOfferFragment.DEFAULT_INDEX
            val rootLayout = fragment.requireView().findViewById<LinearLayoutCompat>(R.id.layoutRoot)
            // Children already present mean the sections were built earlier, so the loader is only
            // hidden and nothing is added twice.
            if (rootLayout.childCount > 0) {
                fragment.onPrepare()
                return
            }
            for (section: ShopTypeListDataModel in data) {
                val sectionTitle = section.title
                val sectionIcon = section.icon
                val titleView =
                    fragment.layoutInflater.inflate(R.layout.layout_shop_title, null, false)
                val titleTextView = titleView.findViewById<TextView>(R.id.textTitle)
                val titleIcon = titleView.findViewById<ImageView>(R.id.imageIcon)
                titleTextView.text = sectionTitle
                fragment.loadImageUrl(titleIcon, sectionIcon, R.drawable.ic_default_avatar)
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row is full width and sized
                // to its content.
                rootLayout.addView(titleView, LinearLayout.LayoutParams(-1, -2))
                val shopItems = section.items
                if (shopItems != null) {
                    // The three sizes are passed to ShopAdapter in order as itemHeight, itemWidth
                    // and bannerWidth, so horizontalPadding becomes the cell height.
                    val horizontalPadding = widthPercent(40)
                    val itemWidth = widthPercent(33)
                    val bannerWidth = widthPercent(30)
                    val context = fragment.requireContext()
                    val recyclerView = RecyclerView(context, null)

                    val context2 = fragment.requireContext()
                    val layoutManager =
                        LinearLayoutManager(context2, LinearLayoutManager.HORIZONTAL, true)
                    recyclerView.layoutManager = layoutManager

                    val context3 = fragment.requireContext()
                    val adapter = ShopAdapter(
                        context3,
                        shopItems,
                        { view, item ->
                            if (item is ShopItemDataModel) {
                                // The click runs on Dispatchers.IO, so results must go through
                                // postValue rather than setting value directly.
                                val viewModel = fragment.viewModel
                                viewModel.viewModelScope.launch(Dispatchers.IO) {
                                    val flow =
                                        viewModel.repository.buyInAppCurrency(item.packageId)
                                    flow.collect { data ->
                                        viewModel.offers.postValue(data)
                                    }
                                }
                            }
                        },
                        horizontalPadding,
                        itemWidth,
                        bannerWidth
                    )
                    recyclerView.adapter = adapter
                    rootLayout.addView(recyclerView, LinearLayout.LayoutParams(-1, -2))
                }
                val spacer = View(fragment.requireContext())
                // The spacer is a fixed 20 pixels high, because the number is used as given and
                // not converted from dp.
                rootLayout.addView(spacer, LinearLayout.LayoutParams(-1, 20))
            }
            // An empty list leaves the root hidden, while any section makes it visible.
            val isNotEmpty = data.isNotEmpty()
            ViewUtils.setVisible(rootLayout, isNotEmpty)
            fragment.onPrepare()
        }
    }
}
