/*
 * Drives a phone-binding screen: the user enters a number, passes a captcha in CaptchaActivity to
 * get an SMS code sent, then submits that code with the launching intent's "key" extra to
 * RegisterPresenter. The captcha result comes back as a CaptchaEvent, which onEvent turns into a
 * send-code request. sendCodeSuccess then starts a countdown that controls the send button until
 * it ends. IRegisterView callbacks either cover the screen and call the onSuccessJump hook, show
 * errors, or forward the User to BindRefereeActivity, while subclasses may supply background and
 * logo images.
 */
package com.velritia.rrdcommon.business.login.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.login.model.BaseLoginBiz;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.login.presenter.RegisterPresenter;
import com.velritia.rrdcommon.business.login.view.iview.IRegisterView;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.CaptchaEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CommonDialogsInBase;
import com.velritia.rrdcommon.widget.CommonStatusBar;
import com.velritia.rrdcommon.widget.ProgressButtonLayout;

import io.alterac.blurkit.BlurLayout;

import java.text.MessageFormat;

import org.greenrobot.eventbus.Subscribe;

public class BaseRegisterActivity extends BaseActivity<IRegisterView, RegisterPresenter> implements IRegisterView {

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
    @BindView(R2.id.bl_input)
    BlurLayout blInput;
    @BindView(R2.id.pbl_login)
    ProgressButtonLayout pblLogin;
    @BindView(R2.id.b_binding)
    Button bBinding;
    @BindView(R2.id.bl_login)
    BlurLayout blLogin;
    @BindView(R2.id.bg_login)
    ImageView imgBg;

    /**
     * Seconds left before another code may be requested, 0 when no countdown runs; the phone
     * watcher and the countdown both read it to decide who sets tvSendCode's enabled state.
     */
    private int secondCount;

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        super.initView();
        // 发送验证码按钮监听手机号，用于确定该按钮的可用性
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // During a countdown the button stays disabled even if the number is edited; the
                // countdown restores the state itself when it reaches zero.
                if (secondCount > 0) return;
                if (s.length() > 0) {
                    tvSendCode.setEnabled(true);
                } else {
                    tvSendCode.setEnabled(false);
                }
            }
        });
        if (getBgResId() > 0) {
            imgBg.setImageResource(getBgResId());
        }
        if (getLogoResId() > 0) {
            ivLogo.setImageResource(getLogoResId());
        }
    }

    @Override
    protected void setStatusBar() {
        CommonStatusBar.setStatusBarByTransparent(this);
    }

    /**
     * Shared handler for both buttons, which tells them apart by view id; either needs a non-empty
     * number of at least 10 characters, so a 9-digit entry is rejected before either branch.
     */
    @OnClick({R2.id.tv_send_code, R2.id.b_binding})
    public void onViewClicked(View view) {
        if (AppTools.isFastDoubleClick()) {
            return;
        }

        String phoneNum = etPhone.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            BaseToast.showShort("请填写手机号码");
            return;
        } else if (phoneNum.length() < 10) {
            BaseToast.showShort("请输入正确的手机号码");
            return;
        }

        // The code is not requested here: CaptchaActivity opens with the number and the login SMS
        // type, and the request happens only when its CaptchaEvent reaches onEvent.
        if (view.getId() == R.id.tv_send_code) {

            Intent intent = new Intent(getBaseContext(), CaptchaActivity.class);

            intent.putExtra(CaptchaActivity.PARAM_MOBILE, phoneNum);
            intent.putExtra(CaptchaActivity.PARAM_SMS_TYPE, BaseLoginBiz.SMS_CODE_TYPE_LOGIN);
            startActivity(intent);

        } else if (view.getId() == R.id.b_binding) {

            String code = etCode.getText().toString();
            if (TextUtils.isEmpty(code)) {
                BaseToast.showShort("请填写验证码");
                return;
            } else if (code.length() < 5) {
                BaseToast.showShort("请输入正确的验证码");
                return;
            }
            String loginKey = getIntent().getStringExtra("key");
            mPresenter.reqBindPhone(phoneNum, code, loginKey);
        }
    }

    @Override
    public ProgressButtonLayout getProgressButtonLayout() {
        return pblLogin;
    }

    /**
     * Starts a 60-step countdown on the activity's handler. The first run happens at once and
     * decrements to 59, then one step follows every 1000 ms, so the label reads 59 down to 1 and
     * then switches to "重新发送" about 59 seconds later.
     */
    @Override
    public void sendCodeSuccess() {
        tvSendCode.setEnabled(false);
        secondCount = 60;
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The runnable reschedules itself, so it must stop once the activity is finishing
                // or its views have been unbound.
                if (isFinishing()) return;
                if (tvSendCode == null) return;
                secondCount--;
                tvSendCode.setText(MessageFormat.format("{0}秒后重发", secondCount));

                // At zero the button is re-enabled only if a number is present, matching the
                // watcher's rule, and secondCount is held at 0 so the watcher takes over again.
                if (secondCount <= 0) {
                    if (etPhone.length() > 0) {
                        tvSendCode.setEnabled(true);
                    } else {
                        tvSendCode.setEnabled(false);
                    }
                    tvSendCode.setText("重新发送");
                    secondCount = 0;
                } else {
                    getHandler().postDelayed(this, 1000);
                }
            }
        });
    }

    @Override
    public void bindPhoneSuccess() {
        pblLogin.showCover(getWindow().peekDecorView(), new ProgressButtonLayout.CoverCallback() {
            @Override
            public void onCovered() {
                onSuccessJump();
            }
        });
    }

    protected void onSuccessJump() {
    }

    @Override
    public void bindPhoneFail(int code, String msg) {
        // 20005 shows the message and finishes with RESULT_CANCELED, the four codes below get a
        // one-button dialog, and any other code is ignored here.
        if (code == 20005) {
            BaseToast.showShort(msg);
            setResult(RESULT_CANCELED);
            finish();
        } else if (code == 20051 || code == 20011 || code == 20009 || code == 20012) {
            CommonDialogsInBase commonDialogsInBase = new CommonDialogsInBase();
            commonDialogsInBase.displayMsgWithOneBtnDialog(this, msg);
        }
    }

    @Override
    public void toBindReferee(User user) {
        pblLogin.hideProgress();
        Intent intent = new Intent(this, BindRefereeActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);
    }

    @Override
    @Subscribe
    public void onEvent(BaseEvent event) {
        // Requests the SMS code only when the current phone text is numeric and both the ticket
        // and the rand string are non-empty; otherwise the event is dropped.
        if (event instanceof CaptchaEvent) {
            // 拿到用户的手机号码，通过验证码，发送短信
            String phoneStr = etPhone.getText().toString();
            if (!StringUtil.isNumeric(phoneStr)) return;
            CaptchaEvent captchaEvent = (CaptchaEvent) event;
            if (!StringUtil.isEmpty(captchaEvent.getTicket()) && !StringUtil.isEmpty(captchaEvent.getRandStr())) {
                mPresenter.reqSendCode(phoneStr, captchaEvent.getTicket(), captchaEvent.getRandStr());
            }
        }
    }

    /**
     * Both getters return -1 here, so the layout's own images stay unless a subclass returns a
     * positive drawable id.
     */
    public int getBgResId() {
        return -1;
    }

    public int getLogoResId() {
        return -1;
    }
}
