/*
 * Holds the registration call's result as plain accessor-backed fields: an integer code, a
 * message, an integer timestamp and a nested DataBean whose only content is one client serial
 * string, with a toString that prints all of them for debugging.
 */
package com.ralbevo.vipmobile.phone.app.data;

/**
 * 注册接口 返回结果
 */

public class RegisterData extends BaseEntry{

    private int Code;
    private DataBean Data;
    private String Message;
    /**
     * Declared as a 32-bit int, unlike the long TimeStamp in SendVerificationCodeData, so it only
     * holds values up to Integer.MAX_VALUE.
     */
    private int TimeStamp;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(int TimeStamp) {
        this.TimeStamp = TimeStamp;
    }

    @Override
    public String toString() {
        // Data is concatenated through DataBean.toString, so the client serial appears nested
        // inside the outer string, and a null Data prints as the text null.
        return "RegisterData{" +
                "Code=" + Code +
                ", Data=" + Data +
                ", Message='" + Message + '\'' +
                ", TimeStamp=" + TimeStamp +
                '}';
    }

    /**
     * Static nested, so a DataBean can be built without an enclosing RegisterData.
     */
    public static class DataBean {

        private String ClientSn;

        public String getClientSn() {
            return ClientSn;
        }

        public void setClientSn(String ClientSn) {
            this.ClientSn = ClientSn;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "ClientSn='" + ClientSn + '\'' +
                    '}';
        }
    }
}
