/*
 * Hosts a BaseWebView page for subclasses and connects it to native features; subclasses supply
 * the jump and intercept strategies. Intent extras read in getParameters set the URL, an optional
 * POST body, the title and the share options. initView then builds the action bar, installs
 * JSCallHandler as a JavaScript interface and the chrome client, and loads the page. File-chooser
 * requests from the page are held in one of two callback fields, pass through a source dialog, a
 * permission screen and PictureSelector, and return through onActivityResult to handleResult,
 * which answers and clears them. Sharing is a round trip: the share button asks the page for data,
 * a ShareInfoEvent arriving over EventBus fills shareData, goods-detail links first fetch goods
 * info, and displayShareDialog shows the board.
 */
package com.velritia.rrdcommon.base.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chinatelecom.dialoglibrary.listener.OnOperItemClickL;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.model.ShareBean;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.account.model.BaseAccountBiz;
import com.velritia.rrdcommon.business.account.model.GoodsInfo;
import com.velritia.rrdcommon.event.AlipayBackEvent;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.JumpMainEvent;
import com.velritia.rrdcommon.event.ShareInfoEvent;
import com.velritia.rrdcommon.event.WeChatPayResultEvent;
import com.velritia.rrdcommon.management.kefu.KefuManager;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.DialogUtil;
import com.velritia.rrdcommon.utils.GlideEngine;
import com.velritia.rrdcommon.utils.ImageUtil;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.utils.PermissionUtils;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CommonStatusBar;
import com.velritia.rrdcommon.widget.CustomShareBoard;
import com.velritia.rrdcommon.widget.webview.BaseWebChromeClient;
import com.velritia.rrdcommon.widget.webview.BaseWebView;
import com.velritia.rrdcommon.widget.webview.JSCallHandler;
import com.velritia.rrdcommon.widget.webview.helper.InterceptStrategy;
import com.velritia.rrdcommon.widget.webview.helper.JumpStrategy;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses must implement getJumpStrategy and getInterceptStrategy, which initView hands to
 * JSCallHandler and to the web view client. The view and presenter types are only passed through
 * to BaseActivity.
 */
public abstract class BaseWebActivity<V extends IBaseView, T extends BasePresenter<V>> extends BaseActivity<V, T> {

    private static final String TAG = "BaseWebActivity";

    /**
     * Intent extra keys read by getParameters; a caller launching a subclass puts its values under
     * these names.
     */
    public static final String PARAM_TITLE = "param_title";
    public static final String PARAM_CONTENT = "param_content";
    public static final String PARAM_URL = "param_url";
    public static final String PARAM_SUPPORT_TITLE_CHANGE = "param_support_title_change";
    public static final String PARAM_APLIPAY_SPECIAL = "param_alipay_speial";//是否使用支付宝特殊处理
    public static final String PARAM_IS_FROM = "param_is_from";
    public static final String PARAM_SHARE_URL = "param_share_url";
    public static final String PARAM_SUPPORT_SHARE = "param_support_share";
    public static final String PARAM_POST_URL = "param_post_url";
    public static final String PARAM_POST_DATA = "param_post_data";
    public static final String TMP_PATH = "user_head_pic.png";

    /**
     * Request codes that route onActivityResult: the first two carry PictureSelector results, and
     * the last three come back from RequestPermissionActivity.
     */
    private static final int REQUEST_CODE_MEDIA_FROM_ALBUM = 1001;
    private static final int REQUEST_CODE_MEDIA_TAKE_PHOTO = 1002;
    private static final int REQUEST_CAMERA_PERMISSION = 1004;
    private static final int REQUEST_READ_INFO_PERMISSION = 1005;
    private static final int REQUEST_AUDIO_RECORD_PERMISSION = 1006;

    /**
     * Pending callback from the single-Uri chooser path. handleResult answers it once and then
     * nulls it, so a later result cannot reach a request that was already answered.
     */
    private ValueCallback<Uri> mUploadMessage;

    /**
     * Pending callback from the Android 5+ chooser path, which expects an array. WebView needs
     * each such callback answered, even with null, before the page can open the chooser again.
     */
    private ValueCallback<Uri[]> mUploadMessageForAndroid5;

