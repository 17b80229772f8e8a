/*
 * Describes one shop package parsed from JSON, and is Serializable so it can be passed where Java
 * serialization is used. Most fields are readable but only settable by the parser; description,
 * packageItems and prizeNumber stay private. currencyIcon turns the numeric currency into a
 * drawable resource id, and equals, hashCode and toString cover all twelve fields.
 */
package app.shop

import com.foothub.android.R
import com.lanlador.cleansheet.data.model.enums.CurrencyEnum
import java.io.Serializable

class ShopItemDataModel : Serializable {
    @com.google.gson.annotations.SerializedName("banner")
    var banner: String? = null
        private set
    @com.google.gson.annotations.SerializedName("description")
    private var description: String? = null
    @com.google.gson.annotations.SerializedName("icon")
    var icon: String? = null
        private set
    @com.google.gson.annotations.SerializedName("packageId")
    var packageId = 0
        private set
    @com.google.gson.annotations.SerializedName("packageItems")
    private var packageItems: List<Any?>? = null
    @com.google.gson.annotations.SerializedName("prizeNumber")
    private var prizeNumber = 0
    @com.google.gson.annotations.SerializedName("prizeText")
    var prizeText: String? = null
        private set
    @com.google.gson.annotations.SerializedName("title")
    var title: String? = null
        private set

    @com.google.gson.annotations.SerializedName("color")
    var color: String? = null
        private set

    @com.google.gson.annotations.SerializedName("uiType")
    var uiType: String? = null
        private set

    @com.google.gson.annotations.SerializedName("sku")
    var sku: String? = null
        private set

    /**
     * Raw numeric currency code, read only through currencyIcon and the equality, hash and print
     * methods.
     */
    @com.google.gson.annotations.SerializedName("currency")
    private var currency: Int = 0

    val currencyIcon: Int?
        get() {
            // The number is turned into its decimal text, e.g. 2 becomes "2", and matched against
            // each enum constant's toString result; a constant matches only when that text is
            // identical.
            val currencyName = this.currency.toString()
            if (currencyName == CurrencyEnum.COIN.toString()) {
                return R.drawable.ic_coin
            } else if (currencyName == CurrencyEnum.GEM.toString()) {
                return R.drawable.ic_gem
            }
            // Any code matching neither COIN nor GEM yields null, so callers must handle a missing
            // icon.
            return null
        }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ShopItemDataModel) return false
        val that = o

        // Kotlin == is null-safe here, so two nulls count as equal and a single null does not.
        if (banner != that.banner) return false
        if (description != that.description) return false
        if (icon != that.icon) return false
        if (packageId != that.packageId) return false
        if (packageItems != that.packageItems) return false
        if (prizeNumber != that.prizeNumber) return false
        if (prizeText != that.prizeText) return false
        if (title != that.title) return false
        if (color != that.color) return false
        if (uiType != that.uiType) return false
        if (sku != that.sku) return false
        return currency == that.currency
    }

    override fun hashCode(): Int {
        // On a nullable value hashCode() is Kotlin's extension, which returns 0 for null, so an
        // item with every string and list null and all ints 0 hashes to 0.
        var result = banner.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + icon.hashCode()
        // Int fields are added as their raw value, e.g. packageId 5 contributes 5 at this step.
        result = 31 * result + packageId
        result = 31 * result + packageItems.hashCode()
        result = 31 * result + prizeNumber
        result = 31 * result + prizeText.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + uiType.hashCode()
        result = 31 * result + sku.hashCode()
        result = 31 * result + currency
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("ShopItemDataModel(banner=").append(banner)
        sb.append(", description=").append(description)
        sb.append(", icon=").append(icon)
        sb.append(", packageId=").append(packageId)
        sb.append(", packageItems=").append(packageItems)
        sb.append(", prizeNumber=").append(prizeNumber)
        sb.append(", prizeText=").append(prizeText)
        sb.append(", title=").append(title)
        sb.append(", color=").append(color)
        sb.append(", uiType=").append(uiType)
        sb.append(", sku=").append(sku)
        sb.append(", currency=").append(currency)
        sb.append(')')
        return sb.toString()
    }
}
