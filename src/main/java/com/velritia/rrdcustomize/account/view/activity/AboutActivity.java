/*
 * Shows the app version and a title bar with a back button, opens the shared service and privacy
 * page in a WebActivity, and offers account logoff behind a confirmation dialog. Confirming the
 * dialog asks the SettingsPresenter to log off, broadcasts a LogoutEvent over EventBus and closes
 * the screen.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chinatelecom.dialoglibrary.listener.OnBtnClickL;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.event.LogoutEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.CommonDialogsInBase;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.presenter.SettingsPresenter;
import com.velritia.rrdcustomize.account.view.Iview.ISettingsView;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

import org.greenrobot.eventbus.EventBus;

public class AboutActivity extends BaseActivity<ISettingsView, SettingsPresenter> {

    @BindView(R.id.txt_version)
    TextView txtVersion;

    @Override
    protected SettingsPresenter createPresenter() {
        return new SettingsPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("关于");
        // The version name is read from the installed app through AppTools and prefixed with a V.
        txtVersion.setText("当前版本号: V" + AppTools.getVersionName(this));
    }
    @OnClick({R.id.tv_service, R.id.tv_privacy})
    public void processClick(View view){
        // Ignores a tap that follows the previous one too closely, so one double tap cannot open
        // the page twice.
        if(AppTools.isFastDoubleClick()) return;

        Intent intent = new Intent();
        intent.setClass(AboutActivity.this, WebActivity.class);

        // Both ids fall through to the same case, so either link opens one combined agreement page
        // with sharing and title changes turned off.
        switch (view.getId()){
            case R.id.tv_privacy:
            case R.id.tv_service:
                intent.putExtra("param_title", "归农服务协议和隐私政策");
                intent.putExtra("param_url", "https://agreement.example/user_protocal.html");
                intent.putExtra("param_support_share", false);
                intent.putExtra("param_support_title_change", false);

                break;
        }

        startActivity(intent);
    }
    @OnClick(R.id.logoff_btn)
    public void logOff(){
        // Same fast-tap guard as processClick, so the dialog is not stacked twice.
        if(AppTools.isFastDoubleClick()) return;

        displayLogoffDialog();
    }
    private void displayLogoffDialog() {
        // Shows a two-button confirmation with cancel and logoff labels and no title; the listener
        // supplied here carries out the logoff sequence.
        new CommonDialogsInBase().displayTwoBtnDialog(this, null,
                "取消", "注销账号",
                "确定注销账号吗?", null, new OnBtnClickL() {
                    @Override
                    public void onBtnClick(DialogInterface dialog) {

                        dialog.dismiss();

                        // The presenter call is fired, and the event and finish follow at once
                        // without waiting for any result from it.
                        mPresenter.logoff();

                        EventBus.getDefault().post(new LogoutEvent(""));

                        finish();
                    }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }
}
