/*
 * Retrofit converter that reads the whole body as a string, optionally passes it through
 * ConverterCheckData.check for its error side effects, then deserialises it with the Gson
 * TypeAdapter. The flags are set through the setters after construction; with the defaults (both
 * false, codes null) every body is checked.
 */
package com.ralbevo.vipmobile.phone.app.model.net;

import android.util.Log;

import com.google.gson.TypeAdapter;
import com.ralbevo.vipmobile.phone.app.utils.IssueReport;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 当配置了{@link GsonBodyConverterFactory}解析Json的时候会起作用
 */
final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private static final String TAG = GsonResponseBodyConverter.class.getSimpleName();
    private final TypeAdapter<T> adapter;
    /**
     * When isNotHanlderError is true the check is skipped; the token flag and exceptHanderCodes
     * are only forwarded to the check.
     */
    private boolean isNotHanlderToken;
    private boolean isNotHanlderError;
    private int[] exceptHanderCodes;

    GsonResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        T t = null;
        try {
            // The body can be read only once, so the string is kept for both the check and the
            // parse.
            String json = value.string();
            Log.i(TAG, " convert json " + json);

            if (isNotHanlderError) {
                t = adapter.fromJson(json);
            } else {
                t = adapter.fromJson(ConverterCheckData.check(json, isNotHanlderToken, exceptHanderCodes));
            }
        } catch (Exception ex) {
            IssueReport.reportIssue(ex);
            ex.printStackTrace();
            // The exception is reported, then rethrown so Retrofit still delivers the failure; the
            // finally block closes the body either way.
            throw ex;
        } finally {
            value.close();
        }
        return t;
    }

    public void setIsNotHanlderToken(boolean isNotHanlderToken) {
        this.isNotHanlderToken = isNotHanlderToken;
    }

    public void setNotHanlderError(boolean notHanlderError) {
        isNotHanlderError = notHanlderError;
    }

    public void setExceptHanderCode(int[] code) {
        this.exceptHanderCodes = code;
    }
}
