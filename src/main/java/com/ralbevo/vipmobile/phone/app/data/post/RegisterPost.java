/*
 * Serializable sign-up request passed from the phone screen to the details screen. The capitalized
 * field names match the keys the server expects, and channel is sent under Channel through
 * SerializedName.
 */
package com.ralbevo.vipmobile.phone.app.data.post;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of User/Common/Register. The phone screen fills the number, the details screen the rest;
 * it travels between them in the Intent.
 */
public class RegisterPost implements Serializable {

    /**
     * Getters exist only for the fields a screen reads back; CountryId, Email and Brand can only
     * be set.
     */
    private String Cellphone;
    private String CountryId;
    private String Name;
    private String Password;
    private String Email;
    private int Brand;
    /**
     * This is the only public field and it has no setter, so callers assign it directly. Its Java
     * name differs from the sent key, which is why it carries the annotation.
     */
    @SerializedName("Channel")
    public String channel;

    public String getCellphone() {
        return Cellphone;
    }

    public void setCellphone(String cellphone) {
        Cellphone = cellphone;
    }

    public void setCountryId(String countryId) {
        CountryId = countryId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setBrand(int brand) {
        Brand = brand;
    }
}
