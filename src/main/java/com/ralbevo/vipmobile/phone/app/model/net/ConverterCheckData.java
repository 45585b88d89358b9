/*
 * Checks a raw JSON response body for a server error code and, when one is found, builds an
 * ErrorCode, passes it to the ErrorCodeCreator bound to the shared Dispatcher and reports the
 * whole body to IssueReport. Two body shapes are recognised: a "status" object holding "code" and
 * "msg" next to "data", or top-level "Code" and "Message" fields. The input string is returned
 * unchanged in every case, so converters can parse it after the check.
 */
package com.ralbevo.vipmobile.phone.app.model.net;

import com.ralbevo.vipmobile.phone.app.business.statuscode.ErrorCodeCreator;
import com.ralbevo.vipmobile.phone.app.data.ErrorCode;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.utils.IssueReport;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ConverterCheckData {
    private static final String CODE = "code";
    private static final String STATUS = "status";
    private static final String DATA = "data";
    private static final String MESSAGE_GREEN_DAY = "Message";
    private static final String CODE_GREEN_DAY = "Code";
    private static final String TAG = ConverterCheckData.class.getSimpleName();

    /**
     * 检测数据的返回值
     */
    public static String check(String json, boolean isHandlerToken, int[] exceptHanderCodes) {
        // Parse failures, a missing "msg" or a non-integer code all raise JSONException, which is
        // reported and swallowed here, so the caller still gets the original text back.
        try {
            LogUtils.i(TAG, " check json = ", json);
            JSONObject jsonObj = new JSONObject(json);
            // Both "data" and "status" must be present; a body with only one of them is tried as
            // the "Message"/"Code" shape instead.
            if (jsonObj.has(DATA) && jsonObj.has(STATUS)) {
                JSONObject statusData = jsonObj.optJSONObject(STATUS);
                // A status object without "code" is only logged, and no ErrorCode is raised.
                if(statusData.has(CODE)){
                    int code = statusData.getInt(CODE);
                    if (isErrorCode(exceptHanderCodes, code)) {
                        String msg = statusData.getString("msg");
                        LogUtils.e(TAG, " convert error msg " + msg + " code " + code);
                        ErrorCode errorCode = new ErrorCode();
                        errorCode.setMsg(msg);
                        errorCode.setCode(code);
                        // The isHandlerToken argument goes into setNotHandlerToken as it stands;
                        // the converters pass their isNotHanlderToken flag here.
                        errorCode.setNotHandlerToken(isHandlerToken);
                        ErrorCodeCreator.get(Dispatcher.get()).errorCode(errorCode);
                        IssueReport.reportIssue(json);
                    }
                }else {
                    LogUtils.e(TAG, " convert error can not get code");
                }
            } else {
                //绿色版
                if (jsonObj.has(MESSAGE_GREEN_DAY) && jsonObj.has(CODE_GREEN_DAY)) {
                    int codeGreenDay = jsonObj.getInt(CODE_GREEN_DAY);
                    if (isErrorCode(exceptHanderCodes, codeGreenDay)) {
                        String msgGreenDay = jsonObj.getString(MESSAGE_GREEN_DAY);
                        ErrorCode errorCode = new ErrorCode();
                        errorCode.setMsg(msgGreenDay);
                        errorCode.setCode(codeGreenDay);
                        errorCode.setNotHandlerToken(isHandlerToken);
                        ErrorCodeCreator.get(Dispatcher.get()).errorCode(errorCode);
                        IssueReport.reportIssue(json);
                        LogUtils.e(TAG, " GreenDayconvert GreenDay api error msg " + msgGreenDay + " code " + codeGreenDay);
                    }
                } else {
                    LogUtils.e(TAG, " convert error can not get data or status ");
                }
            }
        } catch (JSONException ex) {
            // The body is still returned after this, so the calling converter parses the same bad
            // text and fails on its own.
            IssueReport.reportIssue(ex);
            ex.printStackTrace();
        }
        return json;
    }

    /**
     * Any code counts as an error except 100000 and the codes in exceptHanderCodes; with a null
     * array only 100000 is excluded. Example: with {0}, code 200 gives true and code 0 gives
     * false.
     */
    private static boolean isErrorCode(int[] exceptHanderCodes, int code) {
        boolean isError = true;
        if (code == 100000) {
            isError = false;
        }
        if (exceptHanderCodes != null) {
            for (int exceptHanderCode : exceptHanderCodes) {
                if (exceptHanderCode == code) {
                    isError = false;
                }
            }
        }
        LogUtils.i(TAG, " isError code = ", String.valueOf(code));
        return isError;
    }
}
