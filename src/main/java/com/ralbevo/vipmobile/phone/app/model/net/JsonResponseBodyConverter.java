/*
 * Same flow as the Gson converter, but the result is an org.json JSONObject cast to T, whatever T
 * is declared as. The flags come from the setters and default to checking every body.
 */
package com.ralbevo.vipmobile.phone.app.model.net;

import com.ralbevo.vipmobile.phone.app.utils.IssueReport;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private static String TAG = JsonResponseBodyConverter.class.getSimpleName();
    private boolean isNotHanlderToken;
    private boolean isNotHanlderError;
    private int[] exceptHanderCodes;

    @Override
    public T convert(ResponseBody value) throws IOException {
        T jsonElement = null;
        try {
            String json = value.string();
            if (isNotHanlderError) {
                jsonElement = (T) new JSONObject(json);
            } else {
                // check returns its input, so both branches parse the same text; the difference is
                // only the error dispatch and reporting.
                jsonElement = (T) new JSONObject(ConverterCheckData.check(json, isNotHanlderToken, exceptHanderCodes));
            }
        } catch (JSONException e) {
            IssueReport.reportIssue(e);
            // Wrapped in IOException because Converter.convert may only throw that checked type;
            // the body is still closed in finally.
            throw new IOException(e);
        } finally {
            if (value != null) {
                value.close();
            }
        }
        return jsonElement;
    }

    public void setNotHanlderToken(boolean notHanlderToken) {
        isNotHanlderToken = notHanlderToken;
    }

    public void setNotHanlderError(boolean notHanlderError) {
        isNotHanlderError = notHanlderError;
    }

    public void setExceptHanderCodes(int[] exceptHanderCodes) {
        this.exceptHanderCodes = exceptHanderCodes;
    }
}
