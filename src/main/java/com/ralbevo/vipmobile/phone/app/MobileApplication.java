package com.ralbevo.vipmobile.phone.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.renronex.utils.sharedpreference.SettingUtils;
import com.ralbevo.vipmobile.phone.app.business.setting.RenroNexUtils;
import com.ralbevo.androidcore.utils.CoreManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The application: starts the core library and keeps the open screens so that exit() can close
 * them all.
 */
public class MobileApplication extends Application {
    /** The brands whose accounts log in here; others get the wrong-brand message. */
    private static final List<Integer> SUPPORT_BRAND_ID = Arrays.asList(2, 8);

    private static MobileApplication instance;
    private final List<Activity> activities = new ArrayList<>();

    public static MobileApplication getInstance() {
        return instance;
    }

    public static Context getApplication() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CoreManager.init(this);
        // Fresco's Java memory and decoders: its native libraries are not there on the JVM.
        ImagePipelineConfig.Builder config = ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY);
        config.experiment().setNativeCodeDisabled(true);
        Fresco.initialize(this, config.build());
        // The language chosen in the settings (which restart the app to apply it); else the device's.
        String language = SettingUtils.getData(this, SettingUtils.KEY_LANGUAGE_SETTING, "");
        if (!TextUtils.isEmpty(language)) {
            RenroNexUtils.updateLanguage(this, language);
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public List<Integer> getSupportBrandId() {
        return SUPPORT_BRAND_ID;
    }

    /** Closes every open screen. */
    public void exit() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
