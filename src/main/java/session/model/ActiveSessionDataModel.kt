/*
 * Gson model of one active session, whose name string is read once, lazily, as JSON device info.
 * Equality and hashing use the id alone, so two sessions with the same id count as the same one.
 */
package session.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import app.reflect.TypeToken
import device.DeviceInfoModel

data class ActiveSessionDataModel(

    @SerializedName("expirationDate")
    var expirationDate: String,

    @SerializedName("id")
    var id: String,

    @SerializedName("name")
    var name: String?

) {

    /**
     * Set before parsing, so a failed parse is never retried and deviceInfo then stays null.
     */
    private var parsed = false

    // The session name holds the device info as JSON; it is parsed once on first access.
    var deviceInfo: DeviceInfoModel? = null
        get() {
            if (!parsed) {
                parsed = true
                field = try {
                    Gson().fromJson<DeviceInfoModel>(name, object : TypeToken<DeviceInfoModel?>() {}.type)
                } catch (e: Exception) {
                    // A name that is not valid device-info JSON gives null instead of an
                    // exception.
                    null
                }
            }
            return field
        }

    override fun equals(other: Any?): Boolean {
        if (other is ActiveSessionDataModel) {
            return other.id == id
        }
        return super.equals(other)
    }

    /**
     * Hashes the id only, to match equals, so hash-based sets treat copies with the same id as one
     * session.
     */
    override fun hashCode(): Int = id.hashCode()
}
