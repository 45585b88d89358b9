/*
 * Builds Retrofit converters around one shared Gson instance. Replies are decoded by a
 * GsonResponseBodyConverter set up from the service method's annotations, and request bodies are
 * encoded as JSON. Returning null for JSONObject makes Retrofit ask the next registered factory,
 * so this factory and JsonConverterFactory can be registered together and each handles its own
 * reply types.
 */
package com.ralbevo.vipmobile.phone.app.model.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson for request bodies and replies. The reply converter gets the method's
 * {@link NonHandlerToken}, {@link NonHandlerError} and {@link ExceptHandlerCodeError}. JSONObject
 * replies are left to {@link JsonConverterFactory}.
 */
public final class GsonBodyConverterFactory extends Converter.Factory {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private final Gson gson = new Gson();

    public static GsonBodyConverterFactory create() {
        return new GsonBodyConverterFactory();
    }

    private GsonBodyConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // This is an identity check, so only a reply type of exactly JSONObject is declined; any
        // other type, including generic ones, goes to Gson.
        if (type == JSONObject.class) {
            return null;
        }
        // A new converter is built for each method, so the annotation settings of one method never
        // reach another.
        GsonResponseBodyConverter<?> converter = new GsonResponseBodyConverter<>(gson.getAdapter(TypeToken.get(type)));
        // Annotations other than the three below are ignored; a method with none of them gets the
        // converter's default settings.
        for (Annotation annotation : annotations) {
            if (annotation instanceof NonHandlerToken) {
                converter.setIsNotHanlderToken(((NonHandlerToken) annotation).value());
            } else if (annotation instanceof NonHandlerError) {
                converter.setNotHanlderError(((NonHandlerError) annotation).value());
            } else if (annotation instanceof ExceptHandlerCodeError) {
                converter.setExceptHanderCode(((ExceptHandlerCodeError) annotation).value());
            }
        }
        return converter;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter is looked up once, when Retrofit asks for the converter, and then reused for
        // every body that converter encodes.
        final TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) {
                // The media type declares UTF-8, so the JSON string is encoded as UTF-8 bytes.
                return RequestBody.create(MEDIA_TYPE, adapter.toJson(value));
            }
        };
    }
}
