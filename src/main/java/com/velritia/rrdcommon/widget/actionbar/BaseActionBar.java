/*
 * Wraps an action bar layout found in a host activity's decor view or a fragment's root view,
 * filling its left icon, title, right icon and right text, and wiring its two buttons. Each
 * constructor captures the host and its root view. The first customNavigationBar call looks up the
 * child views and attaches click handlers. The left button goes to the host activity's
 * BaseActionBarInterface, else finishes the activity, else pops the fragment back stack. The right
 * button opens the share panel when sharing is on, else calls the interface. Call setSupportShare
 * after customNavigationBar, which overwrites the right icon's drawable.
 */
package com.velritia.rrdcommon.widget.actionbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.event.ShareInfoEvent;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CustomShareBoard;

/**
 * 通用ActionBar
 */
public class BaseActionBar {

    /**
     * Taken from the activity or from the fragment's getContext(). The customNavigationBarWith
     * helpers do nothing while it is null, as after release.
     */
    private Context mContext;
    private Activity mActivity;
    /**
     * Only the fragment constructor sets this, so at most one of mActivity and mFragment is
     * non-null.
     */
    private Fragment mFragment;

    /**
     * The root view is captured at construction, so the host's view must already exist; initView
     * calls findViewById on it and throws if it is null.
     */
    private View mVParent;
    private int mParentType; // 1:activity  2:fragment

    private View mVActionBar;

    private ImageView mIvLeftIcon;
    private TextView mTvTitle;
    private ImageView mIvRightIcon;
    private TextView mTvRightText;
    private ImageView imgMiddle;

    private BaseActionBarInterface mBaseActionBarInterface;
    private CustomShareBoard customShareBoard;

    /**
     * Read at click time, so toggling it changes the right button's behaviour without rebinding
     * listeners.
     */
    private boolean isSupportShare;
    private ShareInfoEvent shareData;

    public boolean isSupportShare() {
        return isSupportShare;
    }

