/*
 * Static helpers for screen density, confirm dialogs, the app version, session-type checks, app
 * language and process restart. The two getConfirmDialog overloads inflate a dialog layout, fill
 * in an optional icon, title, message and buttons, and return the dialog without showing it, so
 * the caller must call show(). updateLanguage(Context) picks a language code from the stored
 * "SETTING_LANGUAGE" value or the device locale. It hands that code to updateLanguage(Context,
 * String), which applies it to the resources and saves it, so later calls read the saved value.
 * restartApplication starts the app's launch intent and then ends the current process through
 * exit.
 */
package com.ralbevo.vipmobile.phone.app.business.setting;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renronex.utils.sharedpreference.SettingUtils;
import com.ralbevo.vipmobile.phone.R;

import java.util.Locale;

public class RenroNexUtils {

    /**
     * Multiplies by the display density. With density 2.0, 42dp gives 84 pixels. The result is a
     * float, so callers cast it to int when they need whole pixels.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return dp * getDensity(context);
    }

    /**
     * Reads the density from the context's current display metrics, so it reflects whatever
     * configuration the resources hold at the time of the call.
     */
    public static float getDensity(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.density;
    }

    public static void setMaterialRippleLayout(View view) {
    }

    /**
     * Builds a centred, full-width dialog with a transparent window background from
     * dialog_confirm. A null text argument leaves the matching view as the layout defines it. A
     * null listener makes that button just dismiss the dialog. The dialog is returned unshown.
     */
    public static AlertDialog getConfirmDialog(Activity activity, int iconResource, String title, String message, String positiveText,
                                               View.OnClickListener positiveListener, String negativeText, View.OnClickListener negativeListener) {

        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_confirm, null);
        // Declared final so the anonymous listeners below can capture it and dismiss it.
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();

        dialog.setView(dialogView);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // The transparent background lets the inflated layout draw its own shape in place of the
        // default dialog frame.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setGravity(Gravity.CENTER);

        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;

        // Zero means no icon, so the image view keeps whatever the layout sets.
        if (iconResource != 0) {
            ImageView dialog_icon = (ImageView) dialogView.findViewById(R.id.dialog_icon);
            dialog_icon.setImageResource(iconResource);
        }

        TextView titleTextView = (TextView) dialogView.findViewById(R.id.titleTextView);
        // A null or empty title hides the title view. A non-empty title with an empty but non-null
        // message gets 42dp of top padding, which is 126 pixels at density 3.0. A null message
        // does not trigger the padding.
        if (title != null) {
            titleTextView.setText(title);

            if (title.length() == 0) {
                titleTextView.setVisibility(View.GONE);
            } else {
                if (message != null && message.length() == 0) {
                    titleTextView.setPadding(0, (int) RenroNexUtils.convertDpToPixel(42, activity), 0, 0);
                }
            }
        } else {
            titleTextView.setVisibility(View.GONE);
        }

        if (message != null) {
            TextView msgTextView = (TextView) dialogView.findViewById(R.id.msgTextView);
            msgTextView.setText(message);
        }

        if (positiveText != null) {
            Button positiveButton = (Button) dialogView.findViewById(R.id.positiveButton);
            // A supplied listener replaces dismissal entirely, so it must dismiss the dialog
            // itself if that is wanted.
            if (positiveListener != null) {
                positiveButton.setOnClickListener(positiveListener);
            } else {
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }

            positiveButton.setText(positiveText);
        }

        if (negativeText != null) {
            Button negativeButton = (Button) dialogView.findViewById(R.id.negativeButton);
            if (negativeListener != null) {
                negativeButton.setOnClickListener(negativeListener);
            } else {
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }

            negativeButton.setText(negativeText);
        }

