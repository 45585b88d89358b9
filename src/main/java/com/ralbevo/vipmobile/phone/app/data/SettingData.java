package com.ralbevo.vipmobile.phone.app.data;

/**
 * What action_setting carries to SettingStore. Nothing sends that action yet, and the store reads
 * no member of it.
 */
public class SettingData {
}
