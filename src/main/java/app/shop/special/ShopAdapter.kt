/*
 * Feeds one horizontal shop row, choosing a layout per element. Perks get a perk card, shop items
 * without a banner get an icon, title and price card, and everything else gets a banner image. The
 * click callback is wired in each holder's init. Item cards route clicks through ClickDispatcher,
 * which receives the adapter and holder, while banners call onClick directly with the element at
 * the current position. Holders are nested rather than inner classes, so they reach sizes and
 * items through the adapter passed to them.
 */
package app.shop.special

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.ClickDispatcher
import app.common.DateUtils
import app.util2.ViewUtils
import app.shop.ShopItemDataModel
import app.shop2.ShopPerkDataModel
import app.ui.listeners.ActionClickListener
import com.foothub.android.R
import com.google.android.material.button.MaterialButton

class ShopAdapter(
    private val context: Context,
    @JvmField val items: List<Any>,
    val onClick: (View, Any) -> Unit,
    private val itemHeight: Int,
    private val itemWidth: Int,
    private val bannerWidth: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The click callback under the name ClickDispatcher reads. */
    @JvmField val onItemClick = onClick

    /**
     * View type ids. The banner type is 0, taken from BannerHolder.unset.
     */
    private val viewTypeItem = 2
    private val viewTypePerk = 3

    /**
     * Sizes the card root to the adapter's itemWidth and itemHeight once per created holder, not
     * per bind.
     */
    class ItemHolder(view: View, private val adapter: ShopAdapter) :
        RecyclerView.ViewHolder(view) {
        val iconView: ImageView = itemView.findViewById(R.id.imageIcon)
        val titleView: TextView = itemView.findViewById(R.id.textTitle)
        val priceButton: MaterialButton = itemView.findViewById(R.id.textPrice)

        init {
            val layoutRoot = itemView.findViewById<ConstraintLayout>(R.id.layoutRootItem)
            val params = layoutRoot.layoutParams
            params.width = adapter.itemWidth
            params.height = adapter.itemHeight
            layoutRoot.setOnClickListener(ClickDispatcher(adapter, this))
        }

        companion object {
            const val unset = 0
        }
    }

    /**
     * The banner frame uses bannerWidth instead of itemWidth but shares itemHeight with item
     * cards.
     */
    class BannerHolder(view: View, private val adapter: ShopAdapter) :
        RecyclerView.ViewHolder(view) {
        val bannerImage: ImageView = itemView.findViewById(R.id.imageBanner)
        val bannerRoot: FrameLayout = itemView.findViewById(R.id.layoutRootImage)

        init {
            val params = bannerRoot.layoutParams
            params.height = adapter.itemHeight
            params.width = adapter.bannerWidth
            // adapterPosition is -1 (NO_POSITION) while the holder is being removed or rebound, so
            // such clicks are ignored instead of indexing items with -1.
            bannerRoot.setOnClickListener { if (adapterPosition >= 0) adapter.onClick(it, adapter.items[adapterPosition]) }
        }

        companion object {
            const val unset = 0
        }
    }

    class PerkHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val root: ConstraintLayout = itemView.findViewById(R.id.layoutRootPerk)
        val perkIcon: ImageView = itemView.findViewById(R.id.imagePerkIcon)
        val descView: TextView = itemView.findViewById(R.id.textPerkDesc)
        val remainingView: TextView = itemView.findViewById(R.id.textRemaining)

        init {
            root.layoutParams
        }
    }

    override fun getItemCount() = items.size

    /**
     * For example, a ShopItemDataModel with a non-null banner falls to the else branch and gets
     * type 0, which onCreateViewHolder's else branch turns into a BannerHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val element = items[position]
        return when {
            element is ShopPerkDataModel -> viewTypePerk
            element is ShopItemDataModel && element.banner == null -> viewTypeItem
            else -> BannerHolder.unset
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemHolder -> {
                // Binding casts by position, relying on getItemViewType having sent only
                // banner-less ShopItemDataModel elements to ItemHolder.
                val item = items[position] as ShopItemDataModel
                ViewUtils.loadImage(context, holder.iconView, item.icon, R.drawable.place_holder)
                holder.titleView.text = item.title
                val price = holder.priceButton
                price.text = item.prizeText
                // Color.parseColor throws IllegalArgumentException for text it cannot read, such
                // as an empty string. The exception is swallowed, so the button keeps its previous
                // tint.
                try {
                    if (item.color != null) {
                        ViewUtils.setTint(price, Color.parseColor(item.color))
                    }
                } catch (_: Exception) {
                }
            }

            is BannerHolder -> {
                ViewUtils.loadImage(
                    context,
                    holder.bannerImage,
                    (items[position] as ShopItemDataModel).banner,
                    R.drawable.ic_default_avatar
                )
            }

            is PerkHolder -> {
                val data = items[position] as ShopPerkDataModel
                ViewUtils.loadImage(
                    context,
                    holder.perkIcon,
                    data.packageType?.icon,
                    R.drawable.ic_default_avatar
                )
                holder.descView.text = data.description
                val dateStr = data.expDate
                // The localized endPerk text is passed along with the expiry date to
                // DateUtils.formatExpiry, and whatever that returns is shown.
                val expiredStr = context.getString(R.string.endPerk)
                val countdown = DateUtils.formatExpiry(dateStr, expiredStr)
                holder.remainingView.text = countdown
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            viewTypeItem -> {
                // Inflating with attachToRoot false lets RecyclerView attach the view itself,
                // while still using the parent for layout params.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_shop_item, parent, false)
                ItemHolder(view, this)
            }

            viewTypePerk -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_shop_perk, parent, false)
                PerkHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_shop_image, parent, false)
                BannerHolder(view, this)
            }
        }
    }
}
