// Stand-in for the maker's core library (com.ralbevo.androidcore): the callback the app's creators
// extend. A reply whose envelope carries a success code (100000, or a code the method lists in
// @ExceptHandlerCodeError, or any code under @NonHandlerError(true)) goes to onTaskDone; any other
// code, an HTTP error, a failed connection, an unreadable body or a cancelled call goes to
// onTaskError with its status.
package com.ralbevo.androidcore.apisdk.net.retrofit;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.ralbevo.androidcore.apisdk.http.Entry;
import com.ralbevo.vipmobile.phone.app.model.net.ExceptHandlerCodeError;
import com.ralbevo.vipmobile.phone.app.model.net.NonHandlerError;

import org.json.JSONObject;

import java.lang.reflect.Method;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Invocation;
import retrofit2.Response;

public abstract class RetrofitCallBack<T> implements Callback<T> {
    public static final int CODE_SUCCESS = 100000;
    private static final Gson GSON = new Gson();

    public abstract void onTaskDone(Call<T> call, Response<T> response);

    public abstract void onTaskError(Call<T> call, Entry.Status status);

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        if (call.isCanceled()) {
            onTaskError(call, new Entry.Status(Entry.Status.NETWORK_ERROR, "Canceled"));
        } else if (!response.isSuccessful()) {
            onTaskError(call, new Entry.Status(response.code(), response.message()));
        } else {
            Entry.Status status = statusOf(response.body());
            if (status == null || isSuccess(call, status.getCode())) {
                onTaskDone(call, response);
            } else {
                onTaskError(call, status);
            }
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        if (t instanceof JsonParseException || t instanceof IllegalStateException) {
            onTaskError(call, Entry.Status.createJsonParserError());
        } else {
            onTaskError(call, new Entry.Status(Entry.Status.NETWORK_ERROR, String.valueOf(t.getMessage())));
        }
    }

    private static boolean isSuccess(Call<?> call, int code) {
        if (code == CODE_SUCCESS) {
            return true;
        }
        Invocation invocation = call.request().tag(Invocation.class);
        if (invocation == null) {
            return false;
        }
        Method method = invocation.method();
        NonHandlerError nonHandlerError = method.getAnnotation(NonHandlerError.class);
        if (nonHandlerError != null && nonHandlerError.value()) {
            return true;
        }
        ExceptHandlerCodeError except = method.getAnnotation(ExceptHandlerCodeError.class);
        if (except != null) {
            for (int exceptCode : except.value()) {
                if (exceptCode == code) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The envelope's status: {"status":{"code","msg"},"data"} (mobapi) or {"Code","Message","Data"}
     * (GreenDay); null when the body has neither.
     */
    private static Entry.Status statusOf(Object body) {
        if (body == null) {
            return null;
        }
        JsonElement tree = body instanceof JSONObject ? JsonParser.parseString(body.toString()) : GSON.toJsonTree(body);
        if (!tree.isJsonObject()) {
            return null;
        }
        JsonObject envelope = tree.getAsJsonObject();
        if (envelope.has("status") && envelope.get("status").isJsonObject()) {
            JsonObject status = envelope.getAsJsonObject("status");
            return status(status.get("code"), status.get("msg"));
        }
        return status(envelope.get("Code"), envelope.get("Message"));
    }

    private static Entry.Status status(JsonElement code, JsonElement msg) {
        if (code == null || !code.isJsonPrimitive() || !code.getAsJsonPrimitive().isNumber()) {
            return null;
        }
        return new Entry.Status(code.getAsInt(), msg == null || msg.isJsonNull() ? "" : msg.getAsString());
    }
}
