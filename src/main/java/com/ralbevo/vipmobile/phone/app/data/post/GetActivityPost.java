/*
 * Request body whose client serial is filled from UserUtils only when a user is logged in and
 * otherwise stays null. The activity type has a fixed default.
 */
package com.ralbevo.vipmobile.phone.app.data.post;

import com.ralbevo.vipmobile.phone.app.data.GreenDayBody;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

public class GetActivityPost extends GreenDayBody {
    private String ClientSn = null;      //客户sn
    private String ActivityType = "3";  //活动类型

    public GetActivityPost() {
        super(true);
        if (UserUtils.isLogin()) {
            this.ClientSn = UserUtils.getClientSn();
        }
    }
}
