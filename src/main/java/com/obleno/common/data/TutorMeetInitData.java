package com.obleno.common.data;

/**
 * The tutormeet_init.txt file: the hosts of the old room and its audio sample rate. Its keys are
 * upper case.
 */
public class TutorMeetInitData {
	public String WEB_AUTH_HOST;
	private String TUTOR_CONSOLE_APP_HOST;
	private String LOG_HOST;
	private String MATERIAL_HOST;
	private String AUDIO_SAMPLE_RATE;

	public String getTUTOR_CONSOLE_APP_HOST() {
		return TUTOR_CONSOLE_APP_HOST;
	}

	public String getLOG_HOST() {
		return LOG_HOST;
	}

	public String getMATERIAL_HOST() {
		return MATERIAL_HOST;
	}

	public String getAUDIO_SAMPLE_RATE() {
		return AUDIO_SAMPLE_RATE;
	}
}
