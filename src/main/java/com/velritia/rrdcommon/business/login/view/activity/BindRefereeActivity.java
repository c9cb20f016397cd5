/*
 * Lets a newly registered user attach a referee account or skip this step. It reads the User sent
 * by BaseRegisterActivity, hands it to BindRefereePresenter, and hides the skip row when
 * is_recommend is "1". Both buttons ask the presenter for referee info, and the result appears in
 * a RefereeFragment. Its confirm callback reaches onConfirm and triggers the bind, and
 * onBindSuccess then opens the app's main screen in a fresh task.
 */
package com.velritia.rrdcommon.business.login.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.base.view.fragment.BaseDialogFragment;
import com.velritia.rrdcommon.business.login.model.RefereeBean;
import com.velritia.rrdcommon.business.login.model.User;
import com.velritia.rrdcommon.business.login.presenter.BindRefereePresenter;
import com.velritia.rrdcommon.business.login.view.fragment.RefereeFragment;
import com.velritia.rrdcommon.business.login.view.iview.IBindRefereeView;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.ExceptionUtil;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.ClearEditText;

public class BindRefereeActivity extends BaseActivity<IBindRefereeView, BindRefereePresenter>
        implements IBindRefereeView, BaseDialogFragment.OnConfirmListener {

    @BindView(R2.id.edt_account)
    ClearEditText edtAccount;
    @BindView(R2.id.ll_jump)
    LinearLayout llJump;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_referee;
    }

    @Override
    protected BindRefereePresenter createPresenter() {
        return new BindRefereePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("绑定引荐人");
        // 获取数据
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            User user = (User) bundle.getSerializable("user");
            mPresenter.setUser(user);

            String isRecommon = user.getIs_recommend();
            LogUtils.d("isRecommon", "" + isRecommon);
            if ("1".equals(isRecommon)) {
                // INVISIBLE rather than GONE keeps the row's space, so the rest of the layout does
                // not shift.
                llJump.setVisibility(View.INVISIBLE);
            } else {
                llJump.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R2.id.btn_jump)
    void jump() {
        // Skipping uses the same lookup as bind(), with "0" in place of an account number.
        mPresenter.getRefereeInfo("0");
    }

    @OnClick(R2.id.btn_bind)
    void bind() {
        String account = edtAccount.getText().toString();
        if (StringUtil.isEmpty(account)) {
            BaseToast.showShort("引荐人会员号不能为空");
            return;
        }
        mPresenter.getRefereeInfo(account);
    }

    @Override
    public void onGetRefereeInfo(RefereeBean refereeBean) {
        RefereeFragment refereeFragment = RefereeFragment.newInstance(refereeBean);
        refereeFragment.show(getSupportFragmentManager());
    }

    @Override
    public void onBindSuccess() {
        try {
            // setPackage limits the implicit action to this app, and NEW_TASK with CLEAR_TASK
            // discards every activity in the current task, registration screens included, before
            // the main screen opens.
            Intent intent = new Intent("com.velritia.rrdcustomize.MAIN");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 在新任务栈启动
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setPackage(AppTools.getPackageName());
            startActivity(intent);
            finish();
        } catch (Exception e) {
            // A failure such as no activity matching the action is reported here instead of
            // crashing, and this screen then stays open.
            ExceptionUtil.showException(e);
        }
    }

    @Override
    public void onConfirm(Object item) {
        // Confirmations carrying anything other than a RefereeBean are ignored; only the bean's id
        // goes to the presenter.
        if (!(item instanceof RefereeBean)) {
            return;
        }
        RefereeBean refereeBean = (RefereeBean) item;
        mPresenter.bindReferee(refereeBean.getId());
    }
}
