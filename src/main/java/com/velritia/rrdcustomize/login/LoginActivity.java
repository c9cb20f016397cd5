/*
 * Supplies the login flow's two exits to BaseLoginActivity: a phone-binding hand-off that passes
 * the base's key on to RegisterActivity, and a success path that restarts the main screen in a
 * fresh task and closes login.
 */
package com.velritia.rrdcustomize.login;

import android.content.Intent;

import com.velritia.rrdcommon.business.login.view.activity.BaseLoginActivity;
import com.velritia.rrdcommon.utils.AppTools;

/**
 * 登录页：登录成功后以新任务打开主页面；微信登录需要绑定手机号时打开注册页
 */
public class LoginActivity extends BaseLoginActivity {

    /** The agreement that AboutActivity opens. */
    @Override
    public String getProtocolUrl() {
        return "https://agreement.example/user_protocal.html";
    }

    /**
     * Called by the base with a key. The key travels to RegisterActivity under the extra "key",
     * and request code 1 identifies the reply.
     */
    @Override
    protected void onRegisterJump(String key) {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("key", key);
        // 绑定成功后注册页返回 RESULT_OK，登录页随之关闭
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onSuccessJump() {
        // The main screen is reached by its action name rather than by class. setPackage limits
        // resolution to the package that AppTools reports.
        Intent intent = new Intent("com.velritia.rrdcustomize.MAIN");
        // NEW_TASK together with CLEAR_TASK drops every activity already in the task, so Back from
        // the main screen cannot return to login.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setPackage(AppTools.getPackageName());
        startActivity(intent);
        finish();
    }
}
