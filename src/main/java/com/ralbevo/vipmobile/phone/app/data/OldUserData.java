/*
 * Models a user-info response: a code, a message and a timestamp around a Data object that holds
 * one UserInfoData. Every field is public and also has a getter and setter, so callers may use
 * either. The class also defines two string keys and five user-type numbers as shared constants,
 * and no method in it reads them.
 */
package com.ralbevo.vipmobile.phone.app.data;

public class OldUserData extends BaseEntry {

    /**
     * Each key's value is the same as its constant's name.
     */
    public static final String USER_INFO_DATA = "USER_INFO_DATA";
    public static final String USER_INFO_BRAND_ID = "USER_INFO_BRAND_ID";


    /**
     * User type values 1 to 5. No field or method here checks any int against this set.
     */
    public static final int USER_TYPE_PERIOD = 1; //课时用户
    public static final int USER_TYPE_BEFOR = 2; //未来开课用户
    public static final int USER_TYPE_AFTER = 3; //已开课用户
    public static final int USER_TYPE_REGISTER = 4; //注册用户?
    public static final int USER_TYPE_VISITORS = 5; //访客用户

    /**
     * These fields are public, so the setters below are not the only way to change them.
     */
    public int Code;
    public Data Data;
    public String Message;
    public long TimeStamp;

    public void setCode(int Code) {
        this.Code = Code;
    }

    public int getCode() {
        return Code;
    }

    public void setData(Data Data) {
        this.Data = Data;
    }

    public Data getData() {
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
     * Inner, non-static class, so each instance needs an enclosing OldUserData and is built as
     * outer.new Data().
     */
    public class Data extends BaseEntry {

        public UserInfoData UserInfo;

        public void setUserInfo(UserInfoData UserInfo) {
            this.UserInfo = UserInfo;
        }

        public UserInfoData getUserInfo() {
            return UserInfo;
        }
    }

    /**
     * Also an inner class tied to an OldUserData instance. Its boolean accessors use the get
     * prefix, such as getIsDemo and getApprove, not is.
     */
    public class UserInfoData extends BaseEntry {

        public boolean approve;
        public String clientSn;
        public int level;
        public boolean metting;
        public String account;
        public boolean isInvitee;
        public String password;
        public boolean reserveIn24Hours;
        public String userName;
        public String userNameEN;
        public String website;
        public boolean isDemo;
        public int contractId;
        public boolean isunlimitProductClient;
        public boolean powerSession;
        public boolean specialOneVOne45;
        /**
         * Kept as a plain string; nothing in this class checks or renews it.
         */
        public String token;
        public String brandId;
        /**
         * Stored exactly as given, and nothing in this class encrypts or decodes it.
         */
        public String encryptedClientSn;
        /**
         * Unlike its neighbours it starts with a capital letter. Its accessors are getIdentity and
         * setIdentity, and no range check is made on it.
         */
        public int Identity;

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getBrandId() {
            return brandId;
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


        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setIsInvitee(boolean isInvitee) {
            this.isInvitee = isInvitee;
        }

        public boolean getIsInvitee() {
            return isInvitee;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getPassword() {
            return password;
        }

        public void setReserveIn24Hours(boolean reserveIn24Hours) {
            this.reserveIn24Hours = reserveIn24Hours;
        }

        public boolean getReserveIn24Hours() {
            return reserveIn24Hours;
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

        public String getUserNameEN() {
            return userNameEN;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        public String getWebsite() {
            return website;
        }

        public void setIsDemo(boolean isDemo) {
            this.isDemo = isDemo;
        }

        public boolean getIsDemo() {
            return isDemo;
        }


        public int getContractId() {
            return contractId;
        }

        public void setContractId(int contractId) {
            this.contractId = contractId;
        }

        public boolean getIsunlimitProductClient() {
            return isunlimitProductClient;
        }

        public void setIsunlimitProductClient(boolean isunlimitProductClient) {
            this.isunlimitProductClient = isunlimitProductClient;
        }

        public void setPowerSession(boolean powerSession) {
            this.powerSession = powerSession;
        }

        public boolean getPowerSession() {
            return powerSession;
        }

        public void setSpecialOneVOne45(boolean specialOneVOne45) {
            this.specialOneVOne45 = specialOneVOne45;
        }

        public boolean getSpecialOneVOne45() {
            return specialOneVOne45;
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

        public void setIdentity(int Identity) {
            this.Identity = Identity;
        }

        public int getIdentity() {
            return Identity;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getLevel() {
            return level;
        }


        public void setMetting(boolean metting) {
            this.metting = metting;
        }

        public boolean getMetting() {
            return metting;
        }
    }
}
