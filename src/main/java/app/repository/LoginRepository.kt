/*
 * Groups the account calls made through LoginApi, turning failures into messages through
 * errorHandler. isForeignIp skips the network for some build flavors and otherwise asks the
 * server. saveUser re-encodes a chosen image as WEBP into outFile, uploads it with the name as a
 * multipart request, and then reloads the user before emitting success. The remaining methods pass
 * the repository itself to top-level helpers or to callApi, so those helpers reach apiService and
 * errorHandler through it.
 */
package app.repository

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import api.ApiResponseModel
import api.ApiResult
import api.callApi
import app.api.GoogleLoginApi
import app.api.LoginApi
import app.common.BitmapUtils
import app.common.UserPrefs
import app.response.MessageResponseModel
import com.foothub.android.BuildConfig
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class LoginRepository(
    val context: Context,
    val apiService: LoginApi,
    val googleApiService: GoogleLoginApi,
    val errorHandler: ErrorMapper,
    val storage: UserPrefs
) {
    /**
     * Returns false with no request for the four flavors checked below; every other flavor depends
     * on the server's answer or on the fallback.
     */
    suspend fun isForeignIp(): Boolean {
        // اگر در برندهای ایرانی هستیم، نیازی به چک وی‌پی‌ان نیست
        if (BuildConfig.FLAVOR == "admin" || BuildConfig.FLAVOR == "cafe" || BuildConfig.FLAVOR == "myket" || BuildConfig.FLAVOR == "direct") {
            return false
        }

        // در غیر این صورت با استفاده از API بررسی کن که کاربر از فیلترشکن استفاده می‌کند یا خیر
        return try {
            val response = apiService.checkIp()
            response.isForeign // در صورت استفاده از فیلترشکن، این مقدار true خواهد شد
        } catch (e: Exception) {
            // The mapped result is discarded; mapping only routes the exception through
            // errorHandler before the fallback value is returned.
            errorHandler.map(e)
            true // در صورت بروز خطا، احتیاطاً true برمی‌گردد
        }
    }

    /**
     * image is a file path; when it is null, no avatar part is built and only the name is sent.
     */
    fun saveUser(name: String, image: String?, outFile: File?): Flow<ApiResult<ApiResponseModel<*>>> = flow {
        emit(ApiResult.Loading())
        try {
            val avatarPart = if (image != null) {
                val bitmap = BitmapUtils.decodeSampled(File(image))
                // ذخیره تصویر به صورت WEBP در فایل خروجی
                if (outFile != null && bitmap != null) {
                    try {
                        FileOutputStream(outFile).use { stream ->
                            if (Build.VERSION.SDK_INT >= 30) {
                                // WEBP_LOSSLESS exists only from API 30, so older releases use the
                                // plain WEBP format, both at quality 100.
                                bitmap.compress(Bitmap.CompressFormat.WEBP_LOSSLESS, 100, stream)
                            } else {
                                bitmap.compress(Bitmap.CompressFormat.WEBP, 100, stream)
                            }
                            stream.flush()
                        }
                    } catch (e: Exception) {
                        // A failed write is only printed, and the upload below continues with
                        // whatever outFile then holds.
                        e.printStackTrace()
                    }
                }
                val mediaType = "image/*".toMediaType()
                val requestFile = outFile!!.asRequestBody(mediaType)
                // Sent under the form field avatar, using the output file's name.
                MultipartBody.Part.createFormData("avatar", outFile.name, requestFile)
            } else {
                null
            }
            val namePart = name.toRequestBody("text/plain".toMediaType())
            val response = apiService.updateUser(namePart, avatarPart)
            // جریان بارگذاری مجدد کاربر ساخته و جمع‌آوری می‌شود
            loadUser(true).collect()
            emit(ApiResult.Success(response))
        } catch (e: Exception) {
            emit(ApiResult.Error(errorHandler.map(e).message))
        }
    }

    fun logout() = flow<ApiResult<MessageResponseModel>> { logoutUser(this@LoginRepository) }
    /**
     * last() runs the whole logout flow and returns its final emission; it throws
     * NoSuchElementException if the flow emits nothing.
     */
    suspend fun logOut() = logout().last()
    /**
     * Hands this repository to userBannedFlow, which reads apiService and errorHandler from it.
     */
    fun isUserBan(userId: Int) = userBannedFlow(this, userId)
    fun deActiveSession(id: String) = callApi { DeActiveSessionCoroutine(this, id)() }
    fun getActiveSessions() = callApi { apiService.getActiveSessions() }

}
