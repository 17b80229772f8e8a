/*
 * Builds the shop screen from a successful list of categories, adding each category's views to
 * layoutRoot in turn. Each category gets a title row with an icon, then a horizontal list of its
 * items when it has any, then a spacer. If layoutRoot already has children, nothing is added and
 * only the loading state ends. Either way it finishes with onPrepare.
 */
package shop.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiResult
import com.foothub.android.R
import app.shop.ShopTypeListDataModel
import app.util2.widthPercent
import app.util2.setVisible as visible

class ShopTabsRenderer(private val fragment: BuyCoinFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as ApiResult.Success<List<ShopTypeListDataModel>?>).value?.let { dataList ->
            if (fragment.requireView().findViewById<LinearLayoutCompat>(R.id.layoutRoot).childCount > 0) {
                // Sections were built by an earlier delivery, so they are not added a second time.
                fragment.onPrepare()
            } else {
                dataList.forEach { item ->

                    val title = item.title
                    val icon = item.icon

                    // Inflated without a parent; the layout params are given in addView instead.
                    var view = fragment.layoutInflater.inflate(R.layout.layout_shop_title, null, false)
                    view.findViewById<TextView>(R.id.textTitle).text = title
                    fragment.loadImageUrl(view.findViewById<ImageView>(R.id.imageIcon), icon, R.drawable.ic_default_avatar)
                    fragment.requireView()
                        .findViewById<LinearLayoutCompat>(R.id.layoutRoot)
                        .addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))

                    val perkOrItems = item.perkOrItems
                    // Sizes are percentages of screen width, converted by the dp extension. r also
                    // reads width: width 30 gives w = r = 30, while null width gives w = 40 and r
                    // = 45.
                    val w = item.width ?: 40
                    val h = item.height ?: 50
                    val r = item.width ?: 45
                    if (perkOrItems != null) {
                        val adapter = ShopAdapter(
                            context = fragment.requireContext(),
                            items = perkOrItems,
                            itemWidth = w.dp,
                            itemHeight = h.dp,
                            bannerWidth = r.dp,
                            onItemAction = GatewayClickHandler(fragment)
                        )
                        // The same variable now holds the list; the title row was already added.
                        view = RecyclerView(fragment.requireContext())
                        // reverseLayout is true, so the first item sits at the far end of the row.
                        view.layoutManager = LinearLayoutManager(fragment.requireContext(), RecyclerView.HORIZONTAL, true)
                        view.adapter = adapter
                        fragment.requireView()
                            .findViewById<LinearLayoutCompat>(R.id.layoutRoot)
                            .addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                    }
                    // A 20-pixel spacer after every category, including the last one.
                    fragment.requireView().findViewById<ViewGroup>(R.id.layoutRoot).addView(
                        View(fragment.requireContext()),
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 20)
                    )
                }
                // An empty category list hides the root.
                fragment.requireView()
                    .findViewById<LinearLayoutCompat>(R.id.layoutRoot)
                    .visible(dataList.isNotEmpty())
                // Ends the loading started by loadData and re-enables taps.
                fragment.onPrepare()
            }
        }
    }
}

/** A share of the screen's width, in percent. */
private val Int.dp get() = widthPercent(this)
