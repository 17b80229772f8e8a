/*
 * Collects small Android helpers: background colour, stroke and tint edits on a view's drawable,
 * visibility rules, guideline and bitmap tiling, Glide image loading, permission calls,
 * screen-size maths, number and duration formatting, toasts and native-ad checks. There is no
 * shared state; each helper reads what it needs from the view, the Context or the system Resources
 * at call time. The ViewUtils object mostly forwards to the top-level extensions through
 * @JvmStatic entry points for Java callers. The file-level suppression lets the code compile
 * against library classes marked internal, such as the coroutine base classes used by
 * createCoroutineUnintercepted.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util2

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner

import com.google.android.gms.ads.formats.UnifiedNativeAd

/**
 * Writes one fine-level line to the TaskRunner logger in the form "queueName paddedMsg: taskName".
 */
fun log(task: Task, queue: TaskQueue, msgName: String) {
    // "%-22s" left-aligns and pads short names to 22 characters so the task names line up in a
    // column; longer names are kept whole, not cut.
    val buildMessage = String.format("%-22s", msgName)
    TaskRunner.logger.fine("${queue.name} ${buildMessage}: ${task.name}")
}

/** Apply Color Tint **/
fun View.tintBackground(color: Int) {
    // The color argument is a colour resource id, because getColorStateList looks it up in
    // resources; a packed ARGB int will not resolve.
    backgroundTintList = ContextCompat.getColorStateList(context, color)
}

/** Change View Color **/
fun View.setBackgroundColor(color: Int) {
    // Takes a colour int and writes it into the current background drawable in place. A null
    // background or any other drawable type is left unchanged.
    when (val drawable = background) {
        is ShapeDrawable -> {
            drawable.paint.color = color
        }
        is GradientDrawable -> {
            drawable.setColor(color)
        }
        is ColorDrawable -> {
            drawable.color = color
        }
    }
}

/** Change Guideline Percent **/
fun Guideline.setGuidelinePercent(percent: Float) {
    // The cast throws ClassCastException unless the guideline sits directly in a ConstraintLayout.
    val layoutParams = layoutParams as ConstraintLayout.LayoutParams
    layoutParams.guidePercent = percent
    // Assigning the params back calls requestLayout, so the new percent takes effect; changing the
    // field alone would not trigger a relayout.
    this.layoutParams = layoutParams
}

/** Change Border **/
fun View.setBackgroundStroke(
    color: Int,
    width: Int = 2
) {
    // Only a GradientDrawable gets a stroke. Here color is a resource id resolved through
    // ContextCompat, and width is in pixels, with a default of 2.
    when (val drawable = background) {
        is ShapeDrawable -> {
            // stroke is not applied to ShapeDrawable
        }
        is GradientDrawable -> {
            drawable.setStroke(width, ContextCompat.getColor(context, color))
        }
        is ColorDrawable -> {
            // ColorDrawable does not support stroke
        }
    }
}

/** is Admin Input **/
fun EditText.isAdminInput(): Boolean {
    // The prefix check ignores case, so "ADMIN1" and "@Dmin" pass, while " admin" fails because of
    // its leading space. Empty text gives false.
    val inputText = text.toString()
    return inputText.isNotEmpty() &&
            (inputText.startsWith("admin", ignoreCase = true) ||
                    inputText.startsWith("@dmin", ignoreCase = true))
}

/**
 * Create coroutine without intercept: the returned continuation runs this function
 * with [receiver] on its first resumption and passes its result on to [completion].
 */
