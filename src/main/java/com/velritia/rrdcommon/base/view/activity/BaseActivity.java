/*
 * Helpers that screens share (the action bar, the HUD, the error hint and the main-thread handler)
 * are built on first request and kept for the activity's life. Each thing set up in onCreate has a
 * matching teardown in onDestroy: the EventBus registration, the presenter attachment, and later a
 * showing HUD and queued handler work. The kefu flag is remembered so the floating button follows
 * the screen through onResume and onPause. A subclass's own request codes must differ from the
 * four used here, because onActivityResult routes on these values.
 */
package com.velritia.rrdcommon.base.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.base.view.ProgressHUD;
import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.management.kefu.KefuManager;
import com.velritia.rrdcommon.utils.GlideEngine;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.widget.ErrorHintView;
import com.velritia.rrdcommon.widget.actionbar.BaseActionBar;

import java.io.File;
import java.util.List;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the screens. onCreate builds the presenter, sets the layout, binds the views, reads
 * the intent (getParameters), sets the status bar, registers on EventBus, then runs initView and
 * initData. It also gives the action bar, the progress HUD, the error hint, the floating kefu
 * button, and the camera and album picks: a permission result under request code 1004 (camera)
 * or 1005 (album) starts the pick, and the picked image comes back through
 * handlePictureSelectorResult.
 */
public abstract class BaseActivity<V extends IBaseView, T extends BasePresenter<V>> extends FragmentActivity implements IBaseView {

    private static final String TAG = "BaseActivity";

    /**
     * PictureSelector results come back under these two codes, set in takeImgByCamera and
     * selectImgFromAlbum.
     */
    private static final int REQUEST_CODE_MEDIA_FROM_ALBUM = 1001;
    private static final int REQUEST_CODE_MEDIA_TAKE_PHOTO = 1002;
    /**
     * No call in this class starts a request with these two codes; onActivityResult only answers
     * an OK result under them by opening the camera or the album.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1004;
    private static final int REQUEST_STORAGE_PERMISSION = 1005;

    /**
     * Null unless createPresenter is overridden; every use in this class checks for null first.
     */
    protected T mPresenter;

    protected String mPageTitle = "";

