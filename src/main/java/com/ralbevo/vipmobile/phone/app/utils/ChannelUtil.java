/*
 * Reads the build channel with WalleChannelReader and substitutes a fixed channel name when the
 * result is null or empty, so callers never receive an empty value.
 */
package com.ralbevo.vipmobile.phone.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.walle.WalleChannelReader;

/**
 * 渠道统计工具类
 */

public class ChannelUtil {

    /**
     * 获取渠道号
     *
     * @param context
     * @return
     */
    public static String getChannel(Context context) {
        String channel = WalleChannelReader.getChannel(context);
        if (TextUtils.isEmpty(channel)) {
            channel = "360market";
        }
        return channel;
    }
}