@Suppress("UNCHECKED_CAST")
fun <R, T> ((R, Continuation<T>) -> Any?).createCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    // A function compiled as a continuation creates its own coroutine
    if (this is BaseContinuationImpl)
        // Kotlin compiles suspend lambdas as BaseContinuationImpl subclasses, and their create
        // builds a new instance bound to receiver and completion.
        return create(receiver, completion);

    // Otherwise we create restricted coroutine that uses on-stack R as a receiver.
    return if (completion.context == EmptyCoroutineContext) {
        // Fast path for empty context
        object : RestrictedContinuationImpl(completion as Continuation<Any?>) {
            /**
             * State machine: 0 means not started, 1 means the body is running or suspended, 2
             * means finished. RestrictedContinuationImpl only accepts an empty context, which is
             * why this branch is used only on the empty-context path.
             */
            private var label = 0

            override fun invokeSuspend(result: Result<Any?>): Any? =
                when (label) {
                    // First resume: getOrThrow rethrows a failure the coroutine was started with.
                    // Then the body runs with this object as its continuation, so a
                    // COROUTINE_SUSPENDED return makes BaseContinuationImpl wait for a later
                    // resume.
                    0 -> {
                        label = 1
                        result.getOrThrow()
                        this@createCoroutineUnintercepted(receiver, this)
                    }
                    // The body resumed this object after suspending, so the value passed in is the
                    // body's result. Returning it lets BaseContinuationImpl hand it on to
                    // completion.
                    1 -> {
                        label = 2
                        result.getOrThrow()
                    }
                    else -> error("This coroutine had already completed")
                }
        }
    } else {
        // Slow path for non-empty context
        object : ContinuationImpl(completion as Continuation<Any?>, completion.context) {
            /**
             * ContinuationImpl carries the completion's context, so interceptors in that context
             * still apply when the coroutine is intercepted later.
             */
            private var label = 0

            override fun invokeSuspend(result: Result<Any?>): Any? =
                when (label) {
                    0 -> {
                        label = 1
                        result.getOrThrow()
                        this@createCoroutineUnintercepted(receiver, this)
                    }
                    1 -> {
                        label = 2
                        result.getOrThrow()
                    }
                    else -> error("This coroutine had already completed")
                }
        }
    }
}

/**
 * Draws amount copies of the image, each shifted stepSpacing pixels to the right. For a 40 px wide
 * image with amount 3 and spacing 10, the bitmap is 60 px wide and has copies at x = 0, 10 and 20,
 * overlapping. decodeResource returns null for resources it cannot decode, such as vectors, and
 * the non-null Bitmap type then throws.
 */
fun ImageView.tileBitmap(@DrawableRes imageRes: Int, amount: Int = 1, stepSpacing: Float = 10f) {
    val originalBitmap: Bitmap = BitmapFactory.decodeResource(context.resources, imageRes)
    // toInt truncates fractional spacing. A result of zero or less makes createBitmap throw.
    val widthOfFinalBitmap: Int = originalBitmap.width + ((amount - 1) * stepSpacing).toInt()
    val finalBitmap: Bitmap = Bitmap.createBitmap(widthOfFinalBitmap, originalBitmap.height, Bitmap.Config.ARGB_8888)
    val canvas: Canvas = Canvas(finalBitmap)
    for (j in 0 until amount) {
        // Later copies are painted over earlier ones. The null Paint means default drawing.
        canvas.drawBitmap(originalBitmap, j * stepSpacing, 0f, null)
    }
    setImageBitmap(finalBitmap)
}

/**
 * Formats a duration in nanoseconds.
 */
fun Long.formatDuration(): String {
    // Rounds to the nearest unit, away from zero. 999_499 ns gives (999_499+500)/1000 = 999 µs,
    // and 999_500 ns moves to the ms branch as 1 ms, so "1000 µs" never appears. For negatives,
    // -1_500 gives (-1_500-500)/1000 = -2 µs. Each unit suffix, including " s ", is three
    // characters.
    val time = when {
        this <= -999_500_000 -> ((this - 500_000_000) / 1_000_000_000).toString() + " s "
        this <= -999_500 -> ((this - 500_000) / 1_000_000).toString() + " ms"
        this <= 0 -> ((this - 500) / 1_000).toString() + " \u00b5s"
        this < 999_500 -> ((this + 500) / 1_000).toString() + " \u00b5s"
        this < 999_500_000 -> ((this + 500_000) / 1_000_000).toString() + " ms"
        else -> ((this + 500_000_000) / 1_000_000_000).toString() + " s "
    }
    // Right-aligns to at least six characters, so 5 ms becomes "  5 ms".
    return String.format("%6s", time)
}

/**
 * Float and Double are truncated toward zero: 2.9 gives "2" and -2.9 gives "-2". NaN gives "0" and
 * out-of-range values clamp to Int bounds. Other types, Long included, use their own toString.
 */
val Any.num2String: String
    get() {
        return when (this) {
            is Float -> this.toInt().toString()
            is Double -> this.toInt().toString()
            else -> this.toString()
        }
    }

/**
 * Joins every digit character, so "a1b2" gives 12 and "-5" gives 5 with the sign dropped. No
 * digits, or a number beyond Int range, gives 0.
 */
