/*
 * Body of RetLogin.getClientInfo, which names the user by clientSn (null until set).
 */
package com.selmelia.business.databean.login

import com.selmelia.business.databean.GreenDayBodyInit

class UpdateUserBody : GreenDayBodyInit() {
    var clientSn: String? = null
}