        return dialog;
    }


    /**
     * 获取当前应用的版本号
     */
    public static String getAppVersion(Context context) {
        // Returns the package's versionName. If the package manager cannot find this app's own
        // package, the stack trace is printed and "0" is returned.
        String version;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    0);
            version = pInfo.versionName;
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * Same construction as the other overload, but from dialog_confirm_with_checkbox, with one
     * extra clickable text line. Title, message and button rules are identical.
     */
    public static AlertDialog getConfirmDialog(Activity activity, int iconResource, String title, String message, String checkboxMessage, View.OnClickListener checkboxListener, String positiveText,
                                               View.OnClickListener positiveListener, String negativeText, View.OnClickListener negativeListener) {

        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_confirm_with_checkbox, null);
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();

        dialog.setView(dialogView);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setGravity(Gravity.CENTER);

        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;

        if (iconResource != 0) {
            ImageView dialog_icon = (ImageView) dialogView.findViewById(R.id.dialog_icon);
            dialog_icon.setImageResource(iconResource);
        }

        TextView titleTextView = (TextView) dialogView.findViewById(R.id.titleTextView);
        if (title != null) {
            titleTextView.setText(title);

            if (title.length() == 0) {
                titleTextView.setVisibility(View.GONE);
            } else {
                if (message != null && message.length() == 0) {
                    titleTextView.setPadding(0, (int) RenroNexUtils.convertDpToPixel(42, activity), 0, 0);
                }
            }
        } else {
            titleTextView.setVisibility(View.GONE);
        }

        if (message != null) {
            TextView msgTextView = (TextView) dialogView.findViewById(R.id.msgTextView);
            msgTextView.setText(message);
        }

        // checkboxListener is attached only when checkboxMessage is non-null, and it goes on the
        // text view, not on any checkbox widget. A null listener is passed through as given.
        if (checkboxMessage != null) {
            TextView checkBoxMsgTextView = (TextView) dialogView.findViewById(R.id.checkBoxMsgTextView);
            checkBoxMsgTextView.setText(checkboxMessage);
            checkBoxMsgTextView.setOnClickListener(checkboxListener);
        }

        if (positiveText != null) {
            Button positiveButton = (Button) dialogView.findViewById(R.id.positiveButton);
            setMaterialRippleLayout(positiveButton);
            if (positiveListener != null) {
                positiveButton.setOnClickListener(positiveListener);
            } else {
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }

            positiveButton.setText(positiveText);
        }

        if (negativeText != null) {
            Button negativeButton = (Button) dialogView.findViewById(R.id.negativeButton);
            setMaterialRippleLayout(negativeButton);
            if (negativeListener != null) {
                negativeButton.setOnClickListener(negativeListener);
            } else {
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }

            negativeButton.setText(negativeText);
        }

        return dialog;
    }

    /**
     * Returns true for exactly the five listed codes and false for any other value, including zero
     * and negatives.
     */
    public static boolean isLobbyClassSessionType(int sessionType) {
        boolean result = false;

        switch (sessionType) {
            case 10:
            case 20:
            case 78:
            case 93:
            case 99: {
                result = true;
            }
            // This break keeps the true case from falling through into default, which would reset
            // result to false.
            break;
            default: {
                result = false;
            }
        }


        return result;
    }
    /**
     * When no "SETTING_LANGUAGE" value is stored, the device locale's language is used if it
     * equals "zh-cn" or "ja"; otherwise Locale.CHINA's language is used. A stored non-empty value
     * always wins. Because the two-argument overload saves what it applies, usually only the first
     * run takes the locale path.
     */
    public static void updateLanguage(Context context){
        String localLanguage = Locale.getDefault().getLanguage();//获取本地设置的语言
        if (TextUtils.isEmpty(SettingUtils.getData(context,
                "SETTING_LANGUAGE", ""))) {
            if ("zh-cn".equals(localLanguage) || "ja".equals(localLanguage)) {
                updateLanguage(context,localLanguage);
            } else {
                updateLanguage(context,Locale.CHINA.getLanguage());
            }
        } else {
            updateLanguage(context,SettingUtils.getData(context,
                    "SETTING_LANGUAGE", ""));
        }
    }


    /**
     * An empty or null language is applied as Locale.CHINA, but the raw empty value is what gets
     * saved. So the next updateLanguage(Context) call sees an empty setting again. new
     * Locale(language) treats the whole string as the language part, so "zh-cn" is not split into
     * language and country.
     */
    public static void updateLanguage(Context context,String language) {
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        Locale locale;
        if(TextUtils.isEmpty(language)){
            locale = Locale.CHINA;
        }else{
            locale = new Locale(language);
        }
        config.locale = locale;
        // Changes only this Resources object's configuration. Views that are already inflated are
        // not re-rendered by this call.
        res.updateConfiguration(config, dm);
        SettingUtils.setData(context,
                "SETTING_LANGUAGE", language);
    }

    /**
     * Starts the app's launch intent as a fresh task and then kills this process, so nothing after
     * the call in the caller runs.
     */
    public static void restartApplication(Application context) {
        final Intent intent = context.getPackageManager().getLaunchIntentForPackage( context.getPackageName() );
        // NEW_TASK is required when starting an activity from an Application context, which has no
        // task of its own. CLEAR_TASK removes the existing activity stack.
        intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
        context.startActivity( intent );
        exit();
    }

    public static void restartApplication(Activity context) {
        final Intent intent = context.getPackageManager().getLaunchIntentForPackage( context.getPackageName() );
        intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
        // Starts through the Application context with the same flags as the other overload.
        context.getApplication().startActivity( intent );
        exit();
    }

    public static void exit() {
        // Ends the current process by its own pid. System.exit(0) follows as a second way to stop
        // the VM.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }


}
