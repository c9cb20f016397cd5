package com.velritia.rrdcustomize.main.App;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.velritia.rrdcommon.base.app.App;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.utils.CacheUtil;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.kefu.JsManager;

/**
 * 应用入口。getContext() 由 App 提供
 */
public class MainApp extends App implements Configuration.Provider {

    @Override
    public void onCreate() {
        super.onCreate();
        // Every SimpleDraweeView needs Fresco to be initialized before it is inflated. Decoding
        // runs in Java memory without native code, which also works where no native library loads.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true).build());
        // Subscribes to ReadingGoodsEvent, so the goods read before opening kefu are known.
        JsManager.getInstance().init();
    }

    /**
     * 保存商户信息: this build's merchant and switches, from res/values/merchant.xml.
     */
    @Override
    protected void saveMerchantInfo() {
        CacheUtil.putCache("app_id", getString(R.string.merchant_app_id));
        CacheUtil.putCache("merchant_id", getString(R.string.merchant_id));
        CacheUtil.putCache("shop_id", getString(R.string.merchant_shop_id));
        AccountManager manager = AccountManager.getInstance();
        manager.setSignOpened(getResources().getBoolean(R.bool.merchant_sign_opened));
        manager.setBalanceDetailOpened(getResources().getBoolean(R.bool.merchant_balance_detail_opened));
        manager.setMsgDetailOpened(getResources().getBoolean(R.bool.merchant_msg_detail_opened));
        manager.setFuncModuleOpened(getResources().getBoolean(R.bool.merchant_func_module_opened));
        manager.setForceShowH5(getResources().getBoolean(R.bool.merchant_force_show_h5));
        manager.setSharePosterSSREnabled(getResources().getBoolean(R.bool.merchant_share_poster_ssr_enabled));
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
