/*
 * Gson-mapped response for entering a cloud course: an envelope with a message and a timestamp
 * around one DataBean. That DataBean carries the client and session identifiers, the room number
 * and room string, a boolean flag and a token string.
 */
package com.ralbevo.vipmobile.phone.app.data;

import com.google.gson.annotations.SerializedName;

public class CloudCourseEnterData extends BaseEntry {
    /**
     * A single object, not a list. It is null when the JSON has no Data key.
     */
    @SerializedName("Data")
    private DataBean datas;
    private String Message;
    private long TimeStamp;

    public DataBean getDatas() {
        return datas;
    }

    public void setDatas(DataBean datas) {
        this.datas = datas;
    }

    /**
     * The long and int setTimeStamp overloads store the same value; the int one widens its
     * argument to long.
     */
    public void setTimeStamp(long timeStamp) {
        TimeStamp = timeStamp;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public long getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(int TimeStamp) {
        this.TimeStamp = TimeStamp;
    }

    /**
     * clientSn is an int here, while the request classes send ClientSn as a String. RoomNumber is
     * a String here but an int in CloudClassInfoData.DataBean, so values moved between these
     * classes need conversion.
     */
    public static class DataBean extends BaseEntry{
        @SerializedName("ClientSn")
        private int clientSn;
        @SerializedName("SessionSn")
        private String sessionSn;
        @SerializedName("RoomNumber")
        private String roomNumber;
        @SerializedName("RoomRandString")
        private String roomRandString;
        /**
         * A missing IsUseTutormeetPlus key reads as false. The setter drops the is prefix,
         * following boolean bean naming.
         */
        @SerializedName("IsUseTutormeetPlus")
        private boolean isUseTutormeetPlus;
        /**
         * The accessors keep the field's lower-case t, as gettMPlusToken and settMPlusToken. Gson
         * works on the field itself, so only the key TMPlusToken matters on the wire.
         */
        @SerializedName("TMPlusToken")
        private String tMPlusToken;

        public int getClientSn() {
            return clientSn;
        }

        public void setClientSn(int clientSn) {
            this.clientSn = clientSn;
        }

        public String getSessionSn() {
            return sessionSn;
        }

        public void setSessionSn(String sessionSn) {
            this.sessionSn = sessionSn;
        }

        public String getRoomNumber() {
            return roomNumber;
        }

        public void setRoomNumber(String roomNumber) {
            this.roomNumber = roomNumber;
        }

        public String getRoomRandString() {
            return roomRandString;
        }

        public void setRoomRandString(String roomRandString) {
            this.roomRandString = roomRandString;
        }

        public boolean isUseTutormeetPlus() {
            return isUseTutormeetPlus;
        }

        public void setUseTutormeetPlus(boolean useTutormeetPlus) {
            isUseTutormeetPlus = useTutormeetPlus;
        }

        public String gettMPlusToken() {
            return tMPlusToken;
        }

        public void settMPlusToken(String tMPlusToken) {
            this.tMPlusToken = tMPlusToken;
        }
    }
}
