/*
 * Body of RetSmsLogin.appSmsLogin: mobile, verification code and a country code that starts as 86.
 */
package com.selmelia.business.databean.sms

import com.selmelia.business.databean.GreenDayBodyInit

class SmsLoginBody : GreenDayBodyInit() {
    var mobile: String? = null
    var verifyCode: String? = null
    var countryCode: String = "86"
}
