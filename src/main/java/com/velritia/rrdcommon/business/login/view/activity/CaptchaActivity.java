/*
 * Shows a web captcha page through BaseWebActivity and closes when a CaptchaEvent arrives.
 * getParameters copies the phone and SMS-type extras, turns off sharing and sets the page url.
 * BaseRegisterActivity's onEvent reads the same event's ticket and rand string to request the
 * code.
 */
package com.velritia.rrdcommon.business.login.view.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.velritia.rrdcommon.base.view.activity.BaseWebActivity;
import com.velritia.rrdcommon.business.login.presenter.LoginPresenter;
import com.velritia.rrdcommon.business.login.view.iview.ILoginView;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.CaptchaEvent;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.webview.helper.InterceptStrategy;
import com.velritia.rrdcommon.widget.webview.helper.JumpStrategy;

/**
 * 安全验证
 */
public class CaptchaActivity extends BaseWebActivity<ILoginView, LoginPresenter> {

    /**
     * Extra keys that BaseRegisterActivity fills when it launches this screen.
     */
    public static String PARAM_MOBILE = "param_mobile";
    public static String PARAM_SMS_TYPE = "param_sms_type";

    private String mMobile;
    private String mType;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void getParameters() {
        super.getParameters();
        Intent intent = getIntent();
        if (intent == null) return;

        String strMobile = intent.getStringExtra(PARAM_MOBILE);
        // An empty or missing extra leaves the field at its previous value, which is null on a
        // fresh instance.
        if (!TextUtils.isEmpty(strMobile)) {
            mMobile = strMobile;
        }

        String strSmsType = intent.getStringExtra(PARAM_SMS_TYPE);
        if (!TextUtils.isEmpty(strSmsType)) {
            mType = strSmsType;
        }

        isSupportShare = false;
        url = "https://captcha-host.example/slider_captcha.html";

    }

    @Override
    public void onEvent(BaseEvent event) {
        if (event instanceof CaptchaEvent) {
            CaptchaEvent captchaEvent = (CaptchaEvent) event;

            // A missing ticket or rand string only adds a toast; the screen finishes in both
            // cases, returning the user to the previous screen.
            if (StringUtil.isEmpty(captchaEvent.getTicket()) || StringUtil.isEmpty(captchaEvent.getRandStr())) {
                // 没有做验证
                BaseToast.showShort("请进行图形验证码验证");
            }

            finish();
        }
    }

    @Override
    protected InterceptStrategy getInterceptStrategy() {
        return null;
    }

    @Override
    protected JumpStrategy getJumpStrategy() {
        return null;
    }
}
