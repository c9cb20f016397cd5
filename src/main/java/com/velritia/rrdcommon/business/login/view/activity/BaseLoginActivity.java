/*
 * Runs a login screen that logs in with a phone number and SMS code or with WeChat, hands each
 * request to LoginPresenter, and reacts to its results through the ILoginView callbacks. Sending a
 * code first opens CaptchaActivity. The CaptchaEvent that comes back on the event bus carries a
 * ticket and a random string, which onEvent passes to reqSendCode. sendCodeSuccess then starts a
 * 60-second countdown in secondCount, and the phone-field watcher reads that same counter.
 * Subclasses supply the background, logo, protocol URL and config URL through getters that default
 * to -1 or null, and decide where to go next in onRegisterJump and onSuccessJump.
 */
package com.velritia.rrdcommon.business.login.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chinatelecom.dialoglibrary.listener.OnBtnClickL;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.base.view.activity.BaseWebActivity;
import com.velritia.rrdcommon.business.login.model.BaseLoginBiz;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.login.presenter.LoginPresenter;
import com.velritia.rrdcommon.business.login.view.iview.ILoginView;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.CaptchaEvent;
import com.velritia.rrdcommon.management.push.RrdPushManager;
import com.velritia.rrdcommon.management.wechat.WXLogin;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.utils.PreferencesUtils;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CommonDialogsInBase;
import com.velritia.rrdcommon.widget.CommonStatusBar;
import com.velritia.rrdcommon.widget.ProgressButtonLayout;

import io.alterac.blurkit.BlurLayout;

import java.text.MessageFormat;

import org.greenrobot.eventbus.Subscribe;

public class BaseLoginActivity extends BaseActivity<ILoginView, LoginPresenter> implements ILoginView {

    /**
     * Called from loginBindPhone with the presenter's token once the progress is hidden. It does
     * nothing here, so binding a phone has no visible effect unless a subclass overrides it.
     */
    protected void onRegisterJump(String mobile) {
        // 需要绑定手机号时的跳转，由子类重写
    }

    /**
     * Runs only after loginSuccess's cover animation reports onCovered. The default does nothing,
     * so the login screen stays open unless a subclass navigates away.
     */
    protected void onSuccessJump() {
        // 登录成功后的跳转，由子类重写
    }

    // 验证码倒计时剩余秒数
    private int secondCount;

