/*
 * Compound view of a shield image tinted with a colour filter and a logo image drawn over it. At
 * inflation, attributes from the ShieldView styleable set the logo drawable, its alpha and the
 * shield tint; the setters change the same two images later.
 */
package com.lanlador.cleansheet.util.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.foothub.android.R

class ShieldView  @JvmOverloads constructor(context: Context, private var styleAttributes: AttributeSet? = null) :
    ConstraintLayout(context, styleAttributes) {

    val imageShield: ImageView
    val imageLogo: ImageView
    init {
        inflate(context, R.layout.view_shield, this)
        imageShield = findViewById(R.id.imageShield)
        imageLogo = findViewById(R.id.imageLogo)

        // Attributes are read by index in the styleable array: 2 is the logo drawable, 0 the alpha
        // defaulting to fully opaque, 1 the tint colour defaulting to 0.
        if (styleAttributes != null) {
            //getting attributes defined in the layout file
            val attributes = context.obtainStyledAttributes(
                styleAttributes,
                R.styleable.ShieldView,
            )
            //updating the properties of the view
            imageLogo.setImageDrawable(attributes.getDrawable(2))
            imageLogo.alpha = attributes.getFloat(0, 1f)
            imageShield.setColorFilter(attributes.getColor(1, 0))
            // The TypedArray must not be read after recycling.
            attributes.recycle()
        }
    }

    fun setDrawableShieldBack(drawable: Drawable?) {
        imageShield.setImageDrawable(drawable)
    }

    fun setLogoAlpha(alpha: Float) {
        imageLogo.alpha = alpha
    }

    /**
     * Expects a resolved colour value rather than a resource id, since it goes straight to
     * setColorFilter.
     */
    fun setShieldColor(colorId: Int) {
        imageShield.setColorFilter(colorId)
    }
    /**
     * Null leaves the tint unchanged; an unparsable string makes parseColor throw, which is caught
     * and printed, so the tint also stays as it was.
     */
    fun setShieldColor(colorString: String?) {
        try {
            colorString?.let {
                imageShield.setColorFilter(Color.parseColor(it))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
