/*
 * Shows short toasts. Two methods inflate a custom layout with an icon and a message and place it
 * 64dp above the bottom edge. showToast shows plain text through the application context, so it
 * needs no Context from the caller.
 */
package com.ralbevo.vipmobile.phone.app.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.MobileApplication;

/**
 * 消息提示框
 */
public class ToastUtils {

    /**
     * 带图片icon和文字提示
     * @param context
     * @param icon
     * @param message
     */
    public static void RegisterToast(Context context, int icon,String message){

        // The layout must contain views with the ids iv_toast_icon and tv_toast_content; a missing
        // id makes findViewById return null and the next call throw NullPointerException.
        View view = LayoutInflater.from(context).inflate(R.layout.toast_register, null);

        ImageView iv_toast_icon = (ImageView) view.findViewById(R.id.iv_toast_icon);
        TextView tv_toast_content = (TextView) view.findViewById(R.id.tv_toast_content);
        iv_toast_icon.setImageResource(icon);
        tv_toast_content.setText(message);

        // setGravity expects a pixel offset. Here it gets 64dp converted to pixels
        // truncated to int.
        Toast toast = new Toast(context);
		/* 设置Toast的出现位置和时长 */
        toast.setGravity(Gravity.BOTTOM, 0, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, context.getResources().getDisplayMetrics()));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();

    }

    /**
     * 带图片icon和文字提示
     * @param context
     * @param icon
     * @param message
     */
    public static void addWordToast(Context context, int icon,String message){

        // Same structure and 64dp offset as RegisterToast, using the toast_add_word layout; icon
        // must be a drawable resource id.
        View view = LayoutInflater.from(context).inflate(R.layout.toast_add_word, null);

        ImageView iv_toast_icon = (ImageView) view.findViewById(R.id.iv_toast_icon);
        TextView tv_toast_content = (TextView) view.findViewById(R.id.tv_toast_content);
        iv_toast_icon.setImageResource(icon);
        tv_toast_content.setText(message);

        Toast toast = new Toast(context);
		/* 设置Toast的出现位置和时长 */
        toast.setGravity(Gravity.BOTTOM, 0, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, context.getResources().getDisplayMetrics()));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();

    }

    public static void showToast(String msg) {
        // Toast.makeText must run on a thread with a Looper, normally the main thread.
        Toast toast = Toast.makeText(MobileApplication.getApplication(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

}
