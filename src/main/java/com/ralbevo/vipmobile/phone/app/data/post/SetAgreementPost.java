/*
 * Request body carrying a client serial and a notice number, both set once in the constructor.
 */
package com.ralbevo.vipmobile.phone.app.data.post;

import com.ralbevo.vipmobile.phone.app.data.GreenDayBody;

public class SetAgreementPost extends GreenDayBody {
    private String ClientSn;
    private String NoticeNo;

    public SetAgreementPost(String ClientSn, String NoticeNo) {
        super(true);
        this.NoticeNo = NoticeNo;
        this.ClientSn = ClientSn;
    }
}
