/*
 * Shows a full-screen share popup over a BaseActivity with rows for WeChat, WeChat Moments, QQ,
 * QZone, SMS, link copy, poster and QR code. setSharecontent() must be called before a WeChat
 * share, because it fills the url, title, image and intro fields that onClick() hands to ShareSDK.
 * QQ, QZone and SMS are delegated to an onRequestPermissionListener. Poster and QR rows call
 * optional listeners or fall back to an activity or dialog driven by the GoodsInfo from setInfo().
 * Every row click closes the popup.
 */
package com.velritia.rrdcommon.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.app.App;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.account.model.GoodsInfo;
import com.velritia.rrdcommon.business.discover.view.activity.ShareTuwenActivity;
import com.velritia.rrdcommon.business.goods.view.fragment.SaveQrDialog;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;

public class CustomShareBoard extends PopupWindow implements View.OnClickListener {
    private BaseActivity mActivity;

    /**
     * Content fields start empty rather than null, so an unshared board still has non-null
     * strings.
     */
    private String image = "";
    private String title = "";
    private String intro = "";
    private String url = "";

    private onRequestPermissionListener mListener;
    private ShareCallback shareCallback;

    private RelativeLayout wxCircle;
    private RelativeLayout rlQrCode;
    private ClipboardManager cmb;
    private IWXAPI api;
    private CreatePosterListener createPosterListener;
    private SaveQrCodeListener saveQrCodeListener;
    private Button but;
    /**
     * Read only inside initView(), so constructors must set these before calling it; afterwards
     * only setHasSaveQrcode() changes the QR row.
     */
    private boolean hasCreatePoster;
    private boolean hasSaveQrcode;
    private String descOfQRCode;
    private GoodsInfo info;

    /**
     * Leaves both flags false, so the poster and save-QR rows start hidden.
     */
    public CustomShareBoard(BaseActivity mActivity) {
        super(mActivity);
        this.mActivity = mActivity;
        initView(mActivity);
    }

    public CustomShareBoard(BaseActivity mActivity, boolean hasCreatePoster) {
        super(mActivity);
        this.mActivity = mActivity;
        this.hasCreatePoster = hasCreatePoster;
        this.hasSaveQrcode = hasSaveQrcode;
        initView(mActivity);
    }

    public CustomShareBoard(BaseActivity mActivity, boolean hasCreatePoster, boolean hasSaveQrcode) {
        super(mActivity);
        this.mActivity = mActivity;
        this.hasCreatePoster = hasCreatePoster;
        this.hasSaveQrcode = hasSaveQrcode;
        initView(mActivity);
    }

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    public onRequestPermissionListener getListener() {
        return mListener;
    }

