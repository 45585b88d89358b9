package com.ralbevo.vipmobile.phone.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import onekeyshare.OnekeyShare;

/**
 * Screenshots, watermarks and image shares. Images are saved at the root of external storage,
 * where share reads them back by file name.
 */
public class ShareUtils {

    private static final String TAG = ShareUtils.class.getSimpleName();

    /**
     * The activity's window as a bitmap, less the status bar and the given title height on top.
     */
    public static Bitmap snapShotWithoutStatusBar(Activity activity, int titleHeight) {
        View decor = activity.getWindow().getDecorView();
        Bitmap full = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(full));
        Rect frame = new Rect();
        decor.getWindowVisibleDisplayFrame(frame);
        int top = Math.min(full.getHeight() - 1, Math.max(0, frame.top) + titleHeight);
        return Bitmap.createBitmap(full, 0, top, full.getWidth(), full.getHeight() - top);
    }

    /**
     * A copy of src with watermark drawn in its top right corner, paddingRight and paddingTop dp
     * from the edges.
     */
    public static Bitmap createWaterMaskRightTop(Context context, Bitmap src, Bitmap watermark,
                                                 int paddingRight, int paddingTop) {
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(watermark,
                result.getWidth() - watermark.getWidth() - DimensionUtils.dp2px(context, paddingRight),
                DimensionUtils.dp2px(context, paddingTop), null);
        return result;
    }

    /**
     * Writes bitmap as PNG to the root of external storage under name, replacing an older file.
     */
    public static void saveBitmap(Bitmap bitmap, String name) {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.w(TAG, "saveBitmap " + file, e);
        }
    }

    /**
     * Opens the share panel with the image saved under fileName, a title and a text.
     */
    public static void shareImageAndText(Activity activity, String title, String fileName, String text) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setText(text);
        oks.setImagePath(new File(Environment.getExternalStorageDirectory(), fileName).getPath());
        oks.show(activity);
    }
}
