/*
 * Shows a poster dialog for a video tweet: the current user's avatar and name, the tweet's image,
 * title and description, and a QR code built from the tweet's jump URL, with a way to save the
 * poster to the gallery. The tweet is stored as a serializable argument by setTweetInfo and read
 * back by initView. Saving always follows the same path: the save button or a confirmed long press
 * launches RequestPermissionActivity for a result, and only a RESULT_OK answer under
 * REQUEST_PERMISSION reaches saveToGallery. newInstance hands out one shared dialog, so a tweet
 * set on it stays until the next setTweetInfo replaces it.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chinatelecom.dialoglibrary.listener.OnBtnClickL;
import com.velritia.rrdcommon.base.view.activity.RequestPermissionActivity;
import com.velritia.rrdcommon.base.view.fragment.BaseDialogFragment;
import com.velritia.rrdcommon.business.account.model.AccountInfo;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.ImageUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CommonDialogsInBase;
import com.velritia.rrdcommon.widget.RrdAvatarDraweeView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.MyTweet;
import com.facebook.drawee.view.SimpleDraweeView;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class TweetOfVideoDialog extends BaseDialogFragment {

    @BindView(R.id.user_drawee_view)
    RrdAvatarDraweeView userDraweeView;
    @BindView(R.id.user_name_tv)
    TextView tvUserName;
    @BindView(R.id.tweet_drawee_view)
    SimpleDraweeView tweetDraweeView;
    @BindView(R.id.desc_tv)
    TextView tvDesc;
    @BindView(R.id.intro_tv)
    TextView tvIntro;
    @BindView(R.id.qrcode_iv)
    ImageView ivQrcode;
    @BindView(R.id.rl_poster)
    RelativeLayout rlPoster;

    private static final int REQUEST_PERMISSION = 2000;
    /**
     * Marked volatile so that the double-checked lock in newInstance cannot hand another thread a
     * partly constructed dialog.
     */
    private static volatile TweetOfVideoDialog mInstance;
    private OnBtnClickListener mListener;

    /**
     * Only the first call constructs a dialog; every later call returns that same object,
     * including its stored arguments.
     */
    public static TweetOfVideoDialog newInstance() {
        if (mInstance == null) {
            synchronized (TweetOfVideoDialog.class) {
                if (mInstance == null) {
                    mInstance = new TweetOfVideoDialog();
                }
            }
        }
        return mInstance;
    }

    /**
     * Casts the argument back without a null check on the Bundle, so setTweetInfo must have been
     * called before this runs, as initView requires.
     */
    public MyTweet getTweetInfo() {
        Bundle args = getArguments();
        return (MyTweet) args.getSerializable("tweet_poster");
    }

    /**
     * Reuses the existing Bundle when there is one, so other arguments survive; the "tweet_poster"
     * key must match the one read in getTweetInfo.
     */
    public void setTweetInfo(MyTweet tweetInfo) {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putSerializable("tweet_poster", tweetInfo);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tweet_video_qrcode;
    }

    @Override
    protected void initView() {
        super.initView();
        // Both the tweet and the account info are dereferenced directly below, so neither may be
        // null when the view is built.
        MyTweet tweetInfo = getTweetInfo();
        AccountInfo accountInfo = AccountManager.getInstance().getUserInfo();
        if (!TextUtils.isEmpty(accountInfo.getAvatar())) {
            userDraweeView.setImageURI(BaseURLConstant.parseImageUrl(accountInfo.getAvatar()));
        }
        if (!TextUtils.isEmpty(tweetInfo.getImg())) {
            tweetDraweeView.setImageURI(BaseURLConstant.parseImageUrl(tweetInfo.getImg()));
        }
        // TextUtils.isEmpty is true for null as well as "", so a missing name, title or
        // description shows as an empty label.
        tvUserName.setText(!TextUtils.isEmpty(accountInfo.getName()) ? accountInfo.getName() : "");
        tvDesc.setText(!TextUtils.isEmpty(tweetInfo.getTitle()) ? tweetInfo.getTitle() : "");
        tvIntro.setText(!TextUtils.isEmpty(tweetInfo.getDescription()) ? tweetInfo.getDescription() : "");
        // With an empty jump URL no QR code is made and ivQrcode keeps whatever the layout gives
        // it.
        if (!TextUtils.isEmpty(tweetInfo.getJump_url())) {
            // 删除旧的token
            String iosUrl = AppTools.removeUrlParams(tweetInfo.getJump_url(), "token");
            // 替换域名
            iosUrl = AppTools.replaceBaseUrl(iosUrl);
            // 添加锁粉参数
            iosUrl = AppTools.addUserInfo4LockFans(iosUrl, AccountManager.getInstance().getUserInfo().getMemberId());
            // 替换域名
            iosUrl = AppTools.replaceBaseUrl(iosUrl);
            // The 100 dp side is converted to pixels and used for both width and height, so the
            // code is square on every screen density.
            int size = AppTools.dp2Px(getContext(), 100);
            Bitmap qrcodeBitmap = CodeUtils.createImage(iosUrl + "", size, size, null);
            ivQrcode.setImageBitmap(qrcodeBitmap);
        }
        // 长按事件
        rlPoster.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showDialog();
                // Returning true consumes the long press so no ordinary click follows it.
                return true;
            }
        });
    }

    /**
     * Taps on the outer container close the dialog.
     */
    @OnClick(R.id.view_container)
    void outside() {
        dismiss();
    }

    @OnClick(R.id.btn_save)
    void btn() {
        // Repeated taps within the fast-click window are dropped so only one permission request
        // starts.
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        requestStoragePermission();
    }

    /**
     * 保存图片到相册
     */
    private void saveToGallery() {
        // The poster is captured from the current view state, so images that have not finished
        // loading are saved as they appear; a null bitmap ends the method without any message.
        Bitmap posterBitmap = ImageUtil.printImage2(rlPoster);
        if (posterBitmap != null) {
            String path = AppTools.saveImageToGallery(getContext(), posterBitmap);

            // An empty path is treated as a failed save; the dialog stays open so the user can try
            // again, and closes only after success.
            if (TextUtils.isEmpty(path)) {
                BaseToast.showShort("保存失败");
            } else {
                BaseToast.showShort("成功保存到相册");
                dismiss();
            }
        }
    }

    private void requestStoragePermission() {
        Intent intent = new Intent(getContext(), RequestPermissionActivity.class);
        intent.putExtra("extra_permission_action", 3);
        // The answer arrives in onActivityResult under REQUEST_PERMISSION.
        startActivityForResult(intent, REQUEST_PERMISSION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a refusal or a back press, does nothing.
        if (requestCode == REQUEST_PERMISSION) {//权限申请结果返回
            if (Activity.RESULT_OK == resultCode) {
                saveToGallery();
            }
        }
    }

    private void showDialog() {
        CommonDialogsInBase dialog = new CommonDialogsInBase();
        // Confirmation dialog for the long press. The confirm button closes it and then asks for
        // the storage permission, as the save button does.
        dialog.displayTwoBtnDialog(getActivity(), null, "取消", "确定", "保存到手机相册", new OnBtnClickL() {
            @Override
            public void onBtnClick(DialogInterface dialog) {
                // Cancel only closes the confirmation dialog and leaves the poster dialog open.
                dialog.cancel();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick(DialogInterface dialog) {
                dialog.cancel();
                requestStoragePermission();
            }
        }, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
    }

    interface OnBtnClickListener {
        void onclick();
    }

}
