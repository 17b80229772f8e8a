/*
 * Lets the user drag the button or tap it. ACTION_DOWN records the finger and its offset from the
 * view's corner, ACTION_MOVE drags once the finger passes the slop and keeps the view inside its
 * parent, and ACTION_UP clicks only if no drag happened. The dragging flag carries this across one
 * gesture.
 */
package com.lanlador.cleansheet.util.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * A floating action button the user can drag within its parent. A touch that moves less than the
 * touch slop is a tap and clicks the button.
 */
class MovableFloatingActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.floatingActionButtonStyle
) : FloatingActionButton(context, attrs, defStyleAttr), View.OnTouchListener {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downRawX = 0f
    private var downRawY = 0f
    private var offsetX = 0f
    private var offsetY = 0f
    private var dragging = false

    init {
        setOnTouchListener(this)
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                // Keeps the grab point under the finger: if x is 100 and rawX is 130, the offset
                // is -30, so with the finger at 200, x becomes 170.
                offsetX = view.x - downRawX
                offsetY = view.y - downRawY
                dragging = false
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // The slop is only checked before dragging starts, so small moves during a drag
                // still move the button.
                if (!dragging && Math.hypot((event.rawX - downRawX).toDouble(), (event.rawY - downRawY).toDouble()) <= touchSlop) {
                    return true
                }
                dragging = true
                val parent = view.parent as? View ?: return true
                // Kept inside the parent's bounds.
                val maxX = (parent.width - view.width).coerceAtLeast(0).toFloat()
                val maxY = (parent.height - view.height).coerceAtLeast(0).toFloat()
                view.x = (event.rawX + offsetX).coerceIn(0f, maxX)
                view.y = (event.rawY + offsetY).coerceIn(0f, maxY)
                return true
            }
            MotionEvent.ACTION_UP -> {
                if (!dragging) performClick()
                dragging = false
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                dragging = false
                return true
            }
        }
        // Other actions, such as extra pointers, are not consumed.
        return false
    }
}
