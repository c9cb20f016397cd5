/*
 * Shows the auction page as a titled tab strip over a ViewPager. The pager's adapter gets empty
 * fragment and title lists, so there are no pages and no tabs. The empty-data hint is shown at
 * once. ButterKnife injects the bar and title fields from the layout, but initView uses only the
 * pager and the tab strip.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.widget.CommonFragmentPagerAdapter;
import com.velritia.rrdcommon.widget.ErrorHintView;
import com.velritia.rrdcommon.widget.PagerSlidingTabStrip;
import com.velritia.rrdcustomize.R;

import java.util.ArrayList;

/**
 * 我的竞价: an empty pager under its tabs, with the no-data hint.
 */
public class MyAuctionActivity extends BaseActivity {

    @BindView(R.id.left_icon)
    ImageView leftIcon;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.divider)
    ImageView divider;
    @BindView(R.id.psts_tab)
    PagerSlidingTabStrip pstsTab;
    @BindView(R.id.vp_my_action)
    ViewPager vpMyAction;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_auction;
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("我的竞价");
        vpMyAction.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(),
                new ArrayList<Fragment>(), new ArrayList<String>()));
        // The strip is attached after the pager has its adapter.
        pstsTab.setViewPager(vpMyAction);
        showErrorHintView(ErrorHintView.CODE_EMPTY);
    }
}
