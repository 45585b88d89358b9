/*
 * Holds one user's account, contract and permission details, mostly as public fields with getters
 * and setters beside them, so code may read a value either way. getUserInfo returns the instance
 * kept by TutorSetting for the given context rather than building a new one. Brand, identity and
 * the session type list add a small conversion, default or annotation, noted where each sits.
 */
package com.obleno.common.data;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.obleno.common.TutorSetting;

public class UserInfoData {
    public String account;
    public boolean approve;
    public String clientSn;
    /**
     * With Gson, this annotation ties the JSON key to the private field. Because the key equals
     * the field name, it is the same key Gson would use anyway.
     */
    @SerializedName("availableSessionType")
    private int[] availableSessionType; //可用课程类型列表
    public String contractId;
    /**
     * Private, unlike most flags here, so read it through isComboProduct() and set it through
     * setIsComboProduct().
     */
    private boolean isComboProduct;//组合包合同
    public boolean isDemo;
    public boolean isUnlimitProductClient;
    /**
     * lobby10, lobby20, oneVSix45, oneVThree45, oneVOne45, oneVTwo45 and lobby45 have no accessors
     * here, so code reads and writes them as public fields.
     */
    public boolean lobby10;
    public boolean lobby20;
    public boolean metting;
    public boolean oneVSix45;
    public boolean oneVThree45;
    public boolean oneVOne45;
    public boolean specialOneVOne45;
    public boolean oneVTwo45;
    public boolean oneVFour45;
    public boolean lobby45; // 合同参数
    public int level;

    public String webSite;
    public int smallClassSessionType;
    public String password;
    public String token;
    public int brandId;

    /**
     * Converts the stored int to text, so a brandId of 7 returns "7" and an unset brandId returns
     * "0", while the setter still takes an int.
     */
    public String getBrandId() {
        return String.valueOf(brandId);
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public boolean powerSession; // 合同参数 是否小班课
    public boolean reserveIn24Hours; //合同参数 24小时后才能预约
    private String username;
    public String usernameEn;
    /**
     * Starts at -1, so an identity that was never set reads as -1 and stays distinct from a stored
     * 0.
     */
    private int Identity = -1;

    /**
     * Delegates to TutorSetting.getInstance(context).getUserInfo(), so whether the result is null
     * or current depends on TutorSetting, not on this class.
     */
    public static UserInfoData getUserInfo(Context context) {
        return TutorSetting.getInstance(context).getUserInfo();
    }


    /**
     * usernameEn has only this getter and is set by assigning the public field directly.
     */
    public String getUsernameEn() {
        return usernameEn;
    }

    public boolean isComboProduct() {
        return isComboProduct;
    }

    public void setIsComboProduct(boolean isComboProduct) {
        this.isComboProduct = isComboProduct;
    }

    public boolean isOneVFour45() {
        return oneVFour45;
    }

    public void setOneVFour45(boolean oneVFour45) {
        this.oneVFour45 = oneVFour45;
    }

    public String getWebSite() {
        return webSite;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getClientSn() {
        return clientSn;
    }

    public void setClientSn(String clientSn) {
        this.clientSn = clientSn;
    }

    public boolean isApprove() {
        return approve;
    }

    public void setApprove(boolean approve) {
        this.approve = approve;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public boolean isReserveIn24Hours() {
        return reserveIn24Hours;
    }

    public void setReserveIn24Hours(boolean reserveIn24Hours) {
        this.reserveIn24Hours = reserveIn24Hours;
    }

    public boolean isPowerSession() {
        return powerSession;
    }

    public void setPowerSession(boolean powerSession) {
        this.powerSession = powerSession;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isDemo() {
        return isDemo;
    }

    public void setIsDemo(boolean demo) {
        isDemo = demo;
    }

    public boolean isMetting() {
        return metting;
    }

    public void setMetting(boolean metting) {
        this.metting = metting;
    }

    public boolean isUnlimitProductClient() {
        return isUnlimitProductClient;
    }

    public void setIsUnlimitProductClient(boolean unlimitProductClient) {
        isUnlimitProductClient = unlimitProductClient;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getSmallClassSessionType() {
        return smallClassSessionType;
    }

    public void setSmallClassSessionType(int smallClassSessionType) {
        this.smallClassSessionType = smallClassSessionType;
    }

    public boolean isSpecialOneVOne45() {
        return specialOneVOne45;
    }

    public void setSpecialOneVOne45(boolean specialOneVOne45) {
        this.specialOneVOne45 = specialOneVOne45;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Returns the stored array itself, so editing its elements changes this object. It is null
     * until set or filled.
     */
    public int[] getAvailableSessionType() {
        return availableSessionType;
    }

    /**
     * Keeps the caller's array reference rather than copying it.
     */
    public void setAvailableSessionType(int[] availableSessionType) {
        this.availableSessionType = availableSessionType;
    }

    public int getIdentity() {
        return Identity;
    }

    public void setIdentity(int Identity) {
        this.Identity = Identity;
    }
}
