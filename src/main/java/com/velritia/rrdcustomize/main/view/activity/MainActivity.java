/*
 * Hosts four tab fragments inside one container and switches between them by hiding and showing.
 * Each fragment is created the first time it is shown and kept afterwards. A tab is chosen from
 * the intent extra "current_item", from JumpMainEvent, or from a tap on the RadioGroup; all three
 * routes go through selectTab, then the checked-change listener, then showTab. Library setup,
 * push, login and the gift check all wait until the stored agreement flag is set or the agreement
 * dialog is accepted.
 */
package com.velritia.rrdcustomize.main.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.velritia.rrdcommon.base.app.App;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.account.view.fragment.MineFragment;
import com.velritia.rrdcommon.business.discover.model.DiscoverBiz;
import com.velritia.rrdcommon.business.discover.view.fragment.DiscoverFragment;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.JumpMainEvent;
import com.velritia.rrdcommon.event.LogoutEvent;
import com.velritia.rrdcommon.event.ProtocolEvent;
import com.velritia.rrdcommon.management.push.RrdPushManager;
import com.velritia.rrdcommon.update.QueryGiftWorker;
import com.velritia.rrdcommon.utils.PreferencesUtils;
import com.velritia.rrdcommon.widget.CommonDialogsInBase;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.fragment.TweeterApplyFragment;
import com.velritia.rrdcustomize.jump.JumpBusHandler;
import com.velritia.rrdcustomize.login.LoginActivity;
import com.velritia.rrdcustomize.main.view.fragment.IndexFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面：首页、发现、推客、我的四个标签，extra current_item 或 JumpMainEvent 选择标签
 */
public class MainActivity extends BaseActivity {

    private static final String KEY_AGREE_PROTOCOL = "agree_protocol";

    /**
     * Slot i belongs to the tab bar's i-th child and stays null until that tab is first shown.
     */
    private final Fragment[] mFragments = new Fragment[4];
    /**
     * Last tab passed to showTab. It is the default tab for onNewIntent and decides which fragment
     * handles Back.
     */
    private int mCurrentItem;
    private RadioGroup mTabBar;
    private JumpBusHandler mJumpBusHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        super.initView();
        mJumpBusHandler = new JumpBusHandler(this);
        mTabBar = findViewById(R.id.rg_tab);
        // The checked button's position within the group becomes the fragment index, so the
        // children of rg_tab must follow createFragment's order.
        mTabBar.setOnCheckedChangeListener((group, checkedId) ->
                showTab(group.indexOfChild(group.findViewById(checkedId))));
        // The mine tab is made at the start and stays hidden unless chosen: it caches the user's
        // info, which the web pages' share, the kefu page and the game page read.
        showTab(3);
        // An index with no matching child makes getChildAt return null, and selectTab then does
        // nothing.
        selectTab(getIntent().getIntExtra("current_item", 0));

        if (PreferencesUtils.getSharePreBoolean(this, KEY_AGREE_PROTOCOL)) {
            onAgreed();
        } else {
            // Until the agreement is accepted, onAgreed runs only from the dialog's agree button.
            AccountManager.getInstance().showProtocol(true);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps later getIntent() calls consistent with the newest launch.
        setIntent(intent);
        // If the new intent has no extra, the current tab stays selected.
        selectTab(intent.getIntExtra("current_item", mCurrentItem));
    }

    private void selectTab(int index) {
        RadioButton tab = (RadioButton) mTabBar.getChildAt(index);
        if (tab != null) {
            tab.setChecked(true);
        }
    }

    private Fragment createFragment(int index) {
        // Index 0 and any unknown index both produce the home fragment.
        switch (index) {
            case 1:
                return DiscoverFragment.newInstance(DiscoverBiz.DISCOVER_MODE_DISCOVER, false);
            case 2:
                return TweeterApplyFragment.getInstance();
            case 3:
                return new MineFragment();
            default:
                return new IndexFragment();
        }
    }

    /**
     * 显示第 index 个标签页，首次显示时创建
     */
    private void showTab(int index) {
        mCurrentItem = index;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every created fragment is hidden first, so exactly one ends up visible.
        for (Fragment fragment : mFragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        if (mFragments[index] == null) {
            mFragments[index] = createFragment(index);
            transaction.add(R.id.fl_container, mFragments[index]);
        } else {
            transaction.show(mFragments[index]);
        }
        // Allowing state loss lets an event-driven tab switch that arrives after
        // onSaveInstanceState go ahead instead of throwing.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 同意用户协议后才初始化各个库，未登录时打开登录页
     */
    private void onAgreed() {
        ((App) getApplication()).initAfterAgreement();
        // Runs after the application's post-agreement initialization.
        RrdPushManager.getInstance().init(null, null);
        // An empty or absent token sends the user to login. A logged-in user queues a new one-time
        // gift query on every call.
        if (TextUtils.isEmpty(AccountManager.getInstance().getToken())) {
            toLogin();
        } else {
            WorkManager.getInstance(this).enqueue(new OneTimeWorkRequest.Builder(QueryGiftWorker.class).build());
        }
    }

    private void displayProtocolDialog() {
        new CommonDialogsInBase().displayTwoBtnDialog(this, "用户协议和隐私政策", "不同意", "同意",
                "请您阅读并同意用户协议和隐私政策后使用本应用。",
                dialog -> {
                    dialog.dismiss();
                    finish();
                },
                dialog -> {
                    dialog.dismiss();
                    // The flag is saved before onAgreed, so the dialog never appears again on
                    // later launches.
                    PreferencesUtils.putSharePre(this, KEY_AGREE_PROTOCOL, true);
                    onAgreed();
                },
                dialog -> finish());
    }

    private void toLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        if (event instanceof JumpMainEvent) {
            selectTab(((JumpMainEvent) event).getTabIndex());
        } else if (event instanceof LogoutEvent) {
            // Logout goes back to the home tab and then opens login on top of it.
            selectTab(0);
            toLogin();
        } else if (event instanceof ProtocolEvent) {
            displayProtocolDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // The web pages of the home and tweeter tabs go back first.
        if (mCurrentItem == 0 && ((IndexFragment) mFragments[0]).onBackPressed()) {
            return;
        }
        if (mCurrentItem == 2 && TweeterApplyFragment.getInstance().onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Unregister happens before the base teardown.
        mJumpBusHandler.unregister();
        super.onDestroy();
    }
}
