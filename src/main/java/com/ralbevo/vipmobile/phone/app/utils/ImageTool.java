/*
 * Wraps the process-wide Universal Image Loader behind a lazily created ImageTool that holds one
 * set of display options. The first getInstance initialises the loader with the default
 * configuration unless it was initialised earlier. Every displayImage call then uses the same
 * memory and disk caching options.
 */
package com.ralbevo.vipmobile.phone.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Loads images into plain ImageViews through Universal Image Loader, cached in memory and on
 * disk. The loader is set up on the first getInstance.
 */
public class ImageTool {

    /**
     * Created once, from the application context, so it never keeps an activity alive.
     */
    private static ImageTool instance;
    private final ImageLoader imageLoader;
    private final DisplayImageOptions options;

    private ImageTool(Context context) {
        imageLoader = ImageLoader.getInstance();
        // The loader is shared by the whole process; initialising it only when it is not yet
        // inited keeps any earlier configuration.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        }
        // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha, halving the memory of each
        // decoded image.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public static synchronized ImageTool getInstance(Context context) {
        if (instance == null) {
            instance = new ImageTool(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * listener may be null.
     */
    public void displayImage(String uri, ImageView imageView, ImageLoadingListener listener) {
        imageLoader.displayImage(uri, imageView, options, listener);
    }
}
