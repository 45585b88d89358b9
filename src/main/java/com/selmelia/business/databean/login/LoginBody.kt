/*
 * Body of RetLogin.login, carrying the account and password, both null until set.
 */
package com.selmelia.business.databean.login

import com.selmelia.business.databean.GreenDayBodyInit

class LoginBody : GreenDayBodyInit() {
    var account: String? = null
    var password: String? = null
}
