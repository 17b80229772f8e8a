/*
 * Describes one shop section from JSON: a package with title, icon and size, plus either a list of
 * perk models or a list of item models. perkOrItems picks which list applies and hasItems reports
 * whether that list has anything, while equals, hashCode and toString compare or print all eight
 * fields.
 */
package app.shop

import app.shop2.ShopPerkDataModel

class ShopTypeListDataModel {
   @com.google.gson.annotations.SerializedName("description")
    private var description: String? = null

   @com.google.gson.annotations.SerializedName("icon")
    var icon: String? = null

   @com.google.gson.annotations.SerializedName("packageId")
    var packageId = 0

   @com.google.gson.annotations.SerializedName("width")
    var width: Int? = null

   @com.google.gson.annotations.SerializedName("height")
    var height: Int? = null

   @com.google.gson.annotations.SerializedName("title")
    var title: String? = null

   @com.google.gson.annotations.SerializedName("items")
    var items: List<ShopItemDataModel>? = null

   /**
    * The JSON key is "perk", singular, while the property is perks.
    */
   @com.google.gson.annotations.SerializedName("perk")
    var perks: List<ShopPerkDataModel>? = null

    // Perks take precedence over items when there are any.
    val perkOrItems: List<Any>? get() {
        // Empty or null perks fall back to items, e.g. perks [] with 3 items returns the 3 items;
        // with both lists null the result is null.
        return if (perks?.isNotEmpty() == true) perks else items
    }

    fun hasItems(): Boolean {
        // True when either perks or items has an entry, since perks are chosen only when
        // non-empty.
        return !perkOrItems.isNullOrEmpty()
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ShopTypeListDataModel) return false
        val that = o
        if (if (description != null) description != that.description else that.description != null) return false
        if (if (icon != null) icon != that.icon else that.icon != null) return false
        if (packageId != that.packageId) return false
        // Nullable fields use the null-aware test: both null match, one null does not.
        if (if (width != null) width != that.width else that.width != null) return false
        if (if (height != null) height != that.height else that.height != null) return false
        if (if (title != null) title != that.title else that.title != null) return false
        if (if (items != null) items != that.items else that.items != null) return false
        return if (if (perks != null) perks != that.perks else that.perks != null) false else true
    }

    override fun hashCode(): Int {
        var result = description?.hashCode() ?: 0
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + packageId
        // Null fields add 0 to the 31-based hash, so hashing stays consistent with equals.
        result = 31 * result + if (width != null) width.hashCode() else 0
        result = 31 * result + if (height != null) height.hashCode() else 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + if (items != null) items.hashCode() else 0
        result = 31 * result + if (perks != null) perks.hashCode() else 0
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("ShopTypeListDataModel(description=").append(description)
        sb.append(", icon=").append(icon)
        sb.append(", packageId=").append(packageId)
        sb.append(", width=").append(width)
        sb.append(", height=").append(height)
        sb.append(", title=").append(title)
        sb.append(", items=").append(items)
        sb.append(", perk=").append(perks)
        sb.append(')')
        return sb.toString()
    }
}
