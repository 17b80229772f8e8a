/*
 * Feeds ErrorMapper the exceptions a call can fail with and checks the ApiError each becomes. An
 * HTTP code picks the status and keeps the body, network failures get the mapper's fixed messages
 * and statuses, and any other exception keeps its own message.
 */
package app.repository

import api.error.ApiError
import api.error.ApiError.ErrorStatus
import kotlinx.coroutines.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ErrorMapperTest {
    private val mapper = ErrorMapper()

    /**
     * Builds the HttpException Retrofit throws for a failed response with this code and JSON body.
     */
    private fun http(code: Int, body: String) =
        HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))

    @Test
    fun httpErrorsKeepTheBodyMessageAndGetTheirStatus() {
        val body = """{"message":"Wrong code","code":"C1"}"""
        // 401, 429, 423 and 400 each get their own status; the body stays whole, so the message is
        // read from it.
        assertEquals(ApiError(body, 401, ErrorStatus.UNAUTHORIZED), mapper.map(http(401, body)))
        assertEquals("Wrong code", mapper.map(http(401, body)).message)
        assertEquals(ApiError(body, 429, ErrorStatus.TOO_MANY_ATTEMPTS), mapper.map(http(429, body)))
        assertEquals(ApiError(body, 423, ErrorStatus.LOCKED), mapper.map(http(423, body)))
        assertEquals(ApiError(body, 400, ErrorStatus.BAD_RESPONSE), mapper.map(http(400, body)))
        // Without a body the HTTP status text is the message.
        assertEquals(ErrorStatus.EMPTY_RESPONSE.name, mapper.map(http(500, "")).toString().substringAfter("status : ").trimEnd('}'))
    }

    @Test
    fun connectionProblemsAndOtherFailures() {
        assertEquals(ApiError(ErrorMapper.TIMEOUT_MESSAGE, ErrorStatus.TIMEOUT), mapper.map(SocketTimeoutException()))
        assertEquals(ApiError(ErrorMapper.NO_CONNECTION_MESSAGE, ErrorStatus.NO_CONNECTION), mapper.map(UnknownHostException("x")))
        assertEquals(ApiError("stop", ErrorStatus.CANCELED), mapper.map(CancellationException("stop")))
        // A cancellation becomes CANCELED and an exception of no known kind becomes NOT_DEFINED,
        // each keeping its own message.
        assertEquals(ApiError("boom", ErrorStatus.NOT_DEFINED), mapper.map(IllegalStateException("boom")))
    }
}
