package com.ralbevo.vipmobile.phone.app.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Shows an image from a url: a SimpleDraweeView through Fresco, any other ImageView through
 * ImageTool. An empty url clears the image.
 */
public class ImageUtils {

    public static void loadImageView(ImageView imageView, String url) {
        if (imageView instanceof SimpleDraweeView) {
            ((SimpleDraweeView) imageView).setImageURI(TextUtils.isEmpty(url) ? null : Uri.parse(url));
        } else if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(null);
        } else {
            ImageTool.getInstance(imageView.getContext()).displayImage(url, imageView, null);
        }
    }
}
