package app.common

/** Null-safe text checks for the adapters. */
object StringUtils {
    /** Whether text contains part; a null text contains nothing. */
    @JvmStatic
    fun contains(text: String?, part: String, ignoreCase: Boolean): Boolean =
        text?.contains(part, ignoreCase) == true
}
