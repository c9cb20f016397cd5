/*
 * Shows and edits the signed-in user's profile and app settings: avatar, nickname, phone, gender,
 * area, notification and customer-service switches, version, cache size, logout, account removal,
 * update check and feedback. At start, initView shows AccountManager's cached AccountInfo and asks
 * the presenter for a fresh copy. The presenter answers through onGetUserInfo, which saves the
 * copy to AccountManager and pushes it into the views through setUserInfo. Click handlers are
 * bound by annotation, and most of them return early through AppTools.isFastDoubleClick when taps
 * come too close together. A ModifyUserInfoEvent arriving through EventBus triggers a refetch, and
 * the area row uses a picker task that initData prepares.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.chinatelecom.dialoglibrary.listener.OnBtnClickL;
import com.chinatelecom.dialoglibrary.listener.OnOperItemClickL;
import com.velritia.rrdcommon.base.app.App;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.base.view.activity.RequestPermissionActivity;
import com.velritia.rrdcommon.business.account.model.AccountInfo;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.LogoutEvent;
import com.velritia.rrdcommon.event.ModifyUserInfoEvent;
import com.velritia.rrdcommon.update.CheckUpdateWorker;
import com.velritia.rrdcommon.utils.AppCache;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.DialogUtil;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.utils.PreferencesUtils;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CommonDialogsInBase;
import com.velritia.rrdcommon.widget.SwitchButton;
import com.velritia.rrdcommon.widget.addresspicker.AddressPickTask;
import com.velritia.rrdcommon.widget.addresspicker.entity.City;
import com.velritia.rrdcommon.widget.addresspicker.entity.County;
import com.velritia.rrdcommon.widget.addresspicker.entity.Province;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.presenter.SettingsPresenter;
import com.velritia.rrdcustomize.account.view.Iview.ISettingsView;
import com.velritia.rrdcustomize.account.view.fragment.ModifyPhoneFragment;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsActivity extends BaseActivity<ISettingsView, SettingsPresenter> implements ISettingsView {

    private static final String TAG = SettingsActivity.class.getSimpleName();

    private static final String TMP_PATH = "user_head_pic";

    @BindView(R.id.img_account_head)
    SimpleDraweeView imgAccountHead;

    @BindView(R.id.img_arrow)
    ImageView imgArrow;

    @BindView(R.id.txt_nick_name)
    TextView txtNickName;

    @BindView(R.id.img_arrow1)
    ImageView imgArrow1;

    @BindView(R.id.txt_account)
    TextView txtAccount;

    @BindView(R.id.txt_phone)
    TextView txtPhone;

    @BindView(R.id.img_arrow4)
    ImageView imgArrow4;

    @BindView(R.id.txt_sex)
    TextView txtSex;

    @BindView(R.id.txt_area)
    TextView txtArea;

    @BindView(R.id.img_arrow3)
    ImageView imgArrow3;

    @BindView(R.id.img_arrow5)
    ImageView imgArrow5;

    @BindView(R.id.switch_notify)
    SwitchButton switchMessage;

    @BindView(R.id.switch_kefu)
    SwitchButton switchKefu;

    @BindView(R.id.txt_version)
    TextView txtVersion;

    @BindView(R.id.txt_cache)
    TextView txtCache;

    private Uri mImgUri = Uri.EMPTY;

    /**
     * Area picker created by loadAddressData; selectAddress checks it for null before showing it.
     */
    private AddressPickTask mTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @OnClick(R.id.logout_btn)
    void logout() {
        // Returns early when this tap follows another too closely, so a burst of taps opens a
        // single confirmation dialog.
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        displayLogoutDialog();
    }

    @OnClick(R.id.logoff_btn)
    void logoff() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        displayLogoffDialog();
    }

    @OnLongClick(R.id.txt_account)
    void copyAccount() {
        // Copies whatever the account row currently shows, so nothing can be copied before
        // setUserInfo has filled it; an empty label returns before the toast.
        String userAccount = txtAccount.getText().toString();
        if (TextUtils.isEmpty(userAccount)) {
            return;
        }
        BaseToast.showShort("会员账号已复制");
        ClipboardManager cmb = (ClipboardManager) App.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The value is trimmed before copying, so " A123 " lands on the clipboard as "A123"; the
        // clip label is null.
        ClipData clip = ClipData.newPlainText(null, userAccount.trim());
        cmb.setPrimaryClip(clip);
    }

    @OnClick(R.id.rl_update)
    void updateApp() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        // 检查更新
        Data inputData = new Data.Builder()
                .putBoolean("check_update_need_toast", true)
                .build();
        // The worker runs once and receives check_update_need_toast = true as its input data.
        OneTimeWorkRequest checkUpdateRequest =
                new OneTimeWorkRequest.Builder(CheckUpdateWorker.class)
                        .setInputData(inputData)
                        .build();
        // The observer below is tied to this activity's lifecycle, so LiveData stops delivering
        // updates once the activity is destroyed.
        WorkManager.getInstance(this).enqueue(checkUpdateRequest);
        WorkManager.getInstance(this)
                .getWorkInfoByIdLiveData(checkUpdateRequest.getId())
                .observe(this, new Observer<WorkInfo>() {
                    @Override
                    public void onChanged(@Nullable WorkInfo workInfo) {

                    }
                });
    }

    @OnClick(R.id.rl_advise)
    void openWebAdvise() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        // Without cached user info the feedback form can't be prefilled, so a toast asks the user
        // to log in again and nothing opens.
        if (AccountManager.getInstance().getUserInfo() == null) {
            BaseToast.showLong("请退出重新登录您的账号.");
            return;
        }
        // Form body of nickname, avatar and member account, each passed through Uri.encode so that
        // spaces, "&" or "=" inside a value can't break the key=value pairs; a name of "a b" is
        // sent as "a%20b".
        String postData = "nickname=" + Uri.encode(AccountManager.getInstance().getUserInfo().getName())
                + "&avatar=" + Uri.encode(AccountManager.getInstance().getUserInfo().getAvatar())
                + "&openid=" + Uri.encode(AccountManager.getInstance().getUserInfo().getMember_account());
        LogUtils.i(TAG, "post data : " + postData);
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("param_title", "意见反馈");
        intent.putExtra("param_url", "https://support.qq.com/product/PRODUCT_ID");
        // These two extras hand the encoded body to WebActivity along with the page address and
        // title.
        intent.putExtra("param_post_url", true);
        intent.putExtra("param_post_data", postData);
        startActivity(intent);
    }

    @Override
    protected SettingsPresenter createPresenter() {
        return new SettingsPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("个人信息");
        // Asks for fresh profile data; the answer arrives in onGetUserInfo, while setUserInfo
        // below shows the cached copy first.
        mPresenter.getUserInfo();
        // The listener returns true for every touch, so the switch never toggles itself; on
        // finger-up it only asks the presenter for the opposite state, and the visible flip waits
        // for changeNotifySuccess.
        switchMessage.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Sends the target state: a checked switch sends "0" to turn notifications off,
                // and an unchecked one sends "1".
                String isNotify = switchMessage.isChecked() ? "0" : "1";
                mPresenter.changeNotifyState(isNotify);
            }
            return true;
        });
        // The preference stores the closed state, which is the inverse of the switch: a stored
        // true shows the switch off.
        switchKefu.setChecked(!PreferencesUtils.getSharePreBoolean(this, "kefu_switch_closed"));
        switchKefu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes the inverse of isChecked, so turning the switch on stores
                // kefu_switch_closed = false.
                PreferencesUtils.putSharePre(SettingsActivity.this, "kefu_switch_closed", !isChecked);
            }
        });
        setUserInfo(AccountManager.getInstance().getUserInfo());
        // If the version or cache-size lookup throws, only a stack trace is printed and the labels
        // keep their layout text.
        try {
            txtVersion.setText(AppTools.getVersionName(this));
            txtCache.setText("已使用" + AppCache.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Creates mTask here so that selectAddress has a picker to show.
        loadAddressData();
        mPresenter.getQiniuToken(null);
    }

    @OnClick(R.id.rl_cache)
    void clearCache() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        // Clears the cache first, then reads the size again so the label shows what is left; if a
        // call throws, the toast and label steps after it are skipped.
        try {
            AppCache.clearAllCache(SettingsActivity.this);
            BaseToast.showShort("缓存已清理");
            txtCache.setText("已使用" + AppCache.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改头像
     */
    @OnClick(R.id.rl_user_pic)
    void updateUserPic() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        // The action sheet lists the entries of R.array.item_pic, and the chosen position goes to
        // onItemSelected.
        DialogUtil.showActionSheetDialog(this, getResources().getStringArray(R.array.item_pic), new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemSelected(position);
            }
        });
    }

    /**
     * 修改昵称
     */
    @OnClick(R.id.rl_nick_name)
    void toModifyNickName() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, ModifyNickNameActivity.class);
        startActivity(intent);
    }

    /**
     * 拨打客服电话
     */
    @OnClick(R.id.rl_service_phone)
    void callService() {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to press
        // call, so no call permission is involved.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "4000000000");
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * On confirm the dialog is dismissed, the presenter logs out, the customer_service preference
     * is set to true, a LogoutEvent with an empty string is posted, and this screen closes.
     */
    private void displayLogoutDialog() {
        new CommonDialogsInBase()
                .displayTwoBtnDialog(this, null, "取消", "退出登录", "确定退出登录吗?", null,
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick(DialogInterface dialog) {
                                dialog.dismiss();
                                mPresenter.logout();
                                PreferencesUtils.putSharePre(SettingsActivity.this,
                                        "customer_service",
                                        true);
                                EventBus.getDefault().post(new LogoutEvent(""));
                                finish();
                            }
                        });
    }

    /**
     * Follows the logout flow but calls mPresenter.logoff and leaves the customer_service
     * preference untouched.
     */
    private void displayLogoffDialog() {
        new CommonDialogsInBase()
                .displayTwoBtnDialog(this, null, "取消", "注销账号", "确定注销账号吗?", null,
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick(DialogInterface dialog) {
                                dialog.dismiss();
                                mPresenter.logoff();
                                EventBus.getDefault().post(new LogoutEvent(""));
                                finish();
                            }
                        });
    }

    /**
     * Position 0 starts the request with code 1004 and position 1 the one with 1005; any other
     * position does nothing.
     */
    private void onItemSelected(int index) {
        switch (index) {
            case 0:
                requestScanPermission();
                break;
            case 1:
                requestStoragePermission();
                break;
        }
    }


    /**
     * Runs on the main thread because it writes to views; only ModifyUserInfoEvent is acted on,
     * and any other BaseEvent is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        if (event instanceof ModifyUserInfoEvent) {
            ModifyUserInfoEvent modifyUserInfoEvent = (ModifyUserInfoEvent) event;
            // A non-empty nickname is shown at once, then the whole profile is refetched so that
            // the other rows catch up.
            if (StringUtil.isNotEmpty(modifyUserInfoEvent.getNickName())) {
                txtNickName.setText(modifyUserInfoEvent.getNickName());
            }
            mPresenter.getUserInfo();
        }
    }

    /**
     * Opens RequestPermissionActivity and waits for its result under request code 1004.
     */
    private void requestScanPermission() {
        Intent intent = new Intent(this, RequestPermissionActivity.class);
        intent.putExtra("extra_permission_action", 4);
        startActivityForResult(intent, 1004);
    }

    /**
     * Same as requestScanPermission but waits under request code 1005.
     */
    private void requestStoragePermission() {
        Intent intent = new Intent(this, RequestPermissionActivity.class);
        intent.putExtra("extra_permission_action", 4);
        startActivityForResult(intent, 1005);
    }

    /**
     * Receives the picked image: super runs first, a null uri stops here, and otherwise the file
     * at the uri's path goes to the presenter for upload.
     */
    @Override
    protected void handlePictureSelectorResult(Uri uri) {
        super.handlePictureSelectorResult(uri);
        if (uri == null) {
            return;
        }
        File fileTmp = new File(uri.getPath());
        mPresenter.uploadImg(fileTmp);
    }

    /**
     * 修改手机号码
     */
    @OnClick(R.id.rl_phone_num)
    void modifyPhone() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        ModifyPhoneFragment modifyPhoneFragment = new ModifyPhoneFragment();
        modifyPhoneFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * A non-null reply replaces the AccountInfo cached in AccountManager and refreshes the views;
     * a null reply shows the cached copy again instead.
     */
    @Override
    public void onGetUserInfo(AccountInfo accountInfo) {
        if (accountInfo != null) {
            AccountManager.getInstance().saveUserInfo(accountInfo);
            setUserInfo(accountInfo);
        } else {
            setUserInfo(AccountManager.getInstance().getUserInfo());
        }
    }

    private void setUserInfo(AccountInfo accountInfo) {
        // Null input leaves every view as it was.
        if (accountInfo == null) {
            return;
        }
        // Joins country, province and city with single spaces, so X, Y and Z give "X Y Z"; the
        // picker callback later writes province, city and county instead.
        String address = accountInfo.getCountry() + " " + accountInfo.getProvince() + " " + accountInfo.getCity();
        imgAccountHead.setImageURI(URLConstant.parseImageUrl(accountInfo.getAvatar()));
        txtNickName.setText(accountInfo.getName());
        txtPhone.setText(accountInfo.getMobile());
        txtArea.setText(address);
        txtAccount.setText(accountInfo.getMember_account());
        String gender = accountInfo.getGender();
        // Gender "1" and "2" map to the two labels; any other value, null included, leaves the
        // previous text in place.
        if ("1".equals(gender)) {
            txtSex.setText("男");
        } else if ("2".equals(gender)) {
            txtSex.setText("女");
        }
        // Only "1" turns the switch on; any other value, null included, turns it off.
        if ("1".equals(accountInfo.getIs_notify())) {
            switchMessage.setChecked(true);
        } else {
            switchMessage.setChecked(false);
        }
        // Mirrors the switch into notification_switch_closed as its inverse, so a checked switch
        // writes false.
        PreferencesUtils.putSharePre(this, "notification_switch_closed", !switchMessage.isChecked());
    }

    @Override
    public void changeNotifySuccess() {
        // Once the server accepts the change, the switch is flipped here and the profile is
        // refetched; that refetch runs setUserInfo, which sets the switch from is_notify again.
        switchMessage.setChecked(!switchMessage.isChecked());
        mPresenter.getUserInfo();
    }

    @OnClick(R.id.rl_about_app)
    void toAboutActivity() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rl_area)
    void selectAddress() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        // The picker is shown only after loadAddressData has created it, but the region list is
        // requested either way.
        if (mTask != null) {
            mTask.showPicker();
        }
        mPresenter.getRegionList();
    }

    @OnClick(R.id.rl_address)
    void toDeliveryAddress() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("param_url", URLConstant.MY_ADDRESS);
        intent.putExtra("param_title", "我的地址");
        startActivity(intent);
    }

    private void loadAddressData() {
        // Province and county levels are both kept visible; the three region names go to execute,
        // and the result or a failure comes back through the callback.
        mTask = new AddressPickTask(this);
        mTask.setHideProvince(false);
        mTask.setHideCounty(false);
        mTask.setCallback(new AddressPickTask.Callback() {

            @Override
            public void onAddressInitFailed() {
                BaseToast.showShort("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // Sends the three picked area ids to the presenter and, without waiting for its
                // answer, shows the names joined by spaces.
                mPresenter.modifyAddress(province.getArea_id(), city.getArea_id(), county.getArea_id());
                txtArea.setText(province.getName() + " " + city.getName() + " " + county.getName());
            }
        });
        mTask.execute("上海", "上海市", "徐汇区");
    }
}
