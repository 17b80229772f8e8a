/*
 * Shows a mixed list of shop items, banners and perks in a RecyclerView. getItemViewType maps each
 * entry to one of three view-type ints, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder casts items[position] back to the model that type implies. Holders
 * set their fixed sizes and click listeners once at creation, and binding only writes content, so
 * recycled holders keep their listeners.
 */
package shop.adapter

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
import app.common.StringUtils
import app.shop.ShopItemDataModel
import app.shop2.ShopPerkDataModel
import app.ui.listeners.ActionClickListener
import com.foothub.android.R
import com.google.android.material.button.MaterialButton
import app.util2.ViewUtils

@Suppress("DEPRECATION")
class ShopAdapter(
    val context: Context,
    @JvmField val items: List<Any>,
    @JvmField val onItemAction: ((View, Any) -> Unit)?,
    val itemHeight: Int,
    val itemWidth: Int,
    val bannerWidth: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These are the view-type codes; onCreateViewHolder treats typeBanner and any unknown code
     * alike, inflating the image layout.
     */
    val typeItem = 2
    val typeBanner = 1
    val typePerk = 3

    /** The click callback under the name ClickDispatcher reads. */
    @JvmField val onItemClick = onItemAction

    override fun getItemCount() = items.size

    /**
     * A ShopItemDataModel whose uiType contains "image" according to StringUtils.contains becomes
     * typeBanner, other shop items become typeItem, and perks become typePerk. Any other entry
     * throws, so items may only hold these two model classes.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when(item){
            is ShopItemDataModel ->{
                when{
                    StringUtils.contains(item.uiType, "image", true) -> typeBanner
                    else -> typeItem
                }
            }
            is ShopPerkDataModel ->{
                typePerk
            }
            else ->{
                throw Exception("ITEM NOT FOUND")
            }
        }
    }

    /**
     * Dispatch goes by holder class and relies on getItemViewType. A BannerViewHolder is only
     * created for shop items, so both shop holders can cast to ShopItemDataModel.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ShopItemViewHolder -> {
                val data = items[position] as ShopItemDataModel
                ViewUtils.loadImage(context, holder.iconImage, data.icon, R.drawable.place_holder)
                holder.titleText.text = data.title
                holder.priceButton.text = data.prizeText

                // A non-null color is parsed with Color.parseColor and tinted onto the price
                // button. A string it cannot parse throws, and the empty catch leaves the button's
                // current tint in place.
                try {
                    if(data.color != null) {
                        val colorCode = Color.parseColor(data.color)
                        ViewUtils.setTint(holder.priceButton, colorCode)
                    }
                } catch (e: Exception){

                }
            }
            is BannerViewHolder -> {
                val data = items[position] as ShopItemDataModel
                ViewUtils.loadImage(context, holder.bannerImage, data.banner, R.drawable.ic_default_avatar)
            }
            is PerkViewHolder -> {
                val data = items[position] as ShopPerkDataModel
                // packageType may be null, in which case null is passed as the image source. The
                // remaining-time text comes from DateUtils.formatExpDate with expDate and the
                // endPerk string.
                ViewUtils.loadImage(context, holder.perkIcon, data.packageType?.icon, R.drawable.ic_default_avatar)
                holder.descText.text = data.description
                holder.remainingText.text = DateUtils.formatExpDate(data.expDate, context.getString(R.string.endPerk))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            typeItem -> {
                ShopItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_shop_item, parent, false))
            }
            typePerk -> {
                PerkViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_shop_perk, parent, false))
            }
            else -> {
                BannerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_shop_image, parent, false))
            }
        }
    }

    /**
     * Item rows are sized to itemWidth by itemHeight. The row root dispatches through
     * ClickDispatcher and the price button through ActionClickListener, and both are given this
     * adapter and holder.
     */
    inner class ShopItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconImage: ImageView = itemView.findViewById(R.id.imageIcon)
        val titleText: TextView = itemView.findViewById(R.id.textTitle)
        val priceButton: MaterialButton = itemView.findViewById(R.id.textPrice)

        init {
            val layoutRootItem = itemView.findViewById<ConstraintLayout>(R.id.layoutRootItem)
            layoutRootItem.layoutParams.width = itemWidth
            layoutRootItem.layoutParams.height = itemHeight
            layoutRootItem.setOnClickListener(ClickDispatcher(this@ShopAdapter, this))
            priceButton.setOnClickListener(ActionClickListener(this@ShopAdapter, this))
        }
    }

    /**
     * Banners share itemHeight but use bannerWidth, and the whole banner takes an
     * ActionClickListener.
     */
    inner class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val bannerImage: ImageView = itemView.findViewById(R.id.imageBanner)
        val rootLayout: FrameLayout = itemView.findViewById(R.id.layoutRootImage)

        init {
            rootLayout.layoutParams.height = itemHeight
            rootLayout.layoutParams.width = bannerWidth

            rootLayout.setOnClickListener(ActionClickListener(this@ShopAdapter, this))
        }
    }

    /**
     * Perk rows get no click listener and no size override.
     */
    inner class PerkViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val perkIcon: ImageView = itemView.findViewById(R.id.imagePerkIcon)
        val descText: TextView = itemView.findViewById(R.id.textPerkDesc)
        val remainingText: TextView = itemView.findViewById(R.id.textRemaining)

        init {
            val layoutRootPerk = itemView.findViewById<ConstraintLayout>(R.id.layoutRootPerk)
            layoutRootPerk.layoutParams
        }
    }
}
