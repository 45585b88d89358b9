/*
 * Base request body: each new instance copies language, brand, version and device id from the
 * startup helpers, with Platform fixed at 1 and Device at 0.
 */
package com.selmelia.business.databean

import com.selmelia.business.module.startup.GreenDayBodyUtils
import com.selmelia.business.module.startup.StartUtils

open class GreenDayBodyInit {
    var Language: Int = GreenDayBodyUtils.language
    var Brand: Int = GreenDayBodyUtils.brandId
    var Platform: Int = 1
    var Device: Int = 0
    var Version: String? = GreenDayBodyUtils.version
    var DeviceID: String? = StartUtils.getDeviceId()
}