    protected BaseWebView mWebView;

    protected ProgressBar mProgressBar;

    protected String content = "";

    /**
     * Address that initView loads; if it stays empty, the web view is left blank. loadUrl
     * overwrites it later.
     */
    protected String url = "";

    protected String shareUrl = "";

    protected boolean isSupportShare = true;// 默认支持分享

    /**
     * When true, getParameters also reads PARAM_POST_DATA, and initView sends that body by POST as
     * long as it is non-empty.
     */
    protected boolean isPostURL = false;

    private String postDataStr = "";

    /**
     * Bridge object exposed to page scripts. It is created in initView and is null before then,
     * which is why onEvent checks it before reading the pay return address.
     */
    JSCallHandler mJSCallHandler;

    protected CustomShareBoard customShareBoard;

    protected ShareBean mShareBean;

    private TextView mTitleTextView;

    private boolean isAlipaySpecial;// 是否使用支付宝特殊处理

    /**
     * Caller tag. The value 3 turns cropping off in isEnableCrop; any other value, including the
     * default 2, keeps it on.
     */
    protected int isFrom = 2; //默认是2

    private Uri mImgUri = Uri.EMPTY;

    // 页面标题是否由系统控制，默认是系统控制的。否则由H5网页控制
    protected boolean titleAutoChanged = true;

