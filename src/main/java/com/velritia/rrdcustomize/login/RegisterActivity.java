/*
 * Ends the phone-binding step by handing RESULT_OK back to the caller and closing.
 */
package com.velritia.rrdcustomize.login;

import com.velritia.rrdcommon.business.login.view.activity.BaseRegisterActivity;

/**
 * 绑定手机号页：由登录页以 requestCode 1 打开，绑定成功后返回 RESULT_OK
 */
public class RegisterActivity extends BaseRegisterActivity {

    @Override
    protected void onSuccessJump() {
        // setResult must come before finish, or the caller receives RESULT_CANCELED instead.
        setResult(RESULT_OK);
        finish();
    }
}
