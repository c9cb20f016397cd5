/*
 * Shows the user's materials as a two-page ViewPager, with two radio buttons acting as tabs. Page
 * 0 is a DiscoverFragment in publish mode and page 1 one in collection mode. A button becoming
 * checked moves the pager through setChecked(). A page being selected checks the matching button,
 * which runs the check listener again and asks for the page already showing. Both pages stay alive
 * because the offscreen limit equals the page count. MaterialPagerAdapter serves a fixed fragment
 * list and rebuilds every page whenever the list changes.
 */
package com.velritia.rrdcommon.business.discover.view.activity;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.discover.model.DiscoverBiz;
import com.velritia.rrdcommon.business.discover.presenter.DiscoverPresenter;
import com.velritia.rrdcommon.business.discover.view.fragment.DiscoverFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的素材
 */
public class MyMaterialActivity extends BaseActivity {

    @BindView(R2.id.btn_publish)
    RadioButton btnPublish;
    @BindView(R2.id.btn_collection)
    RadioButton btnCollection;
    @BindView(R2.id.view_pager)
    ViewPager mViewPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_material;
    }

    @Override
    protected DiscoverPresenter createPresenter() {
        // Supplies the presenter type for this screen to BaseActivity.
        return new DiscoverPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("我的素材");
        // Both buttons share one listener, so setChecked() tells them apart by view id.
        btnPublish.setOnCheckedChangeListener(onChecked);
        btnCollection.setOnCheckedChangeListener(onChecked);
        // Paired with the check listener above, this keeps the tabs and the pager in step
        // whichever one the user moves.
        mViewPage.addOnPageChangeListener(pageChangeListener);
        initFragment();
    }

    private CompoundButton.OnCheckedChangeListener onChecked = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecked events are ignored, so only the newly checked button moves the pager.
            if (isChecked) {
                setChecked(buttonView);
            }
        }
    };

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Only positions 0 and 1 exist. Any other position would leave both buttons as they
            // are.
            switch (position) {
                case 0:
                    btnPublish.setChecked(true);
                    break;
                case 1:
                    btnCollection.setChecked(true);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void initFragment() {
        List<Fragment> fragments = new ArrayList<>();
        // The list order fixes the index mapping used in setChecked() and onPageSelected():
        // publish is 0 and collection is 1.
        fragments.add(DiscoverFragment.newInstance(DiscoverBiz.DISCOVER_MODE_PUBLISH, false));
        fragments.add(DiscoverFragment.newInstance(DiscoverBiz.DISCOVER_MODE_COLLECTION, false));

        MaterialPagerAdapter mMaterialPagerAdapter = new MaterialPagerAdapter(getSupportFragmentManager());
        mMaterialPagerAdapter.setFragments(fragments);
        mViewPage.setAdapter(mMaterialPagerAdapter);
        // With a limit of 2, neither page is destroyed when the other is shown.
        mViewPage.setOffscreenPageLimit(fragments.size());
        mViewPage.setCurrentItem(0);
    }

    /**
     * 设置选中项
     */
    private void setChecked(CompoundButton button) {
        // Ids other than the two tab buttons fall through and leave the pager unchanged.
        if (button.getId() == R.id.btn_publish) {
            mViewPage.setCurrentItem(0);
        } else if (button.getId() == R.id.btn_collection) {
            mViewPage.setCurrentItem(1);
        }
    }

    /**
     * 适配器
     */
    public static class MaterialPagerAdapter extends FragmentPagerAdapter {
        /**
         * Starts empty rather than null, so the first setFragments() commits an empty removal
         * transaction.
         */
        private List<Fragment> fragments = new ArrayList<>();
        private FragmentManager fm;

        public MaterialPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        public void setFragments(List<Fragment> fragments) {
            // Removes the previously served fragments from the manager before the new list is
            // installed.
            if (this.fragments != null) {
                FragmentTransaction ft = fm.beginTransaction();
                for (Fragment f : this.fragments) {
                    ft.remove(f);
                }
                // Allows the removal even after the activity's state has been saved.
                ft.commitAllowingStateLoss();
                // Runs the removal immediately, so it finishes before notifyDataSetChanged() makes
                // the pager add fragments again.
                fm.executePendingTransactions();
            }
            this.fragments = fragments;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance instead of creating one; FragmentPagerAdapter calls this
            // only when the manager has no fragment for that position.
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every existing page as gone, so notifyDataSetChanged() rebuilds
            // all pages from the current list.
            return POSITION_NONE;
        }
    }

}