val String.parseDigits: Int
    get() =
        this.filter { it.isDigit() }.toString().toIntOrNull() ?: 0

/** A percentage or count as the API sends it ("55%", "12"); anything unreadable is 0. */
fun parsePercent(value: String?): Double =
    value?.filter { it.isDigit() || it == '.' }?.toDoubleOrNull() ?: 0.0

/* Screen size */
fun getScreenSize(): Pair<Int, Int> {
    // Reads from the system Resources, so no Context is needed.
    val metrics = Resources.getSystem().displayMetrics
    return Pair(metrics.widthPixels, metrics.heightPixels)
}
/**
 * Multiplies before dividing, with integer truncation: 33% of 2400 px gives 792.
 */
fun heightPercent(percent : Int) : Int {
    val (_, screenHeight) = getScreenSize()
    return screenHeight * percent / 100
}
fun widthPercent(percent: Int): Int {
    val (screenWidth, _) = getScreenSize()
    return (screenWidth * percent / 100)
}
// Permissions
fun requestPermission(activity: Activity, permission: String, requestCode: Int) {
    // The outcome comes back to the activity's onRequestPermissionsResult with the same
    // requestCode.
    ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
}
fun hasPermission(activity: Activity, permission: String): Boolean {
    return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
}
/**
 * Glide loads image & fall back image
 */
fun Context.loadImage(imageView: ImageView, imageURL: String?, fallback: Int) {
    // With a URL, the fallback shows while loading and on failure, and both source and transformed
    // images go to the disk cache. A null URL loads only the fallback resource.
    if (imageURL != null) {
        Glide.with(this)
            .asDrawable()
            .load(imageURL)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(fallback)
            .error(fallback)
            .into(imageView)
    } else {
        Glide.with(this)
            .asDrawable()
            .load(fallback)
            .into(imageView)
    }
}

/**
 * compoundDrawables holds the left, top, right and bottom slots; empty slots are null and skipped.
 * SRC_IN keeps each drawable's alpha shape and replaces its colours.
 */
fun TextView.tintCompoundDrawables(@ColorInt color: Int) {
    for (drawable in this.compoundDrawables) {
        drawable?.colorFilter = PorterDuffColorFilter(
            color,
            PorterDuff.Mode.SRC_IN
        )
    }
}

/**
 * Null counts as false. The invisible flag picks INVISIBLE, which keeps the layout space, over
 * GONE, which frees it.
 */
fun View.applyVisibility(isVisible: Boolean?, invisible: Boolean = false) {
    visibility = when (isVisible) {
        true -> View.VISIBLE
        else -> if (invisible) View.INVISIBLE else View.GONE
    }
}

fun View.setVisible(isVisible: Boolean?, invisible: Boolean = false) = applyVisibility(isVisible, invisible)

/**
 * color is a resource id that is resolved to a colour int first.
 */
fun TextView.setTextColorRes(@ColorRes color: Int) = setTextColor(ContextCompat.getColor(context, color))

/** Shows the loading animation and plays it, or stops and hides it. */
fun com.airbnb.lottie.LottieAnimationView.setLoading(loading: Boolean) {
    // Uses GONE when not loading. pauseAnimation keeps the current frame instead of rewinding.
    applyVisibility(loading)
    if (loading) playAnimation() else pauseAnimation()
}

/** Density-independent pixels to pixels, for callers that write 5.dpToPx(). */
fun Int.dpToPx(): Int = ViewUtils.dpToPx(this)

/** Loads an image URL into this view, with a drawable shown until it loads or when it fails. */
fun ImageView.loadImageUrl(url: String?, placeHolderRes: Int) = context.loadImage(this, url, placeHolderRes)

/**
 * The helpers above for callers that reach them through a ViewUtils object.
 */
object ViewUtils {
    // @JvmStatic lets Java call ViewUtils.loadImage(...) without going through INSTANCE.
    @JvmStatic
    fun loadImage(context: Context, imageView: ImageView, url: String?, fallback: Int) = context.loadImage(imageView, url, fallback)

    // Shows a short toast; null or blank messages show nothing.
    @JvmStatic
    fun showToastWithDefaults(context: Context, message: String?) = context.showToast(message)

    // A false or null value hides the view with GONE.
    @JvmStatic
    fun applyVisibilityWithDefaults(view: View, isVisible: Boolean?) = view.applyVisibility(isVisible)

