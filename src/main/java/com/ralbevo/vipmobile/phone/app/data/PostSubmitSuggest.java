/*
 * Request body that extends GreenDayBody and carries a client serial string and the text of a
 * suggestion, each with a plain getter and setter.
 */
package com.ralbevo.vipmobile.phone.app.data;

public class PostSubmitSuggest extends GreenDayBody {

    /**
     * clientSn : string
     * suggest : string
     */

    private String clientSn;
    private String suggest;

    public String getClientSn() {
        return clientSn;
    }

    public void setClientSn(String clientSn) {
        this.clientSn = clientSn;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

}
