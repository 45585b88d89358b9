/*
 * Models a response carrying a timestamp, a message and a list of session-type descriptions, each
 * with an icon URL, a name, two description lines and a type code. The list is written by setData
 * and read by getSessionTypeInfo, a getter and setter with different names for the one Data field.
 */
package com.ralbevo.vipmobile.phone.app.data;

import com.google.gson.annotations.Expose;

import java.util.List;

public class SessionTypeInfoData extends BaseEntry {
    @Expose
    private long TimeStamp;
    @Expose
    private String Message;
    @Expose
    private List<SessionTypeInfo> Data;

    public void setData(List<SessionTypeInfo> SessionTypeInfo) {
        this.Data = SessionTypeInfo;
    }

    public List<SessionTypeInfo> getSessionTypeInfo() {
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


    public class SessionTypeInfo extends BaseEntry {
        private String IconUrl;
        private String Name;
        private String Description1;
        private String Description2;
        private int SessionType;

        public void setIconUrl(String IconUrl) {
            this.IconUrl = IconUrl;
        }

        public String getIconUrl() {
            return IconUrl;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getName() {
            return Name;
        }

        public void setDescription1(String Description1) {
            this.Description1 = Description1;
        }

        public String getDescription1() {
            return Description1;
        }

        public void setDescription2(String Description2) {
            this.Description2 = Description2;
        }

        public String getDescription2() {
            return Description2;
        }

        public void setSessionType(int SessionType) {
            this.SessionType = SessionType;
        }

        public int getSessionType() {
            return SessionType;
        }
    }
}