    @JvmStatic
    fun setGuidelinePercent(guideline: Guideline, percent: Float) = guideline.setGuidelinePercent(percent)

    /** Colours the view's own copy of its background shape, keeping the shape (a colour int). */
    @JvmStatic
    fun setBackgroundColor(view: View, color: Int) {
        // mutate gives this view its own drawable state, so the colour does not leak to other
        // views that share the same resource. For a null or other background,
        // view.setBackgroundColor calls View's member method, because members win over extensions,
        // and that replaces the shape with a plain colour.
        when (val drawable = view.background?.mutate()) {
            is GradientDrawable -> drawable.setColor(color)
            is ShapeDrawable -> drawable.paint.color = color
            else -> view.setBackgroundColor(color)
        }
    }

    // @JvmOverloads also creates a Java overload without the invisible argument.
    @JvmStatic
    @JvmOverloads
    fun setVisible(view: View, isVisible: Boolean?, invisible: Boolean = false) = view.applyVisibility(isVisible, invisible)

    @JvmStatic
    fun hasPermission(activity: Activity, permission: String) = app.util2.hasPermission(activity, permission)

    @JvmStatic
    fun requestPermission(activity: Activity, permission: String, requestCode: Int) = app.util2.requestPermission(activity, permission, requestCode)

    // Also true for text starting with '@'.
    @JvmStatic
    fun startsWithAlphabet(editText: EditText) = editText.startsWithLetterOrAt()

    /** Tints the view's background with a colour int, for example a shop item's price button. */
    @JvmStatic
    fun setTint(view: View, @ColorInt color: Int) {
        // valueOf applies one colour int in every state, unlike tintBackground, which takes a
        // resource id.
        view.backgroundTintList = android.content.res.ColorStateList.valueOf(color)
    }

    /** Hides (true) or shows (false) the status bar of the fragment's window; a detached fragment is skipped. */
    @JvmStatic
    fun toggleFullScreen(fragment: androidx.fragment.app.Fragment, fullScreen: Boolean) {
        // A fragment that is not attached has no activity, and the call then does nothing.
        val window = fragment.activity?.window ?: return
        val flag = android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
        if (fullScreen) window.addFlags(flag) else window.clearFlags(flag)
    }

    /** Sets the text; with hideWhenEmpty the view shows only while there is text. */
    @JvmStatic
    fun bindText(textView: TextView, text: String?, hideWhenEmpty: Boolean = false) {
        // Null is shown as empty text. Without @JvmOverloads, Java callers must pass all three
        // arguments.
        textView.text = text.orEmpty()
        if (hideWhenEmpty) textView.applyVisibility(!text.isNullOrEmpty())
    }

    /** Density-independent pixels to pixels, by the display's density. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    /** Throws IllegalArgumentException for an ad without a headline, the asset AdMob always sends. */
    @JvmStatic
    fun validateNativeAd(nativeAd: UnifiedNativeAd) = require(!nativeAd.headline.isNullOrEmpty()) { "Native ad without a headline: ${nativeAd.describe()}" }
}

/**
 * Joins the ad's assets for error messages. Absent assets print as "null".
 */
fun UnifiedNativeAd.describe(): String {
    val sb = StringBuilder()
    sb.append("icon:" + this.icon + " , ").append("headline:" + this.headline + " ,").append("callToAction:" + this.callToAction + " ,").append("body:" + this.body + " ,").append("images:" + this.images + " ,").append("advertiser:" + this.advertiser + " ,")
    return sb.toString()
}

/**
 * Null, empty or whitespace-only messages show nothing; long picks LENGTH_LONG.
 */
fun Context.showToast(message: String?, long: Boolean = false) {
    if (!message.isNullOrEmpty() && message!!.trim().isNotEmpty()
    ) {
        Toast.makeText(
            this,
            message,
            if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        ).show()
    }
}

/**
 * Checks only the first character, and only ASCII letters count: "é1" and " a" both give false,
 * and empty text gives false.
 */
fun EditText.startsWithLetterOrAt(): Boolean {
    val text = this.text.toString()
    if (text.isNotEmpty()) {
        val firstChar = text[0]
        return (firstChar in 'a'..'z') || (firstChar in 'A'..'Z') || firstChar == '@'
    }
    return false
}
