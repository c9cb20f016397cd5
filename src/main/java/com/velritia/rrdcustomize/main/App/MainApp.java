package com.velritia.rrdcustomize.main.App;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.velritia.rrdcommon.base.app.App;
import com.velritia.rrdcustomize.kefu.JsManager;

/**
 * 应用入口。getContext() 由 App 提供
 */
public class MainApp extends App implements Configuration.Provider {

    @Override
    public void onCreate() {
        super.onCreate();
        // Every SimpleDraweeView needs Fresco to be initialized before it is inflated.
        Fresco.initialize(this);
        // Subscribes to ReadingGoodsEvent, so the goods read before opening kefu are known.
        JsManager.getInstance().init();
    }

    /**
     * Lets WorkManager.getInstance(context) initialize itself on first use (update and gift
     * workers).
     */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
