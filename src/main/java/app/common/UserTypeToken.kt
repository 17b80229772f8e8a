package app.common

import com.google.gson.reflect.TypeToken
import model.UserModel

/**
 * Gson's parse type for the cached user.
 */
class UserTypeToken : TypeToken<UserModel?>()
