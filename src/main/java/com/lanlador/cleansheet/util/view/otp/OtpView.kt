package com.lanlador.cleansheet.util.view.otp

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The field the login code is typed into, one digit at a time from the on-screen keypad.
 */
class OtpView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs)
