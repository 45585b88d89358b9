/*
 * The counterpart of GsonBodyConverterFactory for replies declared as exactly JSONObject. For
 * every other type it returns null, so Retrofit moves on to the next factory. It copies the same
 * three handling annotations onto its converter. It does not override the request-body converter,
 * so request bodies are left to other factories.
 */
package com.ralbevo.vipmobile.phone.app.model.net;

import org.json.JSONObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Replies declared as org.json JSONObject, read by {@link JsonResponseBodyConverter} with the
 * method's {@link NonHandlerToken}, {@link NonHandlerError} and {@link ExceptHandlerCodeError}.
 */
public final class JsonConverterFactory extends Converter.Factory {

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    private JsonConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Identity comparison: only the raw JSONObject class matches.
        if (type != JSONObject.class) {
            return null;
        }
        // A new converter is built for each method, so one method's annotation settings do not
        // leak into another method's converter.
        JsonResponseBodyConverter<JSONObject> converter = new JsonResponseBodyConverter<>();
        for (Annotation annotation : annotations) {
            if (annotation instanceof NonHandlerToken) {
                converter.setNotHanlderToken(((NonHandlerToken) annotation).value());
            } else if (annotation instanceof NonHandlerError) {
                converter.setNotHanlderError(((NonHandlerError) annotation).value());
            } else if (annotation instanceof ExceptHandlerCodeError) {
                converter.setExceptHanderCodes(((ExceptHandlerCodeError) annotation).value());
            }
        }
        return converter;
    }
}
