/*
 * Models the user-info response: a Code, Message and TimeStamp envelope around Data, which wraps
 * one UserInfoData record of identity, contract and account fields. Every field is public and also
 * has plain accessors that only read or write it, so a direct field write and a setter call have
 * the same effect.
 */
package com.ralbevo.vipmobile.phone.app.data;

/**
 * description：（获取用户个人信息）
 */
public class UserInfo extends Entry {

    /**
     * Each string constant holds its own name as its value.
     */
    public static final String USER_INFO_BRAND_ID = "USER_INFO_BRAND_ID";
    public static final String USER_INFO_DATA = "USER_INFO_DATA";
    /**
     * The five USER_TYPE_* codes run from 1 to 5 without gaps; no code in this class reads them.
     */
    public static final int USER_TYPE_PERIOD =1;//合同期内
    public static final int USER_TYPE_BEFOR =2; //合同期前
    public static final int USER_TYPE_AFTER =3;//合同期后



    public static final int USER_TYPE_REGISTER =4;  //用户注册

    public static final int USER_TYPE_VISITORS =5;  //匿名用户




    /**
     * Public, capitalized field; getCode and setCode read and write the same value, so either
     * route is equivalent.
     */
    public int Code;
    /**
     * The field named Data sits beside the inner class Data. In an expression, Data resolves to
     * this field, so the class is written UserInfo.Data.
     */
    public UserInfo.Data Data;
    public String Message;
    /**
     * Held as a long with no conversion; setTimeStamp stores it as given.
     */
    public long TimeStamp;

    public void setCode(int Code) {
        this.Code = Code;
    }

    public int getCode() {
        return Code;
    }

    public void setData(UserInfo.Data Data) {
        this.Data = Data;
    }

    public UserInfo.Data getData() {
        return Data;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getMessage() {
        return Message;
    }

    public void setTimeStamp(long TimeStamp) {
        this.TimeStamp = TimeStamp;
    }

    public long getTimeStamp() {
        return TimeStamp;
    }

    /**
     * Non-static inner class: new Data() needs an enclosing UserInfo instance, written as
     * outer.new Data().
     */
    public class Data extends Entry {
        /**
         * This field's name matches the outer class, so inside Data an expression starting with
         * UserInfo refers to the field, not the class.
         */
        public UserInfo.UserInfoData UserInfo;

        public void setUserInfo(UserInfoData UserInfo) {
            this.UserInfo = UserInfo;
        }

        public UserInfo.UserInfoData getUserInfo() {
            return UserInfo;
        }
    }

    /**
     * Flat record of the signed-in user; every field is public with matching accessors, and no
     * value is checked or derived here.
     */
    public class UserInfoData extends Entry {


        public String encryptedClientSn;
        public String token;

        public boolean powerSession;

        public boolean metting;
        public int level;//当前级别
        public boolean isunlimitProductClient;//标记判断是否是无限制用户

        /**
         * Stored as an int, while clientSn and encryptedClientSn are strings.
         */
        public int contractId; //当前合同ID
        public boolean specialOneVOne45;
        public String brandId;

        public boolean reserveIn24Hours;
        public String userName;
        public boolean isInvitee;

        /**
         * The getter for userNameEN is declared before the field; its setter appears further down
         * with the others.
         */
        public String getUserNameEN() {
            return userNameEN;
        }

        public String userNameEN;

        //用户类型
        public int Identity;

        public boolean isDemo;

        public String website;
        public String account;
        public String clientSn;
        /**
         * Kept as a public String field and returned as is by getPassword.
         */
        public String password;
        public boolean approve;

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getAccount() {
            return account;
        }

        public void setApprove(boolean approve) {
            this.approve = approve;
        }

        public boolean getApprove() {
            return approve;
        }

        public void setClientSn(String clientSn) {
            this.clientSn = clientSn;
        }

        public String getClientSn() {
            return clientSn;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getPassword() {
            return password;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        public String getWebsite() {
            return website;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserNameEN(String userNameEN) {
            this.userNameEN = userNameEN;
        }

        public void setSpecialOneVOne45(boolean specialOneVOne45) {
            this.specialOneVOne45 = specialOneVOne45;
        }

        public boolean getSpecialOneVOne45() {
            return specialOneVOne45;
        }

        public void setReserveIn24Hours(boolean reserveIn24Hours) {
            this.reserveIn24Hours = reserveIn24Hours;
        }

        public boolean getReserveIn24Hours() {
            return reserveIn24Hours;
        }

        public void setPowerSession(boolean powerSession) {
            this.powerSession = powerSession;
        }

        public boolean getPowerSession() {
            return powerSession;
        }

        public void setContractId(int contractId) {
            this.contractId = contractId;
        }

        public int getContractId() {
            return contractId;
        }

        public void setIsDemo(boolean isDemo) {
            this.isDemo = isDemo;
        }

        public boolean getIsDemo() {
            return isDemo;
        }

        public void setMetting(boolean metting) {
            this.metting = metting;
        }

        public boolean getMetting() {
            return metting;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getLevel() {
            return level;
        }

        public void setIsunlimitProductClient(boolean isunlimitProductClient) {
            this.isunlimitProductClient = isunlimitProductClient;
        }

        public boolean getIsunlimitProductClient() {
            return isunlimitProductClient;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }

        public void setEncryptedClientSn(String encryptedClientSn) {
            this.encryptedClientSn = encryptedClientSn;
        }

        public String getEncryptedClientSn() {
            return encryptedClientSn;
        }

        public void setIsInvitee(boolean isInvitee) {
            this.isInvitee = isInvitee;
        }

        public boolean getIsInvitee() {
            return isInvitee;
        }

        public void setIdentity(int Identity) {
            this.Identity = Identity;
        }

        /**
         * Returns Identity unchanged; nothing here maps it onto the USER_TYPE_* codes.
         */
        public int getIdentity() {
            return Identity;
        }
    }
}
