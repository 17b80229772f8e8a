/*
 * Builds ApiError from response bodies and checks what it reads out: the JSON message and code,
 * escaped unicode in the body turned into characters, and plain text or null passed through as the
 * message, with the status kept separately.
 */
package api.error

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class ApiErrorTest {
    @Test
    fun errorBodyGivesMessageAndPaymentCode() {
        val body = """{"message":"Not enough coin \u0633","code":"P42"}"""
        val error = ApiError(body, 400, ApiError.ErrorStatus.BAD_RESPONSE)
        assertEquals("Not enough coin \u0633", error.message)
        // The body's code becomes the payment code, so it takes part in equality.
        assertNotEquals(ApiError("""{"message":"Not enough coin \u0633","code":"P43"}""", 400, ApiError.ErrorStatus.BAD_RESPONSE), error)
        // An identical body, code and status give an equal error.
        assertEquals(ApiError(body, 400, ApiError.ErrorStatus.BAD_RESPONSE), error)
    }

    @Test
    fun escapedUnicodeInTheBodyIsDecoded() {
        // The raw string holds backslash-u escapes as text, which the message must show as the
        // characters themselves.
        val error = ApiError("""{"message":"\\u0633\\u0644\\u0627\\u0645"}""", ApiError.ErrorStatus.BAD_RESPONSE)
        assertEquals("\u0633\u0644\u0627\u0645", error.message)
    }

    @Test
    fun plainTextOrMissingMessageStaysAndStatusIsKept() {
        val error = ApiError("timeout", ApiError.ErrorStatus.TIMEOUT)
        assertEquals("timeout", error.message)
        // A body with no code prints its code as null.
        assertEquals("{ code : null , message : timeout ,status : TIMEOUT}", error.toString())
        assertNotEquals(ApiError("timeout", ApiError.ErrorStatus.NO_CONNECTION), error)
        assertEquals(null, ApiError(null, ApiError.ErrorStatus.NOT_DEFINED).message)
    }
}
