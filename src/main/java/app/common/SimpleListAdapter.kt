package app.common

import device.DeviceInfoModel
import com.google.gson.reflect.TypeToken as a_2

/**
 * Adds no behaviour of its own. It only fixes the item type to DeviceInfoModel.
 */
class SimpleListAdapter : a_2<DeviceInfoModel>()
