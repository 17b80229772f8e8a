/*
 * Holds an API failure as a message, an optional code, an ErrorStatus and an optional payment
 * code, with a Gson field name for each. On construction the init block tries to parse the message
 * as a MessageResponseModel body. If that works, the body's text, with escapes decoded, replaces
 * the message, and the body's code becomes the payment code. If parsing throws, the exception is
 * caught and printed and the values passed in stay.
 */
package api.error

import app.response.MessageResponseModel
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class ApiError(
    message: String?,
    code: Int?,
    errorStatus: ErrorStatus,
    paymentCode: String? = null
) {
    @SerializedName("message")
    var message: String? = message
        /**
         * Outside code can only read the message; inside the class only the init block rewrites
         * it.
         */
        private set

    @SerializedName("code")
    private val code: Int? = code

    @SerializedName("errorStatus")
    private var errorStatus: ErrorStatus = errorStatus

    @SerializedName("paymentCode")
    private var paymentCode: String? = paymentCode

    /**
     * Leaves code and payment code null, though the init block can still set the payment code from
     * a parsed body.
     */
    constructor(message: String?, errorStatus: ErrorStatus) : this(
        message,
        null,
        errorStatus,
        null
    )

    fun unescapeUnicode(message: String): String {
        val buffer = StringBuffer(message)
        var prevUnicodeIndex = message.indexOf("\\u")
        while (prevUnicodeIndex > -1 && prevUnicodeIndex <= buffer.length - 6) {
            val unicodeValue = buffer.substring(
                prevUnicodeIndex + 2,
                prevUnicodeIndex + 6
            ).toInt(16)

            buffer.delete(prevUnicodeIndex, prevUnicodeIndex + 6)
            buffer.insert(prevUnicodeIndex, unicodeValue.toChar())
            // Searching again from the start also catches an escape formed by an inserted
            // backslash and the text after it.
            prevUnicodeIndex = buffer.toString().indexOf("\\u")
        }
        return buffer.toString()
    }

    override fun toString(): String {
        // The payment code is left out here, though equals and hashCode use it.
        return "{ code : $code , message : $message ,status : $errorStatus}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ApiError) {
            return false
        }
        if (message != other.message) {
            return false
        }

        if (code != other.code) {
            return false
        }

        if (errorStatus != other.errorStatus) {
            return false
        }
        return paymentCode == other.paymentCode
    }

    override fun hashCode(): Int {
        // A null message hashes to 0 through Kotlin's nullable hashCode, like the other nullable
        // fields.
        var result = message.hashCode()
        result = 31 * result + (code ?: 0)
        result = 31 * result + errorStatus.hashCode()
        result = 31 * result + (paymentCode?.hashCode() ?: 0)
        return result
    }

    enum class ErrorStatus {
        NO_CONNECTION,
        BAD_RESPONSE,
        TIMEOUT,
        EMPTY_RESPONSE,
        NOT_DEFINED,
        UNAUTHORIZED,
        CANCELED,
        TOO_MANY_ATTEMPTS,
        LOCKED,
        INVALID_IMPUTE;
    }

    init {
        // The message may hold a JSON body; take its text and payment code from it.
        try {
            val type = ApiErrorType().type
            // Inside init, message names the constructor argument, not the property, so the raw
            // text is parsed; non-JSON text throws into the catch below.
            val errorModel: MessageResponseModel = Gson().fromJson(message, type)
            // Only non-null fields of the body overwrite; missing ones keep the constructor's
            // values.
            errorModel.message?.let {
                this.message = unescapeUnicode(it)
            }
            errorModel.code?.let {
                this.paymentCode = it
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
