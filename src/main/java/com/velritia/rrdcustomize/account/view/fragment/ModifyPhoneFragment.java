/*
 * Dialog for changing the account's phone number, driven through ModifyPhonePresenter. The
 * send-code button checks that a new number was typed and asks the presenter to send a code; when
 * the presenter calls sendCodeSuccess, the button is disabled for a 60-second countdown. The
 * confirm button needs both number and code before calling modifyPhone; on modifySuccess a toast
 * shows, a ModifyUserInfoEvent is posted on the default EventBus and the dialog closes. The
 * countdown is cancelled in onDestroyView so it stops writing to views that are gone.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velritia.rrdcommon.base.view.fragment.BaseDialogFragment;
import com.velritia.rrdcommon.event.ModifyUserInfoEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.presenter.ModifyPhonePresenter;
import com.velritia.rrdcustomize.account.view.Iview.IModifyPhoneView;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改手机号: a code is sent to the new number, and the number changes once the code is given.
 */
public class ModifyPhoneFragment extends BaseDialogFragment<IModifyPhoneView, ModifyPhonePresenter> implements IModifyPhoneView {

    private EditText edtPhone;
    private EditText edtCode;
    private TextView tvSendCode;
    /**
     * Created only by sendCodeSuccess, so it is null until a code has been sent; onDestroyView
     * checks for that.
     */
    private CountDownTimer timer;

    @Override
    protected ModifyPhonePresenter createPresenter() {
        return new ModifyPhonePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify_phone;
    }

    @Override
    protected void initView() {
        super.initView();
        // The views come from getView(), which is null until the fragment's view is created.
        edtPhone = getView().findViewById(R.id.edt_phone);
        edtCode = getView().findViewById(R.id.edt_code);
        tvSendCode = getView().findViewById(R.id.tv_send_code);
        tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap that AppTools.isFastDoubleClick reports as too quick is dropped, so
                // one press sends one request.
                if (AppTools.isFastDoubleClick()) return;
                if (StringUtil.isEmpty(phone())) {
                    BaseToast.showShort("请输入新手机号");
                    return;
                }
                // 中国大陆的国家前缀, with no captcha value.
                mPresenter.reqSendCode(phone(), "86", "");
            }
        });
        getView().findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppTools.isFastDoubleClick()) return;
                // The code is trimmed like the phone, so input of only spaces counts as empty.
                String code = edtCode.getText().toString().trim();
                if (StringUtil.isEmpty(phone()) || StringUtil.isEmpty(code)) {
                    BaseToast.showShort("请输入手机号和验证码");
                    return;
                }
                mPresenter.modifyPhone(phone(), code);
            }
        });
    }

    /**
     * Read fresh on every call and trimmed, so leading or trailing spaces never reach the
     * presenter.
     */
    private String phone() {
        return edtPhone.getText().toString().trim();
    }

    @Override
    public void sendCodeSuccess() {
        tvSendCode.setEnabled(false);
        // 60000 ms total with a 1000 ms tick; millisUntilFinished / 1000 is integer division, so
        // 59,500 ms left shows "59秒后重发". onFinish enables the button again and changes its text to
        // "重新发送".
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSendCode.setText(millisUntilFinished / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                tvSendCode.setEnabled(true);
                tvSendCode.setText("重新发送");
            }
        }.start();
    }

    @Override
    public void modifySuccess() {
        BaseToast.showShort("手机号修改成功");
        // Posted on the default EventBus so subscribers elsewhere learn the user info changed,
        // then the dialog closes.
        EventBus.getDefault().post(new ModifyUserInfoEvent());
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this the running countdown could keep calling setText on a view already
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
