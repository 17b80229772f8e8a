package api.error

import app.response.MessageResponseModel
import com.google.gson.reflect.TypeToken

/**
 * Binds TypeToken's type argument to MessageResponseModel. ApiError takes the parse type for its message
 * from an instance of this class.
 */
class ApiErrorType : TypeToken<MessageResponseModel>() {
}