    public void setListener(onRequestPermissionListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Cleans the url in order: the token parameter is removed, the base url is replaced, then the
     * current member id is appended. The member id therefore survives, while any token in the
     * input does not.
     */
    public void setSharecontent(String url, String image, String title, String content) {
        this.image = image;
        this.title = title;
        this.intro = content;
        this.url = AppTools.removeUrlParams(url, "token");
        this.url = AppTools.replaceBaseUrl(this.url);
        this.url = AppTools.addUserInfo4LockFans(this.url, AccountManager.getInstance().getUserInfo().getMemberId());
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View share_view = inflater.inflate(R.layout.app_share, null);

        wxCircle = share_view.findViewById(R.id.rl_wechat_circle);
        wxCircle.setOnClickListener(this);

        // On HarmonyOS NEXT the Moments row is hidden, but its click listener stays attached.
        if (AppTools.isHarmonyNextOS()){
            hideWXCircle();
        }

        share_view.findViewById(R.id.rl_wechat).setOnClickListener(this);
        share_view.findViewById(R.id.qq).setOnClickListener(this);
        share_view.findViewById(R.id.sms).setOnClickListener(this);

        share_view.findViewById(R.id.rl_com).setOnClickListener(this);
        share_view.findViewById(R.id.qzone).setOnClickListener(this);
        share_view.findViewById(R.id.QuickResponseCode).setOnClickListener(this);

        share_view.findViewById(R.id.rl_create_poster).setOnClickListener(this);
        share_view.findViewById(R.id.rl_save_qrcode).setOnClickListener(this);

        if (hasCreatePoster) {
            share_view.findViewById(R.id.rl_create_poster).setVisibility(View.VISIBLE);
        } else {
            share_view.findViewById(R.id.rl_create_poster).setVisibility(View.GONE);
        }

        rlQrCode = share_view.findViewById(R.id.rl_save_qrcode);
        if (hasSaveQrcode) {
            rlQrCode.setVisibility(View.VISIBLE);
        } else {
            rlQrCode.setVisibility(View.GONE);
        }

        this.setContentView(share_view);

        // A translucent black background, with MATCH_PARENT in both directions, dims the whole
        // screen behind the panel.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setTouchable(true);
        // Dismisses only when a touch ends above the top of share_rl. With share_rl at top 1200
        // px, a release at y=800 closes the popup and one at y=1300 does not. Returning true
        // consumes every touch, so nothing reaches views underneath.
        share_view.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                int height = v.findViewById(R.id.share_rl).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        but = share_view.findViewById(R.id.end_share);
        but.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View arg0) {
                dismiss();
            }
        });
    }

    /**
     * Null check lets this be called safely even before initView() has assigned the row.
     */
    public void hideWXCircle() {
        if (null != wxCircle) {
            wxCircle.setVisibility(View.GONE);
        }
    }

    /**
     * Callbacks for the QQ, QZone and SMS rows; without a listener these rows only dismiss the
     * popup.
     */
    public interface onRequestPermissionListener {
        void onShareToQQ();

        void onShareToQZone();

        void onShareToSMS();
    }

    /**
     * Receives the ShareSDK result of a WeChat or Moments share started by showShare().
     */
    public interface ShareCallback {
        void onFail();

        void onSuccess();

        void onCancel();
    }

    public interface CreatePosterListener {
        void onClick();
    }

    public interface SaveQrCodeListener {
        void onClick();
    }

    @Override public void onClick(View v) {
        // The intro falls back to the title before any branch runs, so WeChat shares get text even
        // when no content was given.
        if (TextUtils.isEmpty(intro)) {
            intro = title;
        }
        if (v.getId() == R.id.rl_wechat_circle) {
            if (isWechatAvailable(mActivity)) {
                showShare(WechatMoments.NAME);
            } else {
                BaseToast.showShort(AppTools.getString(R.string.no_wx));
            }
        } else if (v.getId() == R.id.rl_wechat) {
            if (isWechatAvailable(mActivity)) {
                showShare(Wechat.NAME);
            } else {
                BaseToast.showShort(AppTools.getString(R.string.no_wx));
            }
        } else if (v.getId() == R.id.qq) {
            if (mListener != null) {
                mListener.onShareToQQ();
            }
        } else if (v.getId() == R.id.sms) {
            if (mListener != null) {
                mListener.onShareToSMS();
            }
        } else if (v.getId() == R.id.rl_com) {
            // Copies the cleaned url set by setSharecontent() and then checks the clipboard to
            // pick the success or failure toast.
            copy(url);
            showDialog(v);
        } else if (v.getId() == R.id.qzone) {
            if (mListener != null) {
                mListener.onShareToQZone();
            }
        } else if (v.getId() == R.id.QuickResponseCode) {
        } else if (v.getId() == R.id.rl_create_poster) {
            toChooseTemplate();
        } else if (v.getId() == R.id.rl_save_qrcode) {
            // A registered listener takes precedence; otherwise the built-in path depends on the
            // GoodsInfo from setInfo().
            if (saveQrCodeListener != null) {
                toSaveQrCode();
            } else {
                showSaveQrDialog();
            }
        }
        // Runs after every branch, including ids with no action, so any row click closes the
        // popup.
        dismiss();
    }

    private void showShare(String platformName) {
        // Without a url, for example if setSharecontent() was never called, this toasts and
        // returns before ShareSDK is touched.
        if (StringUtil.isEmpty(url)) {
            BaseToast.showShort("分享数据URL异常.");
            return;
        }
        HashMap<String, Object> hashmap = new HashMap<>();
        // Sets the device info on the Wechat platform even when sharing to Moments.
        hashmap.put("BypassApproval", "false");
        ShareSDK.setPlatformDevInfo(Wechat.NAME, hashmap);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setText(intro);
        sp.setImageUrl(BaseURLConstant.parseImageUrl(image));
        // The token parameter is removed again here, so a url carrying a token is cleaned even if
        // it was not set through setSharecontent().
        sp.setUrl(AppTools.removeUrlParams(url, "token"));
        Platform platform = ShareSDK.getPlatform(platformName);
        BaseToast.showShort("微信分享进行中...");
        // The listener is attached before share() so the result reaches shareCallback; each
        // callback is skipped when none is set.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override public void onCancel(Platform platform, int arg1) {
                if (shareCallback != null) {
                    shareCallback.onCancel();
                }
            }

            @Override public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                if (shareCallback != null) {
                    shareCallback.onSuccess();
                }
            }

            @Override public void onError(Platform arg0, int arg1, Throwable e) {
                if (shareCallback != null) {
                    shareCallback.onFail();
                }
            }
        });
        platform.share(sp);
    }

    public boolean isWechatAvailable(Context context) {
        return true;
    }

    public void copy(String content) {
        cmb = (ClipboardManager) App.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is trimmed before it goes on the clipboard as plain text with no label.
        ClipData clipData = ClipData.newPlainText(null, content.trim());
        cmb.setPrimaryClip(clipData);
    }

    /**
     * cmb is only assigned in copy(), so this must run after copy(). It reports whether the
     * clipboard holds any clip, not whether that clip is the copied url.
     */
    public void showDialog(View v) {
        if (cmb.hasPrimaryClip()) {
            BaseToast.showShort("复制成功");
        } else {
            BaseToast.showShort("复制失败");
        }
    }

    public String getDescOfQRCode() {
        return descOfQRCode;
    }

    public void setDescOfQRCode(String descOfQRCode) {
        this.descOfQRCode = descOfQRCode;
    }

    public void setCreatePosterListener(CreatePosterListener createPosterListener) {
        this.createPosterListener = createPosterListener;
    }

    private void toChooseTemplate() {
        if (null != createPosterListener) {
            createPosterListener.onClick();
        }
    }

    public void setSaveQrCodeListener(SaveQrCodeListener saveQrCodeListener) {
        this.saveQrCodeListener = saveQrCodeListener;
    }

    private void toSaveQrCode() {
        if (null != saveQrCodeListener) {
            saveQrCodeListener.onClick();
        }
    }

    public void setInfo(GoodsInfo info) {
        this.info = info;
    }

    private void showSaveQrDialog() {
        if (null == info) {
            return;
        }
        // The image-text share activity is used when the goods has share_poster_ssr_enable equal
        // to "1" or the account-wide switch is on. Otherwise the SaveQrDialog fragment is shown
        // with the same goods info.
        if (("1".equals(info.getShare_poster_ssr_enable()) || AccountManager.getInstance().isSharePosterSSREnabled())) {
            Intent intent = new Intent(mActivity, ShareTuwenActivity.class);
            intent.putExtra("id", info.getId());
            intent.putExtra("type", "guider");
            mActivity.startActivity(intent);
            // Swaps the default activity transition for a fade in and fade out.
            mActivity.overridePendingTransition(R.anim.fade_in_alpha, R.anim.fade_out_alpha);
        } else {
            SaveQrDialog saveQrDialog = new SaveQrDialog();
            saveQrDialog.setMInfo(info);
            saveQrDialog.show(mActivity.getSupportFragmentManager(), "");
        }
    }

    /**
     * Unlike the constructor flags, this can change the QR row after the view is built. The null
     * check covers calls made before rlQrCode exists.
     */
    public void setHasSaveQrcode(boolean hasSaveQrcode) {
        this.hasSaveQrcode = hasSaveQrcode;
        if (null != rlQrCode) {
            if (hasSaveQrcode) {
                rlQrCode.setVisibility(View.VISIBLE);
            } else {
                rlQrCode.setVisibility(View.GONE);
            }
        }
    }
}
