package com.selmelia.business.module.startup

/**
 * The values every GreenDay request body starts with (GreenDayBodyInit): set at startup, the brand
 * again after log-in.
 */
class GreenDayBodyUtils {

    companion object {
        var language: Int = 0
            private set
        var brandId: Int = 0
            private set
        var platform: Int = 1
            private set
        var version: String? = null
            private set

        /** language: 1 zh-cn, 4 ja; platform: 1 Android. */
        fun init(language: Int, brandId: Int, platform: Int, version: String?) {
            this.language = language
            this.brandId = brandId
            this.platform = platform
            this.version = version
        }

        fun setBrand(brandId: Int) {
            this.brandId = brandId
        }
    }
}