    private BaseActionBar mBaseActionBar;
    private ProgressHUD mProgressHUD;
    private ErrorHintView mErrorHintView;
    private Handler mHandler;
    /**
     * Set by setEnableKefu and read in onResume and onPause, so the button comes back each time
     * the screen returns to the front.
     */
    private boolean mEnableKefu;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter exists before the layout and the init hooks run, so initView and initData
        // can call it; the cast to V is unchecked, so the subclass must itself implement V.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        // A layout id of 0 skips both setContentView and ButterKnife binding, since binding needs
        // the content view in place.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
        // Intent values are read before initView and initData, which may depend on them.
        getParameters();
        setStatusBar();
        // EventBus refuses to register a class that has no @Subscribe method; onEvent below gives
        // every subclass one, so this call does not throw.
        EventBus.getDefault().register(this);
        initView();
        initData();
        checkNotch();
    }

    protected T createPresenter() {
        return null;
    }

    protected abstract int getLayoutId();

    protected void getParameters() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    /**
     * Screens that draw under the status bar override this.
     */
    protected void setStatusBar() {
    }

    /**
     * Called once the window knows the display cutout, with its first bounding rect.
     */
    protected void doViewChangeByNotch(Rect rect) {
    }

    /**
     * Below Android P there is no cutout API, so doViewChangeByNotch is never called there.
     */
    private void checkNotch() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        // Posting defers the check until the decor view is attached; before that,
        // getRootWindowInsets can return null.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                WindowInsets insets = getWindow().getDecorView().getRootWindowInsets();
                DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
                if (cutout != null && !cutout.getBoundingRects().isEmpty()) {
                    doViewChangeByNotch(cutout.getBoundingRects().get(0));
                }
            }
        });
    }

    /**
     * Every screen gets the events; screens that act on some override this.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
    }

    /**
     * Built on the first call and then kept, so every caller gets the same bar.
     */
    public BaseActionBar getBaseActionBar() {
        if (mBaseActionBar == null) {
            mBaseActionBar = new BaseActionBar(this);
        }
        return mBaseActionBar;
    }

    @Override
    public ProgressHUD getProgressHUD() {
        if (mProgressHUD == null) {
            mProgressHUD = new ProgressHUD(this);
        }
        return mProgressHUD;
    }

    @Override
    public ErrorHintView getErrorHintView() {
        if (mErrorHintView == null) {
            mErrorHintView = new ErrorHintView(this);
        }
        return mErrorHintView;
    }

    public void showErrorHintView(int code) {
        getErrorHintView().showErrorHintView(code);
    }

    public void showErrorHintView(int imgRes, String msg) {
        getErrorHintView().showErrorHintView(imgRes, msg);
    }

    /**
     * Bound to the main looper whatever thread calls this first; onDestroy drops its pending work.
     */
    public Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    /**
     * Shows the floating kefu button while this screen is in front.
     */
    public void setEnableKefu(boolean enable) {
        // Acts at once as well as setting the flag, so enabling it while the screen is in front
        // shows the button without waiting for onResume.
        mEnableKefu = enable;
        if (enable) {
            KefuManager.getInstance().showKefuFloatingView();
        } else {
            KefuManager.getInstance().dismissKefuFloatingView();
        }
    }

    /**
     * This build has no swipe-back gesture, so there is nothing to switch off.
     */
    public void setSwipeBackEnable(boolean enable) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mEnableKefu) {
            KefuManager.getInstance().showKefuFloatingView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mEnableKefu) {
            KefuManager.getInstance().dismissKefuFloatingView();
        }
    }

    /**
     * One image from the camera, cropped to 1:1 and loaded through GlideEngine.
     */
    protected void takeImgByCamera() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isEnableCrop(true)
                .withAspectRatio(1, 1)
                .forResult(REQUEST_CODE_MEDIA_TAKE_PHOTO);
    }

    protected void selectImgFromAlbum() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isEnableCrop(true)
                .withAspectRatio(1, 1)
                .forResult(REQUEST_CODE_MEDIA_FROM_ALBUM);
    }

    /**
     * The picked image, cropped when it was; null when nothing was picked.
     */
    protected void handlePictureSelectorResult(Uri uri) {
        // The default only logs; screens that use the picks override it.
        LogUtils.d(TAG, "picture selected: " + uri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: a camera pick the user cancels arrives under 1002 with RESULT_CANCELED, so
        // handlePictureSelectorResult gets null.
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                if (Activity.RESULT_OK == resultCode) {
                    takeImgByCamera();
                }
                break;
            case REQUEST_STORAGE_PERMISSION:
                if (Activity.RESULT_OK == resultCode) {
                    selectImgFromAlbum();
                }
                break;
            case REQUEST_CODE_MEDIA_FROM_ALBUM:
            case REQUEST_CODE_MEDIA_TAKE_PHOTO:
                handlePictureSelectorResult(Activity.RESULT_OK == resultCode ? pickedUri(data) : null);
                break;
            default:
                break;
        }
    }

    private Uri pickedUri(Intent data) {
        // Only the first item counts, which matches the SINGLE selection mode; a null or empty
        // list gives null.
        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
        if (result == null || result.isEmpty()) {
            return null;
        }
        LocalMedia media = result.get(0);
        // The cropped file wins, then the real path, then the plain path. Example: if both the cut
        // path and the real path are empty, the plain path is used; if all three are empty, the
        // result is null.
        String path = media.getCutPath();
        if (TextUtils.isEmpty(path)) {
            path = TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath();
        }
        return TextUtils.isEmpty(path) ? null : Uri.fromFile(new File(path));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters to match the registration in onCreate, so the bus keeps no reference to a
        // finished screen.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // A HUD still showing when the activity goes would leak its window, so it is dismissed
        // here.
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
        if (mHandler != null) {
            // A null token removes every pending runnable and message, so none of them runs after
            // the screen is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
