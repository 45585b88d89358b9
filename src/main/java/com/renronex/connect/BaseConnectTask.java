/*
 * Base for background HTTP calls. doInBackground builds a request from the URL plus either
 * paramsMap or jsonObject, runs it synchronously on the shared OkHttpClient, unwraps a JSON
 * envelope into a StatusCode and a data string, and passes the data to the subclass's dataHandler.
 * statusCode is shared state: it is written on the worker thread and then read by onPostExecute or
 * onCancelled, which report to the listener. URL, method, params, listener and cache use must be
 * set before execute, because doInBackground reads them when it runs.
 */
package com.renronex.connect;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obleno.common.TutorSetting;
import com.tutortool.base.StatusCode;
import com.tutortool.connect.TaskListener;
import com.tutortool.utils.CacheUtils;
import com.tutortool.utils.DeviceUtils;
import com.tutortool.utils.SDKLog;

import java.io.IOException;
import java.io.Serializable;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public abstract class BaseConnectTask extends AsyncTask<Object, Integer, Object> {
  public static final int   METHOD_GET                = 1;

  public static final int   METHOD_POST               = 2;

  public static final int   ContentType_DEFAULT       = 1;

  public static final int   ContentType_JSONN         = 2;
  static final String       TAG                       = "TutorApi";
  public static final MediaType JSON =
      MediaType.parse("application/json; charset=utf-8");

  int                       contentType               = ContentType_DEFAULT;
  // 設置數據交換介面
  protected TaskListener    listener;
  // 設置Content
  protected Context         context;
  // 設置傳遞URL
  protected String          url;
  // 設置傳遞參數
  protected Map<String, Object>    paramsMap                 = new HashMap<String, Object>();
  // 設置傳遞TaskID
  protected int             taskId                    = DEFAULT_TASK_ID;
  // 設置URL請求方式
  private int               method                    = METHOD_GET;
  // 設置連線Socket TimeOut
  private int               timeOut                   = 120000;

  public TutorSetting       setting;
  protected CacheUtils      cacheUtils;
  /**
   * When true, a response cached under url plus query string is returned before any network call,
   * and a fresh response whose status code is 100000 is saved under that same key.
   */
  private boolean           isCacheUsed               = false;

  static final int          DEFAULT_TASK_ID           = -1;

  protected StatusCode      statusCode;
  /**
   * Any key put here switches the request to POST with this object as the JSON body, and paramsMap
   * is then not sent at all.
   */
  public JSONObject         jsonObject                = new JSONObject();

  /**
   * Parsed envelope: status comes from the "status" or "code" field, and data holds the JSON text
   * of the "data" field.
   */
  class Response implements Serializable {
    public StatusCode status;
    public String     data;

  }


  /**
   * cacheUtils is set only in this constructor and the URL constructor leaves it unset, so cache
   * use needs a task built here.
   */
  public BaseConnectTask(Context context) {
    this.context = context;
    cacheUtils = CacheUtils.getInstance(context);;
  }

  public BaseConnectTask(Context context, String url) {
    this.context = context;
    this.url = url;
  }

  public void shutdownNow() {
  }

  public void setMethod(int method) {
    this.method = method;
  }

  public void setContentType(int value) {
    this.contentType = value;
  }

  public void setCacheUsed(boolean isCacheUsed) {
    this.isCacheUsed = isCacheUsed;
  }

  @Override
  protected Object doInBackground(Object... arg0) {

    // Each run gets a fresh StatusCode tagged with the task id, so each outcome path below only
    // has to set its code.
    statusCode = new StatusCode(context);
    statusCode.taskId = taskId;

    Object dataFrom = null;

    // With no network the task ends at once with a no-internet status and null data, before the
    // cache is even checked.
    if (!DeviceUtils.isInternetWork(context)) {
      statusCode.connectNoInternet();
      return dataFrom;
    }

    try {
      if (isCacheUsed) {
        Response resultFromCache =
            parserRespone(cacheUtils.getString(url + paramsToGetString()));
        if (resultFromCache != null && resultFromCache.status != null) {
          statusCode = resultFromCache.status;
          SDKLog.d(TAG, "code=" + statusCode.code);
          SDKLog.d(TAG, "msg=" + statusCode.msg);
          dataFrom = dataHandler(resultFromCache.data);
          return dataFrom;
        }
      }

      if (isCancelled()) {
        SDKLog.i(TAG, "Cancel 1 !!!!!!!!!!!!!!");
        return dataFrom;
      }

      if (isCancelled()) {
        SDKLog.i(TAG, "Cancel 2 !!!!!!!!!!!!!!");
        return dataFrom;
      }

      OkHttpClient client = OKHttpTask.getInstance(context);

      // POST is used when it was requested or whenever jsonObject has keys. Otherwise a GET is
      // sent with the params in the query string.
      if (this.method == METHOD_POST || jsonObject.length() != 0) {

        RequestBody requestBody;

        // The JSON body takes precedence, and paramsMap is sent as form fields only when
        // jsonObject is empty.
        if (jsonObject.length() > 0) {
          requestBody = RequestBody.create(JSON, jsonObject.toString());
        } else {
          FormBody.Builder builder = new FormBody.Builder();
          paramsToBody(builder);
          requestBody = builder.build();
        }


        Request request = new Request.Builder()
            .url(url)
            .post(requestBody)
            .addHeader("version", "1.0")
            .build();

        okhttp3.Response response = client.newCall(request).execute();
        if (response.isSuccessful()) {
          String entityString = response.body().string();
          int strResCode = 200;
          if (response != null) {
            strResCode = response.code();
          }
          // Within the 2xx range that isSuccessful accepts, any code other than 200 (e.g. 204) is
          // reported through connectNotFount, the same as 404.
          if (strResCode == 200) {
            // If the body is not an envelope with status/code and data, the whole body goes to
            // dataHandler and statusCode keeps its initial value.
            Response result = parserRespone(entityString);
            if (result != null && result.status != null) {
              statusCode = result.status;
              // Only responses with status code 100000 are written to the cache, under the same
              // key used for reading.
              if (isCacheUsed && statusCode.code == 100000) {
                cacheUtils.saveString(url + paramsToGetString(), entityString);
              }
              dataFrom = dataHandler(result.data);
            } else {
              dataFrom = dataHandler(entityString);
            }

          } else if (strResCode == 404) {
            statusCode.connectNotFount();
          } else {
            statusCode.connectNotFount();
          }
        } else {
          // A non-2xx reply records the HTTP message as an exception status and leaves the
          // returned data null.
          statusCode.exception(response.message());
          response.close();
        }

      } else {
        // The query is built from paramsMap. With no params, the URL is requested as it is.
        String req = url + paramsToGetString();
        Request request = new Request.Builder()
                .url(req)
                .build();

        okhttp3.Response response = client.newCall(request).execute();
        if (response.isSuccessful()) {
          String entityString = response.body().string();
          int strResCode = 200;
          if (response != null) {
            strResCode = response.code();
          }
          if (strResCode == 200) {
            Response result = parserRespone(entityString);
            if (result != null && result.status != null) {
              statusCode = result.status;
              if (isCacheUsed && statusCode.code == 100000) {
                cacheUtils.saveString(url + paramsToGetString(), entityString);
              }
              dataFrom = dataHandler(result.data);
            } else {
              dataFrom = dataHandler(entityString);
            }

          } else if (strResCode == 404) {
            statusCode.connectNotFount();
          } else {
            statusCode.connectNotFount();
          }
        } else {
          statusCode.exception(response.message());
          response.close();
        }



      }
    } catch (SocketTimeoutException e) {
      // 連線socket timeout exception
      e.printStackTrace();
      // Timeouts get their own status, while other I/O errors are recorded with the exception
      // message.
      statusCode.connectTimeOut();
      SDKLog.e(TAG, "ConnectTimeoutException statusCode msg:" + statusCode.msg);
    } catch (IOException e) {
      // 連線IOException
      e.printStackTrace();
      statusCode.exception(e.getMessage());
      SDKLog.e(TAG, "IOException:" + e);
    }
    return dataFrom;

  }

  /**
   * Accepts either {"status":…,"data":…} or {"code":…,"data":…}. The status value is read by Gson
   * into StatusCode, and data is kept as JSON text, so a string field keeps its quotes. Any parse
   * error, or any other shape, returns null.
   */
  private Response parserRespone(String entityString) {
    Response result = null;
    try {
      JsonParser parser = new JsonParser();
      JsonObject obj = (JsonObject) parser.parse(entityString);
      if (obj.has("status") && obj.has("data")) {
        String status = obj.get("status").toString();
        String data = obj.get("data").toString();
        SDKLog.d(TAG, getClass().getSimpleName() + " parserRespone:" + status);
        SDKLog.d(TAG, "data:" + data);
        Gson gson = new Gson();
        result = new Response();
        result.status = gson.fromJson(status, StatusCode.class);
        result.data = data;
      } else if (obj.has("code") && obj.has("data")) {
        String status = obj.get("code").toString();
        String data = obj.get("data").toString();
        SDKLog.d(TAG, getClass().getSimpleName() + " parserRespone:" + status);
        SDKLog.d(TAG, "data:" + data);
        Gson gson = new Gson();
        result = new Response();
        result.status = gson.fromJson(status, StatusCode.class);
        result.data = data;
      }

    } catch (Exception e) {
      SDKLog.e(TAG, getClass().getSimpleName() + " parserRespone:" + e);
    }
    return result;
  }

  /**
   * Subclasses turn the data text, or the whole body when there was no envelope, into their
   * result. Returning null makes onPostExecute report failure.
   */
  public abstract Object dataHandler(Object dataFrom);

  @Override
  protected void onCancelled(Object o) {
    super.onCancelled(o);
    SDKLog.i(TAG, "Cancel 3 !!!!!!!!!!!!!!");
    // statusCode can still be null if the task was cancelled before doInBackground set it. Code -1
    // marks cancellation for the listener.
    if (statusCode == null) {
      statusCode = new StatusCode(context);
      statusCode.taskId = taskId;
    }
    statusCode.code = -1;
    if (listener != null) {
      listener.onTaskFailed(taskId, statusCode);
    }
  }

  @Override
  protected void onPostExecute(Object result) {
    if (listener != null) {
      // Success needs both a non-null result and a success status. A success status with null data
      // is turned into a parser error before failure is reported.
      if (result != null && statusCode.isSuccess()) {
        SDKLog.d(TAG, "onTaskSuccess: " + statusCode.code);
        SDKLog.d(TAG, "msg: " + statusCode.msg);
        listener.onTaskSuccess(taskId, result, statusCode);
      } else {
        if (statusCode.isSuccess()) {
          statusCode.jsonParserEoor();
        }
        SDKLog.d(TAG, "onTaskFailed: " + statusCode.code);
        listener.onTaskFailed(taskId, statusCode);
      }
    } else {
      SDKLog.d(TAG, "listener == null");
    }
  }

  public void addParams(String key, Object value) {
    paramsMap.put(key, value);
  }

  /**
   * Adds '?' only when there are params, e.g. {lang=en} gives "?lang=en" and {} gives "".
   */
  public String paramsToGetString() {
    String resultParams = paramsToString();
    if (resultParams.length() > 0)
      resultParams = '?' + paramsToString();
    return replaceBlank(resultParams);
  }

  /**
   * Joins entries as key=value with '&' in HashMap iteration order, so the order, and with it the
   * cache key, does not follow insertion order. Values go through append, so null becomes "null",
   * and nothing is URL-encoded.
   */
  public String paramsToString() {
    StringBuilder resultParams = new StringBuilder();
    Iterator<Map.Entry<String, Object>> iter = paramsMap.entrySet().iterator();
    while (iter.hasNext()) {
      if (resultParams.length() > 0)
        resultParams.append('&');
      Map.Entry<String, Object> entry = (Map.Entry<String, Object>) iter.next();
      resultParams.append(entry.getKey()).append('=').append(entry.getValue());
    }
    return replaceBlank(resultParams.toString());
  }

  private void paramsToBody(FormBody.Builder builder) {
    if (builder != null) {
      Iterator<Map.Entry<String, Object>> iter =
          paramsMap.entrySet().iterator();
      while (iter.hasNext()) {
        Map.Entry<String, Object> entry =
            (Map.Entry<String, Object>) iter.next();
        String key = entry.getKey();
        // Null values become empty form fields here, unlike in the query string.
        String value = entry.getValue() == null ? "" : entry.getValue().toString();
        builder.add(key, value);
      }
    }
  }

  public String paramsToJsonString() {
    Gson gson = new Gson();
    String result = gson.toJson(paramsMap);
    SDKLog.i(TAG,
        getClass().getSimpleName() + ": paramsToJsonString:" + result);
    return result;
  }

  /**
   * Removes every whitespace character and backslash, e.g. "a = b\c" becomes "a=bc"; null gives
   * "".
   */
  public String replaceBlank(String src) {
    String dest = "";
    if (src != null) {
      Pattern pattern = Pattern.compile("\\s*|\t|\r|\n|\\\\");
      Matcher matcher = pattern.matcher(src);
      dest = matcher.replaceAll("");
    }
    return dest;
  }

  /*
   * GETTER / SETTER
   */
  /**
   * 取得task id
   */
  public int getTaskId() {
    return taskId;
  }

  /**
   * 設置task id
   */
  public void setTaskId(int taskId) {
    this.taskId = taskId;
  }

  /**
   * 取得callback Listener
   */
  public TaskListener getListener() {
    return listener;
  }

  /**
   * 設置callback Listener
   */
  public void setListener(TaskListener listener) {
    this.listener = listener;
  }

  /**
   * 取得傳遞參數
   */
  public Map<String, Object> getParamsMap() {
    return paramsMap;
  }

  /**
   * 設置傳遞參數
   */
  public void setParamsMap(Map<String, Object> paramsMap) {
    // Replaces the map object itself, so later addParams calls write into the caller's map.
    this.paramsMap = paramsMap;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public int getTimeOut() {
    return timeOut;
  }

  public void setTimeOut(int timeOut) {
    this.timeOut = timeOut;
  }

}
