/*
 * Supplies drawables for images in HTML shown in a TextView. Each image source at once gets an
 * empty placeholder while Coil loads the real image in the background. On success the placeholder
 * wraps the loaded drawable, both take the image's intrinsic size, and the TextView text is re-set
 * so it lays out again. A failed load leaves the placeholder empty with zero bounds.
 */
package app.html

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import coil.target.Target

open class TextViewImageGetter(
    private val textView: TextView,
    private val imageLoader: ImageLoader = defaultImageLoader(textView.context),
) : Html.ImageGetter {
    private val transform: ((String) -> String)? = null

    override fun getDrawable(source: String): Drawable {
        val url = transform?.invoke(source) ?: source
        val placeholder = PlaceholderDrawable()
        val builder = ImageRequest.Builder(textView.context)
        builder.data(url)
        builder.target(object : Target {
            override fun onSuccess(result: Drawable) {
                placeholder.drawable = result
                val width = result.intrinsicWidth
                val height = result.intrinsicHeight
                result.setBounds(0, 0, width, height)
                placeholder.setBounds(0, 0, width, height)
                // Assigning the text to itself makes the TextView re-measure the image spans with
                // the new bounds. Without it the image could stay zero-sized.
                textView.text = textView.text
            }

            override fun onStart(drawable: Drawable?) = Unit
            override fun onError(drawable: Drawable?) = Unit
        })
        imageLoader.enqueue(builder.build())
        return placeholder
    }

    class PlaceholderDrawable() : BitmapDrawable() {
        var drawable: Drawable? = null

        override fun draw(canvas: Canvas) {
            // Draws nothing until a load has succeeded.
            drawable?.draw(canvas)
        }
    }

    private companion object {
        fun defaultImageLoader(context: Context): ImageLoader = Coil.imageLoader(context)
    }
}
