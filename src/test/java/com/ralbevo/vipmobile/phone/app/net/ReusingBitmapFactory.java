package com.ralbevo.vipmobile.phone.app.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.InputStream;

/**
 * BitmapFactory decoding into the bitmap it is given to reuse (options.inBitmap), as on a device:
 * Robolectric's legacy one returns a new bitmap instead, which Fresco's decoder refuses.
 */
@Implements(BitmapFactory.class)
public class ReusingBitmapFactory extends ShadowBitmapFactory {

    @Implementation
    protected static Bitmap decodeStream(InputStream is, Rect outPadding, BitmapFactory.Options opts) {
        Bitmap decoded = ShadowBitmapFactory.decodeStream(is, outPadding, opts);
        if (decoded == null || opts == null || opts.inBitmap == null) {
            return decoded;
        }
        opts.inBitmap.reconfigure(decoded.getWidth(), decoded.getHeight(), decoded.getConfig());
        return opts.inBitmap;
    }
}
