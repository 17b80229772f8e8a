package app.html

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import e2.a_2
import e2.g_2
import e2.h_2
import p2.b_2

open class TextViewImageGetter(
    private val textView: TextView,
    private val imageLoader: g_2 = defaultImageLoader(textView.context),
) : Html.ImageGetter {
    private val transform: ((String) -> String)? = null

    /**
     * Returns an empty placeholder at once, and the loaded image is drawn into it later.
     */
    override fun getDrawable(source: String): Drawable {
        val url = transform?.invoke(source) ?: source
        val placeholder = PlaceholderDrawable()
        val builder = n2.g_2.a_2(textView.context)
        builder.c = url
        builder.d = object : b_2 {
            override fun g(result: Drawable) {
                placeholder.drawable = result
                val width = result.intrinsicWidth
                val height = result.intrinsicHeight
                result.setBounds(0, 0, width, height)
                // The placeholder takes the result's size so the image span reserves the right
                // space.
                placeholder.setBounds(0, 0, width, height)
                // Reassigning the text makes the TextView lay out again and pick up the new
                // bounds.
                textView.text = textView.text
            }

            override fun i(drawable: Drawable?) = Unit
            override fun k(drawable: Drawable?) = Unit
        }
        builder.F = null
        builder.G = null
        builder.H = null
        imageLoader.a(builder.a())
        return placeholder
    }

    class PlaceholderDrawable() : BitmapDrawable() {
        var drawable: Drawable? = null

        override fun draw(canvas: Canvas) {
            drawable?.draw(canvas)
        }
    }

    private companion object {
        fun defaultImageLoader(context: Context): g_2 {
            // The unlocked read skips locking once a loader exists. The second read under the lock
            // stops two loaders being built.
            a_2.a?.let { return it }
            synchronized(a_2.b) {
                a_2.a?.let { return it }
                val loader = (context.applicationContext as? h_2)?.a()
                    ?: g_2.b_2.a.a(context)
                a_2.a = loader
                return loader
            }
        }
    }
}
