package api.error

import app.response.MessageResponseModel
import com.google.gson.reflect.TypeToken as a_2

/**
 * Binds a_2's type argument to MessageResponseModel. ApiError takes the parse type for its message
 * from an instance of this class.
 */
class ApiErrorType : a_2<MessageResponseModel>() {
}
