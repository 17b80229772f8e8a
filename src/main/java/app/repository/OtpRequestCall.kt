/*
 * Asks the login service to send a one-time code to the mobile number, passing a fixed application
 * identifier string.
 */
package app.repository

class OtpRequestCall(
    private val repository: LoginRepository,
    private val mobileNumber: String
) {
    suspend operator fun invoke() = repository.apiService.requestOtp(
        mobileNumber,
        "com.example.android"
    )
}
