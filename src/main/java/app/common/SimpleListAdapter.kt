package app.common

import device.DeviceInfoModel
import app.reflect.a_2

/**
 * Adds no behaviour of its own. It only fixes the item type to DeviceInfoModel.
 */
class SimpleListAdapter : a_2<DeviceInfoModel>()
