/*
 * Turns a list of strings into spinner-style TextViews, building a new view on every call and
 * never reusing convertView. The mode chosen at construction picks the styling. DEFAULT_FLAG gives
 * a centered label, plus dropdown rows in light gray on a dark card. Any other value adds a
 * down-arrow to the selected view and uses white text on the card-title color in the dropdown.
 * Count, item and id behave the same in every mode, and pxToDp turns the small text dimension into
 * the value passed to textSize.
 */
package app.fantasy.leagues

import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.foothub.android.R

class TextListAdapter(val context: Context, val items: List<String>, val mode: Int) :
        BaseAdapter() {
    /**
     * Divides pixels by densityDpi / DENSITY_DEFAULT (160), and both mode branches read the same
     * densityDpi. For example, at 480 dpi a 48 px dimension gives 48 / 3.0 = 16. The textSize
     * setter treats that result as scaled pixels, so the user's font scale still applies on top.
     */
    fun pxToDp(px: Float, context: Context): Float {
        return px / (when (mode) {
            DEFAULT_FLAG -> context.resources.displayMetrics.densityDpi
            else -> context.resources.displayMetrics.densityDpi
        }.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    /**
     * Always the list size in either mode, so an empty list gives zero rows.
     */
    override fun getCount(): Int {
        return when (mode) {
            DEFAULT_FLAG -> items.size
            else -> items.size
        }
    }

    /**
     * A position outside 0 until items.size throws IndexOutOfBoundsException from the list.
     */
    override fun getItem(position: Int): Any {
        return when (mode) {
            DEFAULT_FLAG -> items[position]
            else -> {
                items[position]
            }
        }
    }

    /**
     * Ids are just the positions, so an id follows the slot rather than the string in it.
     */
    override fun getItemId(position: Int): Long {
        return when (mode) {
            DEFAULT_FLAG -> position.toLong()
            else -> {
                position.toLong()
            }
        }
    }

    /**
     * Neither convertView nor parent is read; every call allocates and styles a fresh TextView.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return when (mode) {
            DEFAULT_FLAG -> {
                val textView = TextView(context)
                textView.textSize = pxToDp(textView.context.resources.getDimension(R.dimen.textSizeSmall), textView.context)
                textView.gravity = Gravity.CENTER
                textView.typeface = ResourcesCompat.getFont(textView.context, R.font.custom)
                textView.text = items[position]
                textView.setTextColor(
                        ResourcesCompat.getColor(
                                textView.context.resources, R.color.colorGreenLightV2, null))
                textView
            }
            else -> {
                val textView = TextView(context)
                textView.width = ViewGroup.LayoutParams.MATCH_PARENT
                textView.textSize = pxToDp(textView.context.resources.getDimension(R.dimen.textSizeSmall), textView.context)
                textView.gravity = Gravity.CENTER
                textView.typeface = ResourcesCompat.getFont(textView.context, R.font.custom)
                textView.text = items[position]
                textView.setTextColor(
                        ResourcesCompat.getColor(
                                textView.context.resources, R.color.colorGreenLightV2, null))
                // Bounds must be set before setCompoundDrawables, because that call, unlike the
                // WithIntrinsicBounds variant, draws with the bounds already on the drawable. The
                // arrow goes in the right-hand slot.
                val arrowIcon = textView.context.resources.getDrawable(R.drawable.ic_arrow_down, null)
                arrowIcon.setBounds(0, 0, arrowIcon.intrinsicWidth, arrowIcon.intrinsicHeight)
                textView.setCompoundDrawables(null, null, arrowIcon, null)
                textView
            }
        }
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return when (mode) {
            DEFAULT_FLAG -> {
                val textView = TextView(context)

                // Padding is in raw pixels, 50 at each side and 20 above and below, so it is not
                // scaled by screen density.
                textView.setPadding(50, 20, 50, 20)
                textView.textSize = pxToDp(textView.context.resources.getDimension(R.dimen.textSizeSmall), textView.context)
                textView.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                textView.typeface = ResourcesCompat.getFont(textView.context, R.font.custom)
                textView.text = items[position]
                textView.setTextColor(
                        ResourcesCompat.getColor(
                                textView.context.resources, R.color.colorTextLightGrayV2, null))
                textView.setBackgroundColor(
                        ResourcesCompat.getColor(
                                textView.context.resources, R.color.colorCardDarkV2, null))
                textView
            }
            else -> {
                // This dropdown row matches the default one in padding, size, gravity and font;
                // only the text and background colors differ.
                val textView = TextView(context)
                textView.setPadding(50, 20, 50, 20)
                textView.textSize = pxToDp(textView.context.resources.getDimension(R.dimen.textSizeSmall), textView.context)
                textView.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                textView.typeface = ResourcesCompat.getFont(textView.context, R.font.custom)
                textView.text = items[position]
                textView.setTextColor(
                        ResourcesCompat.getColor(
                                textView.context.resources, R.color.colorTextWhiteV2, null))
                textView.setBackgroundColor(
                        ResourcesCompat.getColor(
                                textView.context.resources, R.color.colorCardTitleV2, null))
                textView
            }
        }
    }

    companion object {
        /**
         * Any mode value other than 0 selects the arrow and white-text variant.
         */
        const val DEFAULT_FLAG = 0
    }
}
