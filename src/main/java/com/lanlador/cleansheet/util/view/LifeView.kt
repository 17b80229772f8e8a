/*
 * Compound view that inflates a row of heart images and shows how many of three lives remain,
 * redrawing whenever the life count is set.
 */
package com.lanlador.cleansheet.util.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import com.foothub.android.R
import app.util2.ViewUtils

class LifeView @JvmOverloads constructor(context:Context, attributeSet: AttributeSet? = null):
    LinearLayout(context , attributeSet) {
    /**
     * Starts at one life, so after inflation only the last heart is filled; the setter below is
     * the only way to change it and also redraws.
     */
    var currentLife = 1
        private set
    val maxLives = 3
    /**
     * No range check: values of 3 or more fill every heart, 0 or less fill none.
     */
    fun setCurrentLife(life: Int) {
        currentLife = life
        updateHearts()
    }
    init {
        ViewUtils.dpToPx(10)
        inflate(context, R.layout.view_life, this)
        val heart3 = findViewById<ImageView>(R.id.imageHeart3)
        val heart2 = findViewById<ImageView>(R.id.imageHeart2)
        val heart1 = findViewById<ImageView>(R.id.imageHeart1)
        updateHearts()
    }

    /**
     * Walks each direct child that is a ViewGroup and fills hearts from the end of the row; e.g.
     * with 2 lives, index 0 gives 3 <= 2 (gray), index 1 gives 2 <= 2 and index 2 gives 1 <= 2
     * (white).
     */
    fun updateHearts() {
        for (view in this.children) {
            if (view is ViewGroup) {
                view.children.forEachIndexed { index, viewHeard ->
                    if (viewHeard is ImageView) {
                        // Show a filled heart for each remaining life
                        if (maxLives - index <= currentLife) {
                            viewHeard.setImageResource(R.drawable.ic_wite_heart)
                        } else {
                            // Show empty heart for lost lives
                            viewHeard.setImageResource(R.drawable.ic_gray_heart)
                        }
                    }
                }
            }
        }

    }
}
