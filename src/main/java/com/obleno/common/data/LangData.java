package com.obleno.common.data;

import com.google.gson.annotations.SerializedName;

/**
 * The session type names of the config, in English and in the app's language. The keys are those
 * of the config answer, so a saved ConfigData reads back the same way.
 */
public class LangData {
	private SessionTypeData en;
	@SerializedName(ConfigData.LANG_LOCAL)
	private SessionTypeData locale;

	public SessionTypeData getEn() {
		return en;
	}

	public void setEn(SessionTypeData en) {
		this.en = en;
	}

	public SessionTypeData getLocale() {
		return locale;
	}

	public void setLocale(SessionTypeData locale) {
		this.locale = locale;
	}
}
