/*
 * Extends BaseConnectTask with shared parameter names and a TutorSetting, and puts a fixed
 * sdkVersion parameter into paramsMap before every run. Response handling stays with subclasses
 * through dataHandler.
 */
package com.renronex.connect;

import android.content.Context;

import com.obleno.common.TutorSetting;
import com.tutortool.base.StatusCode;

public abstract class HttpConnectTask extends BaseConnectTask {
	
	public static final String KEY_PARAM_TOKEN = "token";
	public static final String KEY_PARAM_LANG = "lang";
	public static final String KEY_PARAM_LOBBY_SN = "lobbySn";
	public static final String KEY_PARAM_SESSION_TYPE = "sessionType";
	public static final String KEY_PARAM_FROM_DEVICE = "fromDevice";
	public static final String KEY_PARAM_CLIENT_SN = "clientSn";
	public static final String KEY_PARAM_SDK_VERSION = "sdkVer";
  public static final String KEY_PARAM_DATA = "data";
  public static final String KEY_PARAM_BRAND_ID = "brandId";
  public static final String KEY_PARAM_PLATFORM = "platform";
  public static final String KEY_PARAM_NUM = "num";
  public static final String KEY_PARAM_LOCALE = "locale";
  public static final String KEY_PARAM_BEGIN_TIME = "beginTime";
  public static final String KEY_PARAM_END_TIME = "endTime";
  public static final String KEY_PARAM_START_TIME = "startTime";
  public static final String KEY_PARAM_ISDESC = "isDesc";
  public static final String KEY_PARAM_EMAIL = "email";
  public static final String KEY_PARAM_DEVICE_ID = "deviceId";

  public HttpConnectTask(Context context, String url) {
		super(context, url);
		setting = TutorSetting.getInstance(context);
	}

	public HttpConnectTask(Context context) {
		super(context);
		setting = TutorSetting.getInstance(context);
	}

	/**
	 * Because it goes into paramsMap, "sdkVersion=1.0.0" is sent in the GET query or the form body
	 * and is part of the cache key, but it is not sent in a JSON body.
	 */
	private void setToken() {
		addParams("sdkVersion", "1.0.0");
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		setToken();
		return super.doInBackground(arg0);
	}
	
	/**
	 * Unlike the base version, this override neither calls super nor logs, but it still reports
	 * code -1 to the listener.
	 */
	@Override
	protected void onCancelled(Object o) {
		if (statusCode == null) {
			statusCode = new StatusCode(context);
			statusCode.taskId = taskId;
		}
		statusCode.code = -1;
		if (listener != null)
			listener.onTaskFailed(taskId, statusCode);
	}

	@Override
	public abstract Object dataHandler(Object dataFrom);

}
