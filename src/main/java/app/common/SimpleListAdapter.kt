/*
 * Gson TypeToken subclass capturing DeviceInfoModel as a runtime type.
 */
package app.common

import device.DeviceInfoModel
import com.google.gson.reflect.TypeToken

class SimpleListAdapter : TypeToken<DeviceInfoModel>()