    @BindView(R2.id.iv_logo)
    ImageView ivLogo;
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.et_code)
    EditText etCode;
    @BindView(R2.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R2.id.cl_input)
    ConstraintLayout clInput;
    @BindView(R2.id.b_login)
    Button bLogin;
    @BindView(R2.id.pbl_login)
    ProgressButtonLayout pblLogin;
    @BindView(R2.id.tv_wx_login)
    TextView tvWxLogin;
    @BindView(R2.id.bl_login)
    BlurLayout blLogin;
    @BindView(R2.id.bg_login)
    ImageView imgBg;
    @BindView(R2.id.tv_protocol)
    TextView tvProtocol;

    // 使用透明沉浸式状态栏
    @Override
    protected void setStatusBar() {
        CommonStatusBar.setStatusBarByTransparent(this);
    }


    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Returns the same pblLogin that the WeChat dialog handlers in loginBindWx hide through this
     * getter.
     */
    @Override
    public ProgressButtonLayout getProgressButtonLayout() {
        return pblLogin;
    }

    @Override
    protected void initView() {
        super.initView();
        setSwipeBackEnable(false); // 设置为false 禁止侧滑返回
        overridePendingTransition(R.anim.page_in, R.anim.page_out); // 页面切换

        // 要使用微信登录，必须先注册应用
        WXLogin.getInstance().registerApp(getApplicationContext());

        // 手机号输入监听
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 如果是倒数时，则无法修改tv_send_code状态
                if (secondCount > 0) {
                    return;
                }

                if (s.length() > 0) {
                    tvSendCode.setEnabled(true);
                } else {
                    tvSendCode.setEnabled(false);
                }
            }
        });

        etCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            //点击软键盘提交按钮后触发
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                LogUtils.d(MessageFormat.format("onEditorAction actionId[{0}] event[{1}]", actionId, event));
                // Only IME_ACTION_DONE submits and consumes the event. Any other action returns
                // false, so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submit();
                    return true;

                }
                return false;
            }
        });

        // The getters default to -1, so only a subclass returning a positive resource id replaces
        // the images; otherwise the layout's images stay.
        if (getBgResId() > 0) {
            imgBg.setImageResource(getBgResId());
        }
        if (getLogoResId() > 0) {
            ivLogo.setImageResource(getLogoResId());
        }
        // With a config URL, the visibility of the WeChat button is decided later in
        // onCheckEnableWXLogin. Without one, the button is shown at once.
        if (!TextUtils.isEmpty(getDWConfigUrl())) {
            mPresenter.checkEnableWXLogin(getDWConfigUrl());
        } else {
            tvWxLogin.setVisibility(View.VISIBLE);
        }


        // The link markup is built even when the URL is null or empty. The check below hides the
        // view in that case, so that text is never shown.
        String strProtocol = "<a href='" + getProtocolUrl() + "'>用户协议和隐私政策" + "</a>";
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());//开放协议点击事件可以生效
        tvProtocol.setText(Html.fromHtml(strProtocol));
        if (TextUtils.isEmpty(getProtocolUrl())) {
            tvProtocol.setVisibility(View.GONE);
        } else {
            tvProtocol.setVisibility(View.VISIBLE);
        }

        // The "customer_service" flag defaults to true and is set to false just before the dialog
        // opens, so the overlay prompt appears at most once while that stored flag stays false.
        // Below API 23 the flag is never cleared and no prompt is shown.
        if (!PreferencesUtils.getSharePreBoolean(this, "customer_service", true)) { //悬浮窗权限只提示一次
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
            if (!Settings.canDrawOverlays(this)) {
                PreferencesUtils.putSharePre(this, "customer_service", false);

                new CommonDialogsInBase().displayMsgWithOneBtnDialog(this, "为了能正常使用客服功能，请给予悬浮窗权限", dialog -> {
                    // The exception is caught so that the dialog is still dismissed if no settings
                    // screen handles the intent.
                    try {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);//请求悬浮窗权限
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                });
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 returning RESULT_OK closes the login screen; every other result is
        // ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // 退出
            finish();
        }
    }

    /**
     * The default null makes initView hide the protocol link.
     */
    public String getProtocolUrl() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerApp call in initView.
        WXLogin.getInstance().unregisterApp();
    }

    @Override
    public void loginBindPhone(String token) {
        pblLogin.hideProgress();
        onRegisterJump(token);
    }

    /**
     * 绑定微信
     */
    @Override
    public void loginBindWx(final String token) {
        // The cancel button and a back-press dismissal both hide the progress. The agree button
        // starts WeChat authorization and sends the returned code together with this token to the
        // two-argument wxLogin, unlike the plain WeChat button in onViewClicked.
        CommonDialogsInBase commonDialog = new CommonDialogsInBase();
        commonDialog.displayTwoBtnDialog(this, "微信授权", "取消", "同意", "账号注册需要跳转微信进行授权", new OnBtnClickL() {
            @Override
            public void onBtnClick(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
                getProgressButtonLayout().hideProgress(); // 隐藏loading
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick(DialogInterface dialogInterface) {
                WXLogin.getInstance().login(new WXLogin.WXLoginCallback() {
                    @Override
                    public void onSuccess(String code) {
                        mPresenter.wxLogin(code, token);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        pblLogin.hideProgress(); // 隐藏loading
                        BaseToast.showShort(errMsg);
                    }

                    @Override
                    public void onCancel() {
                        pblLogin.hideProgress(); // 隐藏loading
                        BaseToast.showShort("已取消");
                    }
                });
                dialogInterface.dismiss();
                getProgressButtonLayout().hideProgress(); // 隐藏loading
            }
        }, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                getProgressButtonLayout().hideProgress(); // 隐藏loading
            }
        });
    }

    @Override
    public void loginSuccess() {
        // Binds the push client to the current account token before the cover animation starts.
        RrdPushManager.getInstance().bindGTClientId(AccountManager.getInstance().getToken(), null);

        pblLogin.showCover(getWindow().peekDecorView(), new ProgressButtonLayout.CoverCallback() {
            @Override
            public void onCovered() {
                // 登录成功 更新界面UI
                onSuccessJump();
            }
        });
    }

    @Override
    public void sendCodeSuccess() {
        // Clears any old code and focuses the code field. showKeyboard then opens the keyboard 500
        // ms later.
        etCode.setText("");
        etCode.requestFocus();
        showKeyboard();
        tvSendCode.setEnabled(false);
        // 每次请求60s后才可再点击获取验证码
        secondCount = 60;
        // The first run is posted without delay and drops 60 to 59, so "59秒后重发" appears
        // immediately. Each later run reposts itself after 1000 ms. The run that reaches 0
        // therefore comes about 59 seconds later and stops the loop.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Ends the loop once the activity is finishing, or once unbind has cleared the
                // view.
                if (isFinishing()) {
                    return;
                }

                if (tvSendCode == null) {
                    return;
                }

                secondCount--;

                tvSendCode.setText(MessageFormat.format("{0}秒后重发", secondCount));
                if (secondCount <= 0) {
                    // This uses the same rule as the phone watcher: resending is allowed only when
                    // a phone number has been typed.
                    if (etPhone.length() > 0) { // 当手机号码输入框字数 > 0
                        tvSendCode.setEnabled(true);
                    } else {
                        tvSendCode.setEnabled(false);
                    }
                    tvSendCode.setText("重新发送");
                    // Forces the counter to exactly 0 so the watcher's secondCount > 0 guard lets
                    // edits toggle the button again.
                    secondCount = 0;
                } else {
                    getHandler().postDelayed(this, 1000);
                }
            }
        });
    }

    @Override
    public void toBindReferee(User loginUser) {
        // Hides the progress before opening BindRefereeActivity with the user under the "user"
        // extra.
        pblLogin.hideProgress();
        Intent intent = new Intent(this, BindRefereeActivity.class);
        intent.putExtra("user", loginUser);
        startActivity(intent);
    }

    @Override
    public void onLoginFail(String errMsg) {
        new CommonDialogsInBase().displayMsgWithOneBtnDialog(this, errMsg);
    }


    @Override
    public void onCheckEnableWXLogin(boolean enableWxLogin) {
        if (enableWxLogin) {
            tvWxLogin.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space in the layout, so the surrounding views do not
            // shift.
            tvWxLogin.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R2.id.tv_send_code, R2.id.b_login, R2.id.tv_wx_login})
    public void onViewClicked(View view) {
        // This debounce is checked on top of the click listeners set up by the binding class.
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        final String phoneStr = etPhone.getText().toString();
        if (view.getId() == R.id.tv_send_code) {
            // Only the numeric check is applied here; there is no length check. The SMS request
            // itself is made later in onEvent, after the captcha screen reports back.
            if (!StringUtil.isNumeric(phoneStr)) {
                BaseToast.showShort("请输入正确的手机号码");
                return;
            }

            //打开人机验证页面
            Intent intent = new Intent(getBaseContext(), CaptchaActivity.class);
            intent.putExtra(CaptchaActivity.PARAM_MOBILE, phoneStr);
            intent.putExtra(CaptchaActivity.PARAM_SMS_TYPE, BaseLoginBiz.SMS_CODE_TYPE_LOGIN);
            startActivity(intent);
        } else if (view.getId() == R.id.b_login) {
            submit();
        } else if (view.getId() == R.id.tv_wx_login) {
            // This WeChat login passes only the auth code, with no token. The callbacks hide the
            // progress and show a toast on failure or cancel.
            WXLogin.getInstance().login(new WXLogin.WXLoginCallback() {
                @Override
                public void onSuccess(String code) {
                    mPresenter.wxLogin(code);
                }

                @Override
                public void onFailure(String errMsg) {
                    pblLogin.hideProgress(); // 隐藏loading
                    BaseToast.showShort(errMsg);
                }

                @Override
                public void onCancel() {
                    pblLogin.hideProgress(); // 隐藏loading
                    BaseToast.showShort("已取消");
                }
            });
        } else if (view.getId() == R.id.tv_protocol) {
            Bundle b = new Bundle();
            b.putString("param_url", getProtocolUrl());
            b.putString("param_title", "用户协议和隐私政策");
            startActivity(new Intent(this, BaseWebActivity.class), b);
        }
    }

    /**
     * Both the keyboard Done action and the login button end here. The first field that fails a
     * check is focused, and the keyboard is hidden before phoneLogin is called.
     */
    private void submit() {
        String phone = etPhone.getText().toString();
        if (!StringUtil.isNumeric(phone)) {
            etPhone.requestFocus();
            BaseToast.showShort("请输入正确的手机号码");
            return;
        }

        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            etCode.requestFocus();
            BaseToast.showShort("请填写验证码");
            return;
        }

        hideKeyboard();
        mPresenter.phoneLogin(phone, code);
    }

    /**
     * 延迟显示软键盘
     */
    private void showKeyboard() {
        // The delay opens the keyboard 500 ms after sendCodeSuccess has focused etCode.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etCode, 0);
            }
        }, 500);
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etCode.getWindowToken(), 0);
    }

    @Subscribe
    @Override
    public void onEvent(BaseEvent event) {
        // Only a CaptchaEvent is handled. The phone number is read again when the event arrives,
        // so if it has been edited to something non-numeric since then, nothing is sent.
        if (event instanceof CaptchaEvent) {
            String phoneStr = etPhone.getText().toString();
            if (!StringUtil.isNumeric(phoneStr)) {
                return;
            }

            CaptchaEvent captchaEvent = (CaptchaEvent) event;
            // Both the ticket and the random string must be non-empty before reqSendCode is
            // called; otherwise the event is dropped silently.
            if (!StringUtil.isEmpty(captchaEvent.getTicket()) && !StringUtil.isEmpty(captchaEvent.getRandStr())) { // 人机验证返回的数据
                mPresenter.reqSendCode(phoneStr, captchaEvent.getTicket(), captchaEvent.getRandStr());
            }
        }
    }

    /**
     * The default -1 means initView keeps the layout's own background image.
     */
    public int getBgResId() {
        return -1;
    }

    public int getLogoResId() {
        return -1;
    }

    /**
     * The default null shows the WeChat button without asking the presenter to check the config.
     */
    public String getDWConfigUrl() {
        return null;
    }
}
