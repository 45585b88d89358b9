/*
 * Response holder for a head image URL. It carries one JsonResultBean in JsonResult and a list of
 * them in data, plus message and timestamp strings.
 */
package com.ralbevo.vipmobile.phone.app.data;

import java.util.List;

public class PersonalHeadData extends BaseEntry {

    private JsonResultBean JsonResult;
    private String Message;
    /**
     * Held as a String here, not as a number, so no parsing happens on read.
     */
    private String TimeStamp;
    /**
     * Has a getter but no setter, so only code that writes the field directly can fill it.
     */
    private List<JsonResultBean> data;

    public JsonResultBean getJsonResult() {
        return JsonResult;
    }

    public void setJsonResult(JsonResultBean JsonResult) {
        this.JsonResult = JsonResult;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(String TimeStamp) {
        this.TimeStamp = TimeStamp;
    }

    public List<JsonResultBean> getData() {
        return data;
    }

    public static class JsonResultBean extends BaseEntry {

        private String HeadImgUrl;

        public String getHeadImgUrl() {
            return HeadImgUrl;
        }

        public void setHeadImgUrl(String HeadImgUrl) {
            this.HeadImgUrl = HeadImgUrl;
        }


    }
}
