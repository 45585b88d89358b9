/*
 * Turns lists of class records into JSON array strings, one object per class, for reserving and
 * for cancelling. Each object carries the caller's clientSn with the class's startTime and
 * sessionType, plus lobbySn for the five session type codes listed in the condition. Both builders
 * return null instead of throwing when anything inside them fails.
 */
package com.obleno.common.data;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClassReserveCancelData
{

    /**
     * Reads lobbySn through getClassDetail(), so a matching class with no detail throws inside the
     * try and the whole call returns null rather than a partial array. An empty list gives "[]",
     * and a null list also ends in null.
     */
    public static String getReserveClassListString(String clientSn, List<SubscribeClassInfoData> classList) {
        String rtn = null;

        try {
            JSONArray array = new JSONArray();

            for (SubscribeClassInfoData obj : classList) {
                JSONObject jobj = new JSONObject();
                jobj.put("clientSn", clientSn);
                jobj.put("startTime", obj.getStartTime());
                jobj.put("sessionType", obj.getSessionType());

                // 大厅类课程需附带lobbySn
                if (99 == obj.getSessionType()
                        || 10 == obj.getSessionType()
                        || 20 == obj.getSessionType()||
                        78 == obj.getSessionType()
                        ||93 == obj.getSessionType())
                    jobj.put("lobbySn", obj.getClassDetail().getLobbySn());

                array.put(jobj);
            }
            rtn = array.toString();

        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return rtn;
    }

    /**
     * Builds the same object shape as the reserve builder, but reads lobbySn straight from the
     * session record instead of from a nested detail object.
     */
    public static String getCancelClassListString(String clientSn, List<SessionInfoData> classList) {
        String rtn = null;

        try {
            JSONArray array = new JSONArray();

            for (SessionInfoData obj : classList) {
                JSONObject jobj = new JSONObject();
                jobj.put("clientSn", clientSn);
                jobj.put("startTime", obj.getStartTime());
                jobj.put("sessionType", obj.getSessionType());

                // 大厅类课程需附带lobbySn
                if (99 == obj.getSessionType()
                        || 10 == obj.getSessionType()
                        || 20 == obj.getSessionType()
                        ||78 == obj.getSessionType()
                        ||93 == obj.getSessionType())
                    jobj.put("lobbySn", obj.getLobbySn());

                array.put(jobj);
            }
            rtn = array.toString();

        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return rtn;
    }


}
