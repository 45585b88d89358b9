package com.ralbevo.vipmobile.phone.app.data.post;

/**
 * Body of Notify/SMS/SendVerificateCode: where to send a code (a mobile number with its country
 * code, or an e-mail address) and what for (0 sign-up, 1 password reset).
 */
public class SendVerificateCodePost {

    private String Mobile;
    private String Email;
    private String Country;
    private int VerificationType;

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public void setVerificationType(int verificationType) {
        VerificationType = verificationType;
    }
}
