package com.selmelia.business.databean.login

/**
 * The answer of the log-in calls: the GreenDay envelope (Code, Message) with the user under data.
 */
class UserDataBean {
    var Code: Int = 0
    var Message: String? = null
    var data: Data? = null

    /**
     * clientStatus: 1 normal, 2 expired, 3 registered, 4 not registered, 5 not started.
     */
    class Data {
        var clientSn: String? = null
        var token: String? = null
        var account: String? = null
        var encryptedClientSn: String? = null
        var englishName: String? = null
        var cname: String? = null
        var brandId: Int = 0
        var englishLevel: Int = 0
        var clientStatus: Int = 0
        var identity: Int = 0
        var englishDcgsTestComplete: Boolean = false
        var englishLevelTestComplete: Boolean = false
        var bookingDemo: Boolean = false
    }
}