    /**
     * 是否支持分享
     */
    public void setSupportShare(boolean supportShare) {
        isSupportShare = supportShare;
        // Only true has an effect, and only once the views are looked up; false leaves the icon as
        // it is.
        if (isSupportShare) {
            if (mIvRightIcon != null) {
                mIvRightIcon.setVisibility(View.VISIBLE);
                mIvRightIcon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.fenxiang, null));
            }
        }
    }

    /**
     * 设置分享数据
     */
    public void setShareData(ShareInfoEvent shareInfoEvent) {
        this.shareData = shareInfoEvent;
    }

    public BaseActionBar(Activity activity) {
        mActivity = activity;
        mContext = mActivity;
        // peekDecorView returns null if the window's decor view has not been created yet.
        mVParent = mActivity.getWindow().peekDecorView();
        mParentType = 1;
    }

    public BaseActionBar(Fragment fragment) {
        mFragment = fragment;
        mContext = mFragment.getContext();
        mVParent = mFragment.getView();
        mParentType = 2;
    }

    /**
     * left_icon and right_icon must exist in the layout because listeners are set on them
     * directly; the other views may be missing and are null-checked by customNavigationBar.
     */
    private void initView(View vParent) {

        mVActionBar = vParent.findViewById(R.id.action_bar);
        mIvLeftIcon = vParent.findViewById(R.id.left_icon);
        mTvTitle = vParent.findViewById(R.id.title);
        mIvRightIcon = vParent.findViewById(R.id.right_icon);
        mTvRightText = vParent.findViewById(R.id.right_text);

        imgMiddle = vParent.findViewById(R.id.middle_image);

        // Left Btn Click
        mIvLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order of precedence: an activity implementing the interface, then any activity,
                // then the fragment.
                if (null != mActivity && mActivity instanceof BaseActionBarInterface) {
                    mBaseActionBarInterface = (BaseActionBarInterface) mActivity;
                    mBaseActionBarInterface.onLeftBtnClick();
                } else if (null != mActivity) {
                    mActivity.finish();
                } else if (null != mFragment) {
                    // A detached fragment has no manager, so the click is ignored.
                    FragmentManager fragmentManager = mFragment.getFragmentManager();
                    if (null == fragmentManager) {
                        return;
                    }
                    fragmentManager.popBackStackImmediate();
                }
            }
        });

        // Right Btn Click
        mIvRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing wins over the interface callback; a fragment host with sharing off gets
                // no right-click action.
                if (isSupportShare) {
                    displayShareDialog();
                } else if (null != mActivity && mActivity instanceof BaseActionBarInterface) {
                    mBaseActionBarInterface = (BaseActionBarInterface) mActivity;
                    mBaseActionBarInterface.onRightBtnClick();
                }
            }
        });

    }

    /**
     * 自定义布局
     */
    public void customNavigationBar(Drawable leftIcon, Drawable rightIcon, String title, String rightText) {

        // The views are looked up once; later calls reuse them.
        if (null == mIvLeftIcon) {
            initView(mVParent);
        }

        // Left Icon
        if (null != mIvLeftIcon) {
            mIvLeftIcon.setVisibility(View.VISIBLE);
            // A null drawable clears the image, but the view stays visible and clickable.
            mIvLeftIcon.setImageDrawable(leftIcon);
        }

        // Title
        if (null != mTvTitle) {
            mTvTitle.setVisibility(View.VISIBLE);
            // A null title is shown as an empty string rather than passed through.
            mTvTitle.setText(title == null ? "" : title);
        }

        // Right Icon
        if (null != mIvRightIcon) {
            mIvRightIcon.setVisibility(View.VISIBLE);
            mIvRightIcon.setImageDrawable(rightIcon);
        }

        // Right Text
        if (null != mTvRightText) {
            mTvRightText.setVisibility(View.VISIBLE);
            mTvRightText.setText(rightText == null ? "" : rightText);
        }
    }

    // ---------------------------------------------- Public Function
    public void customNavigationBarWithTitle(String title) {
        // With all drawables null, both icons are visible but empty.
        customNavigationBar(null, null, title, null);
    }

    public void customNavigationBarWithRightStrBtn(String title, String btnText) {
        if (null != mContext) {
            // Uses the nav_back icon on the left; the right icon is cleared.
            customNavigationBar(mContext.getResources().getDrawable(R.mipmap.nav_back), null, title, btnText);
        }
    }

    public void customNavigationBarWithBackBtn(String title) {
        if (null != mContext) {
            customNavigationBar(mContext.getResources().getDrawable(R.mipmap.nav_back), null, title, null);
        }
    }

    public void customNavigationBarWithRightImgBtn(String title, Drawable rightImg) {
        if (null != mContext) {
            customNavigationBar(mContext.getResources().getDrawable(R.mipmap.nav_back), rightImg, title, null);
        }
    }

    // ---------------------------------------------- Get Set
    public View getVActionBar() {
        return mVActionBar;
    }

    public ImageView getIvLeftIcon() {
        return mIvLeftIcon;
    }

    public TextView getTvTitle() {
        return mTvTitle;
    }

    public ImageView getIvRightIcon() {
        return mIvRightIcon;
    }

    public TextView getTvRightText() {
        return mTvRightText;
    }

    public ImageView getMiddleImg() {
        return imgMiddle;
    }


    // ---------------------------------------------- 释放
    public void release() {
        // Only the context and activity are cleared. After this the helpers do nothing, and an
        // activity-hosted bar's left click does nothing because mFragment is also null.
        mContext = null;
        mActivity = null;
    }

    //--------------------------------------------------分享-------------------------------------------------------------------

    /**
     * 显示分享面板
     */
    private void displayShareDialog() {

        // The panel is created once and reused, even when the share data is not ready yet. This
        // cast requires the bar to be built from a BaseActivity, or from a fragment shown in one.
        Activity activity = null != mActivity ? mActivity : mFragment.getActivity();
        if (customShareBoard == null) {
            customShareBoard = new CustomShareBoard((BaseActivity) activity);
        }

        // The panel exists at this point, but it is not shown until share data is set.
        if (shareData == null) {
            BaseToast.showShort("分享数据没有准备好.");
            return;
        }

        String sharePicUrl = shareData.getIconURL();
        String shareUrl = shareData.getDetailURL();
        String shareTitle = shareData.getTitle();
        String shareDes = shareData.getDescription();

        // Both null and empty descriptions get the placeholder text.
        if (TextUtils.isEmpty(shareDes)) {
            shareDes = "暂无说明";
        }
        //自定义面板
        if (shareData.getInfo() != null) {
            customShareBoard.setInfo(shareData.getInfo());
            // The save-QR-code option is offered only when extra info is attached.
            customShareBoard.setHasSaveQrcode(true);
            //二维码里的连接，如果传进了二维码信息，就以二维码的为准
            if (!TextUtils.isEmpty(shareData.getInfo().getUrl())) {
                // For example, with detail URL "a" and info URL "b", the panel shares "b"; if the
                // info URL is empty, it keeps "a".
                shareUrl = shareData.getInfo().getUrl();
            }
        } else {
            customShareBoard.setHasSaveQrcode(false);
        }
        customShareBoard.setSharecontent(shareUrl, sharePicUrl, shareTitle, shareDes);
        // Shown at the bottom of the host activity's window, with no offset.
        customShareBoard.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // The same callback object is set again on every display, after showing.
        customShareBoard.setShareCallback(mCallBack);
    }

    /**
     * Each share outcome only produces a short toast; nothing else in the bar changes.
     */
    private CustomShareBoard.ShareCallback mCallBack = new CustomShareBoard.ShareCallback() {
        @Override
        public void onSuccess() {
            BaseToast.showShort("分享结束");
        }

        @Override
        public void onFail() {
            BaseToast.showShort("分享失败，请检查分享数据是否异常");
        }

        @Override
        public void onCancel() {
            BaseToast.showShort("分享取消");
        }
    };
}
