/*
 * Request body for setting a password. Gson reads and writes each field under the key given in
 * @SerializedName, so renaming a Java field leaves the JSON unchanged. Unlike the other request
 * bodies, the client serial here is an int.
 */
package com.ralbevo.vipmobile.phone.app.data.post;

import com.google.gson.annotations.SerializedName;

public class SetPasswordPost {
    @SerializedName("ClientSn")
    private int clientSn;
    @SerializedName("Password")
    private String password;
    @SerializedName("VerifiyCode")
    private String verifiyCode;

    public int getClientSn() {
        return clientSn;
    }

    public void setClientSn(int clientSn) {
        this.clientSn = clientSn;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getVerifiyCode() {
        return verifiyCode;
    }

    public void setVerifiyCode(String verifiyCode) {
        this.verifiyCode = verifiyCode;
    }
}
