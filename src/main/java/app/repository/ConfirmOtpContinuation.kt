/*
 * Forwards the cell number, token and device to the OTP consume call and returns its result
 * unchanged.
 */
package app.repository

class ConfirmOtpContinuation(
    private val repository: LoginRepository,
    private val cellNumber: String,
    private val token: String,
    private val device: String
) {
    suspend fun invoke() = repository.apiService.consumeOtp(cellNumber, token, device)
}
