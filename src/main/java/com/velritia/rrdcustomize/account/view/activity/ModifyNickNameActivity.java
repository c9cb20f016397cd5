/*
 * Lets the user edit a nickname and save it through the presenter. The save button in the action
 * bar is enabled only when the text is non-empty and differs from the stored name. After a
 * successful save, the stored AccountInfo gets the new name, a ModifyUserInfoEvent carrying it is
 * posted, and the screen closes.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.text.Editable;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.account.model.AccountInfo;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.event.ModifyUserInfoEvent;
import com.velritia.rrdcommon.widget.ClearEditText;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.presenter.ModifyNickNamePresenter;
import com.velritia.rrdcustomize.account.view.Iview.IModifyNickNameView;

import org.greenrobot.eventbus.EventBus;

public class ModifyNickNameActivity extends BaseActivity<IModifyNickNameView, ModifyNickNamePresenter> implements
        IModifyNickNameView {

    @BindView(R.id.edt_nickname)
    ClearEditText edtNickName;

    @Override
    protected ModifyNickNamePresenter createPresenter() {
        return new ModifyNickNamePresenter();
    }

    protected int getLayoutId() {
        return R.layout.activity_modify_nick_name;
    }

    @Override
    protected void initView() {
        super.initView();
        // Saving starts disabled and greyed because the field will be filled with the current
        // name.
        getBaseActionBar().customNavigationBarWithRightStrBtn("修改昵称", "保存");
        getBaseActionBar().getTvRightText().setEnabled(false);
        getBaseActionBar().getTvRightText().setTextColor(getResources().getColor(R.color.light_gray));

        // Read once, so the text watcher always compares against the name as it was when the
        // screen opened.
        final AccountInfo accountInfo = AccountManager.getInstance().getUserInfo();

        edtNickName.addClearEditTextWatcher(new ClearEditText.ClearEditTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // With a stored name "Ann", typing "Ann" or clearing the field disables saving,
                // while "Anna" enables it. Without account info, saving always stays disabled.
                if (accountInfo != null && !accountInfo.getName().equals(editable.toString()) && editable.length() > 0) {
                    getBaseActionBar().getTvRightText().setEnabled(true);
                    getBaseActionBar().getTvRightText().setTextColor(getResources().getColor(R.color.blue));
                } else {
                    getBaseActionBar().getTvRightText().setEnabled(false);
                    getBaseActionBar().getTvRightText().setTextColor(getResources().getColor(R.color.light_gray));
                }
            }
        });

        // setText runs after the watcher is added, so the watcher sees the unchanged name and
        // leaves saving disabled. The cursor is then placed at the end.
        if (accountInfo != null) {
            edtNickName.setText(accountInfo.getName());
            edtNickName.setSelection(edtNickName.length());
        }
    }

    @OnClick(R.id.right_text)
    void onRightClick() {
        // The text is sent exactly as typed, with no trimming.
        String nickName = edtNickName.getText().toString();
        mPresenter.modifyNickName(nickName);
    }

    @Override
    public void onModifySuccess() {
        // Reads the account again instead of using the initView snapshot, and writes the field's
        // current text into it.
        AccountInfo accountInfo = AccountManager.getInstance().getUserInfo();
        if (accountInfo != null) {
            accountInfo.setName(edtNickName.getText().toString());
            AccountManager.getInstance().saveUserInfo(accountInfo);
        }

        EventBus.getDefault().post(new ModifyUserInfoEvent(edtNickName.getText().toString()));
        finish();
    }
}
