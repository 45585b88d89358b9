package com.ralbevo.vipmobile.phone.app.data.post;

/**
 * Body of Notify/SMS/CheckVerificateCode: the code the user typed, VID being the id the send
 * answer gave for it.
 */
public class CheckVerificateCodePost {

    private int VID;
    private String Code;
    private int VerificationType;

    public void setVID(int VID) {
        this.VID = VID;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setVerificationType(int verificationType) {
        VerificationType = verificationType;
    }
}
