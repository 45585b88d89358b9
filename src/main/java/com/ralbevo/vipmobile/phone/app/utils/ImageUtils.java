/*
 * Picks the loader by the view's type: Fresco for a SimpleDraweeView, and ImageTool (Universal
 * Image Loader) for any other ImageView. loadImaeViewListener works only with Fresco and builds a
 * controller whose listener reports when the final image is set.
 */
package com.ralbevo.vipmobile.phone.app.utils;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.ralbevo.vipmobile.phone.app.business.dailyEnglish.floatingLayer.FloatingLayerActivity;

/**
 * Shows an image from a url: a SimpleDraweeView through Fresco, any other ImageView through
 * ImageTool. An empty url clears the image.
 */
public class ImageUtils {

    public static void loadImageView(ImageView imageView, String url) {
        // An empty or null url becomes a null Uri, which clears the drawee.
        if (imageView instanceof SimpleDraweeView) {
            ((SimpleDraweeView) imageView).setImageURI(TextUtils.isEmpty(url) ? null : Uri.parse(url));
        } else if (TextUtils.isEmpty(url)) {
            // A plain view is cleared directly, with no loader request.
            imageView.setImageDrawable(null);
        } else {
            ImageTool.getInstance(imageView.getContext()).displayImage(url, imageView, null);
        }
    }

    /**
     * Like loadImageView, then tells the listener once the image is shown.
     */
    public static void loadImaeViewListener(SimpleDraweeView view, String url,
                                            final FloatingLayerActivity.CallbackListener listener) {
        // setOldController lets Fresco reuse the view's current controller instead of creating a
        // new one on each call.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(TextUtils.isEmpty(url) ? null : Uri.parse(url))
                .setOldController(view.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        // Only onFinalImageSet is overridden, so a failed load never reaches the
                        // listener.
                        if (listener != null) {
                            listener.onImageLoadComplete();
                        }
                    }
                })
                .build());
    }
}