    /**
     * Latest share payload from the page. The share button nulls it before asking again, so the
     * timeout check and getGoodsInfo can tell whether a fresh reply has arrived.
     */
    private ShareInfoEvent shareData;

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // 通知H5回传分享数据，并检查是否超时未收到
            shareData = null;
            // Asks the page through the bridge to send share data, which arrives later as a
            // ShareInfoEvent; the delayed check then warns if nothing came within two seconds.
            mJSCallHandler.triggerGetShareDataFromH5();
            checkGetShareDataTimeOut();
        }
    };

    /**
     * Each outcome goes through runUi, which posts to the UI thread, so the board may report from
     * any thread; it also dismisses the loading HUD.
     */
    private CustomShareBoard.ShareCallback mCallBack = new CustomShareBoard.ShareCallback() {
        @Override
        public void onSuccess() {
            runUi("分享结束");
        }

        @Override
        public void onFail() {
            runUi("分享失败，请检查分享数据是否异常");
        }

        @Override
        public void onCancel() {
            runUi("分享取消");
        }
    };

    /**
     * Receives file-chooser requests from BaseWebChromeClient. Both variants store the callback
     * and show the source dialog. Returning true tells WebView that the request is taken and that
     * the callback will be answered.
     */
    private BaseWebChromeClient.OpenFileChooserCallBack chooserCallBack = new BaseWebChromeClient.OpenFileChooserCallBack() {
        @Override
        public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            displayChoosePicDialog();
        }

        @Override
        public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            mUploadMessageForAndroid5 = filePathCallback;
            displayChoosePicDialog();
            return true;
        }
    };

    /**
     * Back steps through web history first and closes the activity only when there is none. With
     * isAlipaySpecial set, history is skipped and an AlipayBackEvent is posted after finish, so
     * subscribers learn that the page was left.
     */
    @Override
    public void onBackPressed() {
        // 支付宝特殊处理：直接关闭页面并发送返回事件
        if (isAlipaySpecial) {
            finish();
            EventBus.getDefault().post(new AlipayBackEvent());
        } else {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_MEDIA_FROM_ALBUM:
            case REQUEST_CODE_MEDIA_TAKE_PHOTO:
                try {
                    // Single selection mode yields at most one item, and only the first is used.
                    // If reading it throws, the catch answers the chooser with null so the page is
                    // not left waiting.
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    LocalMedia localMedia = result.get(0);
                    // Videos are returned uncropped, using the real path when it is set and the
                    // plain path otherwise.
                    if (localMedia.getMimeType().contains("video")) {
                        Uri videoUri = !TextUtils.isEmpty(localMedia.getRealPath()) ? Uri.fromFile(new File(localMedia.getRealPath())) : Uri.fromFile(new File(localMedia.getPath()));
                        handleResult(videoUri);
                        return;
                    }
                    // When cropping is on, the cropped file from getCutPath is returned instead of
                    // the original, so crop settings here must match those passed to
                    // PictureSelector.
                    if (isEnableCrop()) {
                        //不是视频,视频没有裁剪
                        Uri cropPictureUri = Uri.fromFile(new File(localMedia.getCutPath()));
                        handleResult(cropPictureUri);
                    } else {
                        Uri picUri = !TextUtils.isEmpty(localMedia.getRealPath()) ? Uri.fromFile(new File(localMedia.getRealPath())) : Uri.fromFile(new File(localMedia.getPath()));
                        handleResult(picUri);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handleResult(null);
                }
                break;
            case REQUEST_CAMERA_PERMISSION:
            case REQUEST_READ_INFO_PERMISSION:
                // Granted, BaseActivity opens the camera or album; refused, the chooser gets nothing.
                if (Activity.RESULT_OK != resultCode) {
                    handleResult(null);
                }
                break;
            // On success the page reloads so its next capture request finds RECORD_AUDIO granted.
            // On refusal nothing more happens, because onPermissionRequest has already denied the
            // page.
            case REQUEST_AUDIO_RECORD_PERMISSION:
                if (Activity.RESULT_OK == resultCode) {
                    if (mWebView != null) {
                        mWebView.reload();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 图片处理结果
     */
    private void onGetDataResult(int resultCode, Intent data) {
        try {
            if (Activity.RESULT_OK == resultCode) {
                Uri uri = data.getData();
                String realPath = ImageUtil.getRealPathFromURI(this, uri);
                Uri cropPictureUri = Uri.fromFile(new File(realPath));
                handleResult(cropPictureUri);
            } else {
                handleResult(null);
            }
        } catch (Exception e) {
            handleResult(null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_web_view;
    }

    @Override
    protected void getParameters() {
        LogUtils.d(TAG, "getParameters start ...");
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String title = intent.getStringExtra(PARAM_TITLE);
        if (!TextUtils.isEmpty(title)) {
            mPageTitle = title;
        }
        String content = intent.getStringExtra(PARAM_CONTENT);
        if (!TextUtils.isEmpty(content)) {
            this.content = content;
        }
        String url = intent.getStringExtra(PARAM_URL);
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
        }
        titleAutoChanged = intent.getBooleanExtra(PARAM_SUPPORT_TITLE_CHANGE, true);
        isAlipaySpecial = intent.getBooleanExtra(PARAM_APLIPAY_SPECIAL, false);
        isFrom = intent.getIntExtra(PARAM_IS_FROM, 2);

        String shareUrl = intent.getStringExtra(PARAM_SHARE_URL);
        if (!TextUtils.isEmpty(shareUrl)) {
            this.shareUrl = shareUrl;
        }
        isSupportShare = intent.getBooleanExtra(PARAM_SUPPORT_SHARE, isSupportShare);
        isPostURL = intent.getBooleanExtra(PARAM_POST_URL, false);
        if (isPostURL) {
            // If the extra is missing this becomes null; initView tests it with TextUtils.isEmpty,
            // which treats null as empty, so the page then loads by GET.
            postDataStr = intent.getStringExtra(PARAM_POST_DATA);
        }
    }

    /**
     * 获取商品信息
     */
    private void getGoodsInfo(final String url, String goodsId) {
        new BaseAccountBiz().getGoodsInfo(goodsId, new Callback() {
            @Override
            public void onStart() {
                getProgressHUD().showLoadingProgressHUD();
            }

            @Override
            public void onSuccess(JSONObject resultData) {
                // errcode is compared as a string, so a missing field counts as failure and shows
                // the not-ready toast.
                if ("0".equals(resultData.getString("errcode"))) {

                    JSONObject jsonObject = resultData.getJSONObject("data");
                    GoodsInfo shareInfo = null;
                    if (jsonObject != null) {
                        shareInfo = JSON.toJavaObject(jsonObject, GoodsInfo.class);
                        // A new share tap meanwhile has cleared shareData and asked the page again.
                        if (shareInfo != null && shareData != null) {
                            shareData.setInfo(shareInfo);
                            displayShareDialog();
                        }
                    }
                } else {
                    BaseToast.showShort("分享数据未准备好");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                BaseToast.showShort(msg);
            }

            @Override
            public void onStop() {
                getProgressHUD().dismiss();
            }
        });
    }

    /**
     * Returns the text after the last slash, up to the first question mark or to the end when
     * there is none. Example: "/shop/goods/42?a=1" gives "42".
     */
    private String parseGoodsId(String url) {
        int last = url.lastIndexOf("/");
        int end = url.indexOf("?");
        if (end < 0) {
            end = url.length();
        }
        return url.substring(last + 1, end);
    }

    /**
     * Pattern.matches needs the whole string to match, hence the leading and trailing ".*".
     * "/shop/goods/42?a=1" qualifies, while "/goods/abc" does not, because at least one digit must
     * follow "/goods/".
     */
    private boolean isGoodsDetail(String url) {
        return Pattern.matches(".*/goods/[0-9]+.*", url);
    }

    /**
     * H5执行分享中，是否收到分享数据事件的回调检查
     */
    private void checkGetShareDataTimeOut() {
        // Runs on the activity's handler after 2000 ms and only reads shareData, so a reply that
        // arrives later still opens the board through onEvent.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (shareData == null) {
                    BaseToast.showShort("分享数据没有准备好.");
                }
            }
        }, 2 * 1000);
    }

    /**
     * Reuses one board across taps. A missing description falls back to a placeholder. For goods,
     * the board also offers a QR code save, and the goods link, when non-empty, replaces the
     * page's detail URL.
     */
    private void displayShareDialog() {
        if (customShareBoard == null) {
            customShareBoard = new CustomShareBoard(BaseWebActivity.this);
        }
        if (shareData == null) {
            BaseToast.showShort("分享数据没有准备好.");
            return;
        }
        String imageUrl = shareData.getIconURL();
        String location = shareData.getDetailURL();
        String title = shareData.getTitle();
        String desc = shareData.getDescription();
        if (TextUtils.isEmpty(desc)) {
            desc = "暂无说明";
        }
        // 如果是商品
        if (shareData.getInfo() != null) {
            customShareBoard.setInfo(shareData.getInfo());
            customShareBoard.setHasSaveQrcode(true); // 显示保存二维码功能
            // 以商品信息中的链接为主
            if (!TextUtils.isEmpty(shareData.getInfo().getUrl())) {
                location = shareData.getInfo().getUrl();
            }
        } else {
            customShareBoard.setHasSaveQrcode(false); // 不显示保存二维码功能
        }
        customShareBoard.setSharecontent(location, imageUrl, title, desc);
        customShareBoard.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        customShareBoard.setShareCallback(mCallBack);
    }

    private void runUi(final String info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getProgressHUD().dismiss();
                BaseToast.showShort(info);
            }
        });
    }

    /**
     * Drives both the crop option given to PictureSelector and which path onActivityResult reads
     * back.
     */
    private boolean isEnableCrop() {
        return isFrom != 3;
    }

    @Override
    protected void initView() {

        LogUtils.d(TAG, "initView start ...");
        // Runs before the view lookups below. The mPageTitle set by getParameters is then applied
        // both to the action bar and to the web view's native title.
        super.initView();

        mWebView = findViewById(R.id.base_webview);
        mProgressBar = findViewById(R.id.browser_pb);
        mTitleTextView = findViewById(R.id.title);

        getBaseActionBar().customNavigationBarWithBackBtn(mPageTitle);
        mWebView.setNativeTitle(mPageTitle);
        // Mirrors onBackPressed, except that with no history it calls finish directly rather than
        // the superclass back handling.
        getBaseActionBar().getIvLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAlipaySpecial) {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                    EventBus.getDefault().post(new AlipayBackEvent());
                }
            }
        });

        // The share button appears only when sharing is supported; it uses the right-image variant
        // of the navigation bar, built with the current title.
        if (isSupportShare) {
            getBaseActionBar().customNavigationBarWithRightImgBtn(mPageTitle, getResources().getDrawable(R.mipmap.fenxiang));
            getBaseActionBar().getIvRightIcon().setOnClickListener(onClickListener);
        }

        // The bridge is created and registered before the page loads at the end of this method, so
        // scripts can reach it from the first page. It also receives the title view to update.
        mJSCallHandler = new JSCallHandler(this, mWebView, mTitleTextView);
        mJSCallHandler.setJumpStrategy(getJumpStrategy());
        mWebView.addJavascriptInterface(mJSCallHandler, JSCallHandler.CONTAINER_NAME);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.initWebViewClient(this, getInterceptStrategy());

        mWebView.setWebChromeClient(new BaseWebChromeClient(chooserCallBack) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress events that arrive while the activity is finishing, or before the bar
                // is found, are dropped.
                if (isFinishing() || mProgressBar == null) {
                    return;
                }
                mProgressBar.setProgress(newProgress);
                // The bar stays visible below 100 and hides at 100; the next navigation shows it
                // again on its first lower value.
                if (100 == newProgress) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page title is always stored but shown in the action bar only when
                // titleAutoChanged is on, so passing false for PARAM_SUPPORT_TITLE_CHANGE keeps
                // the caller's title on screen.
                mPageTitle = title;
                if (titleAutoChanged) {
                    getBaseActionBar().getTvTitle().setText(mPageTitle);
                }

                super.onReceivedTitle(view, mPageTitle);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                //不提示，直接返回允许
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                //重置webview中video标签的海报
                return Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Below Lollipop, the request goes to the base client unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String[] reqs = request.getResources();
                    // Scans the requested resources for audio capture; only when it is present
                    // does a refusal open the microphone permission screen.
                    boolean needCheckRecordAudio = false;
                    if (reqs != null) {
                        for (int i = 0; i < reqs.length; i++) {
                            if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(reqs[i])) {
                                needCheckRecordAudio = true;
                                break;
                            }
                        }
                    }
                    if (PermissionUtils.checkPermission(BaseWebActivity.this, Manifest.permission.RECORD_AUDIO)) {
                        request.grant(request.getResources());
                        request.getOrigin();
                    } else {
                        if (needCheckRecordAudio) {
                            requestAudioRecordPermission();
                        }
                        // Once the microphone is allowed the page reloads and asks again.
                        request.deny();
                    }
                } else {
                    super.onPermissionRequest(request);
                }
            }
        });

        // Without a URL nothing loads, and the customer-service setting below is skipped.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A non-empty body is sent by POST as the string's bytes in the platform default charset;
        // otherwise the page loads by plain GET.
        if (!TextUtils.isEmpty(postDataStr)) {
            mWebView.postUrl(url, postDataStr.getBytes());
        } else {
            mWebView.loadUrl(url);
        }
        //设置客服是否显示
        setEnableKefu(KefuManager.getInstance().isEnableKefuWithURL(url));
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        if (event instanceof WeChatPayResultEvent) {
            int result = ((WeChatPayResultEvent) event).getResult();
            //跳到商家指定页面
            if (result != BaseResp.ErrCode.ERR_USER_CANCEL && mJSCallHandler != null&& StringUtil.isNotEmpty(mJSCallHandler.getPayReturnUrl())) {
                if(mWebView != null){
                    mWebView.loadUrl(mJSCallHandler.getPayReturnUrl());
                }
            }
        } else if (event instanceof ShareInfoEvent) {
            shareData = (ShareInfoEvent) event;
            // Goods-detail links first fetch goods info, and getGoodsInfo then shows the board
            // itself; only the other branch checks isSupportShare.
            if (isGoodsDetail(shareData.getDetailURL())) {
                getGoodsInfo(shareData.getDetailURL(), parseGoodsId(shareData.getDetailURL()));
            } else {
                if (!isSupportShare) {
                    return;
                }
                displayShareDialog();
            }
        }
    }


    /**
     * 显示选择图片拍照或者相册操作弹出框
     */
    private void displayChoosePicDialog() {
        // The tapped position from R.array.item_pic goes to onItemSelected unchanged. Both the
        // cancel button and dismissal answer the chooser with null.
        DialogUtil.showActionSheetDialog(this, getResources().getStringArray(R.array.item_pic), new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemSelected(position);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                handleResult(null);
            }
        }, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                handleResult(null);
            }
        });
    }

    /**
     * 处理图片的来源
     *
     * @param position 位置
     */
    private void onItemSelected(int position) {
        switch (position) {
            case 0:
                //拍摄
                requestScanPermission();
                break;
            case 1:
                //图片库
                requestStoragePermission();
                break;

            default:
                break;
        }
    }

    /**
     * 权限录音
     */
    private void requestAudioRecordPermission() {
        // Opens RequestPermissionActivity with an action code; its result returns to
        // onActivityResult under REQUEST_AUDIO_RECORD_PERMISSION, which reloads the page on
        // success.
        Intent intent = new Intent(this, RequestPermissionActivity.class);
        intent.putExtra("extra_permission_action", 6);
        startActivityForResult(intent, REQUEST_AUDIO_RECORD_PERMISSION);
    }

    /* 权限扫描*/
    private void requestScanPermission() {
        // Camera and storage send the same action code and differ only in request code;
        // onActivityResult handles both codes alike.
        Intent intent = new Intent(this, RequestPermissionActivity.class);
        intent.putExtra("extra_permission_action", 7);
        startActivityForResult(intent, REQUEST_CAMERA_PERMISSION);
    }

    /**
     * 存储权限
     */
    private void requestStoragePermission() {
        Intent intent = new Intent(this, RequestPermissionActivity.class);
        intent.putExtra("extra_permission_action", 7);
        startActivityForResult(intent, REQUEST_READ_INFO_PERMISSION);
    }

    /**
     * 处理选择图片的结果
     */
    private void handleResult(Uri uri) {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(uri);
            mUploadMessage = null;
        }
        if (mUploadMessageForAndroid5 != null) {
            if (uri == null) {
                mUploadMessageForAndroid5.onReceiveValue(null);
            } else {
                Uri[] results = new Uri[]{uri};
                mUploadMessageForAndroid5.onReceiveValue(results);
            }
            mUploadMessageForAndroid5 = null;
        }
    }

    @Override
    protected void takeImgByCamera() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isEnableCrop(isEnableCrop())
                .withAspectRatio(1, 1)
                .forResult(REQUEST_CODE_MEDIA_TAKE_PHOTO);
    }

    @Override
    protected void selectImgFromAlbum() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isEnableCrop(isEnableCrop())
                .withAspectRatio(1, 1)
                .forResult(REQUEST_CODE_MEDIA_FROM_ALBUM);
    }

    private void doTakePhotoIn7(String imgPath) {
        try {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpg");
            contentValues.put(MediaStore.Images.ImageColumns.DATA, imgPath);
            File imgFile = new File(imgPath);
            imgFile.getParentFile().mkdirs();
            Uri outPutUri = FileProvider.getUriForFile(this, AppTools.getPackageName() + ".fileprovider", imgFile);
            mImgUri = outPutUri;
            takePhoto(REQUEST_CODE_MEDIA_TAKE_PHOTO, outPutUri);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Launches the system camera. The grant flags let the camera app read and write outUri; the
     * output extras are added only when outUri is non-null.
     */
    public void takePhoto(int requestCode, Uri outUri) {
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (outUri != null) {
            camera.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
            camera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        }
        startActivityForResult(camera, requestCode);
    }

    /**
     * Stores the URL even when it is empty, but loads only a non-empty one. Unlike initView, it
     * never sends a POST body.
     */
    protected void loadUrl(String url) {
        LogUtils.d(TAG, "initData start ..." + url);
        this.url = url;
        if (TextUtils.isEmpty(this.url)) {
            return;
        }
        mWebView.loadUrl(this.url);
    }

    abstract protected JumpStrategy getJumpStrategy();

    abstract protected InterceptStrategy getInterceptStrategy();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        if (event instanceof JumpMainEvent) {
            finish();
        }
    }

    @Override
    public void onResume() {
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.pauseTimers();
        }
        super.onPause();
    }

    @Override
    protected void setStatusBar() {
        CommonStatusBar.setStatusBarByTransparent(this);
    }

    @Override
    public void onDestroy() {
        LogUtils.d(TAG, "onDestroy start ...");
        super.onDestroy();
        if (mWebView == null) return;
        ViewParent parent = mWebView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(mWebView);
        }
        mWebView.removeAllViews();
        mWebView.destroy();
        mWebView = null;
    }
}
