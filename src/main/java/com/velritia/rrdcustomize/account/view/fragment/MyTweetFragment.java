/*
 * Lists tweets for a type and category, with pull-to-refresh, paging, an optional keyword search
 * and a header counting total and pushed tweets. newInstance stores type, category and a
 * from-search flag in the arguments. initView reads them, gives the flag to MyTweetPresenter and
 * builds the adapter with the type and the presenter. refreshList, loadList and searchByKeyword
 * all call reqTweetList with the shared offset, limit and mKeyword, so a keyword set by a search
 * stays in effect for later refreshes and page loads. A click on the spec text opens
 * MyTweetPromptFragment as a dialog.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.presenter.MyTweetPresenter;
import com.velritia.rrdcustomize.account.view.Iview.IMyTweetView;
import com.velritia.rrdcustomize.account.view.adapter.MyTweetAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.MessageFormat;

public class MyTweetFragment extends BaseFragment<IMyTweetView, MyTweetPresenter>
        implements IMyTweetView {

    @BindView(R.id.tv_push_description)
    TextView tvPushDescription;
    @BindView(R.id.tv_push_spec)
    TextView tvPushSpec;
    @BindView(R.id.cl_head)
    ConstraintLayout clHead;
    @BindView(R.id.fl_error_hint)
    View flErrorHint;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayoutWrapper srlRefresh;
    @BindView(R.id.rv_tweet_list)
    EZRecyclerView rvTweetList;

    /**
     * Paging state; both stay zero until the first refreshList or searchByKeyword sets limit to
     * 20.
     */
    private int offset;
    private int limit;
    private MyTweetAdapter myTweetAdapter;

    private int type;
    private int category;
    /**
     * Search keyword, null until searchByKeyword sets it, then passed on every later request.
     */
    private String mKeyword;

    public static MyTweetFragment newInstance(int type, int category, boolean fromSearch) {
        MyTweetFragment tweetFragment = new MyTweetFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("category", category);
        bundle.putBoolean("from_search", fromSearch);
        tweetFragment.setArguments(bundle);
        return tweetFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops these view references when the view is destroyed, since the fragment instance can
        // outlive its views; tvPushDescription and tvPushSpec are not cleared here.
        clHead = null;
        flErrorHint = null;
        srlRefresh = null;
        rvTweetList = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_tweet;
    }

    @Override
    protected MyTweetPresenter createPresenter() {
        return new MyTweetPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // Without arguments nothing is set up, so the adapter, layout manager and refresh listener
        // stay unconfigured.
        if (getArguments() == null) return;
        type = getArguments().getInt("type", 0);
        category = getArguments().getInt("category", 0);
        // The flag is stored on the presenter and read back from it below to decide whether the
        // first load starts on its own.
        mPresenter.setFromSearch(getArguments().getBoolean("from_search", false));
        myTweetAdapter = new MyTweetAdapter(type, mPresenter);
        rvTweetList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTweetList.setAdapter(myTweetAdapter);
        srlRefresh.setupRefreshAndLoadListener(this);

        // When opened from search, the automatic first load is skipped and the list waits for
        // searchByKeyword to supply a keyword.
        if (!mPresenter.isFromSearch()) srlRefresh.autoRefresh();
    }

    @OnClick({R.id.tv_push_description, R.id.tv_push_spec})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clicks on the description text do nothing.
            case R.id.tv_push_description:
                break;
            case R.id.tv_push_spec:
                // Without a fragment manager the dialog cannot be shown, so the click is ignored.
                if (getFragmentManager() == null) return;
                MyTweetPromptFragment tweetPromptDialog = new MyTweetPromptFragment();
                tweetPromptDialog.show(getFragmentManager(), null);
                break;
        }
    }

    /**
     * 获取刷新视图
     */
    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return srlRefresh;
    }

    /**
     * 获取 Adapter
     */
    @Override
    public EZRecyclerView.EZAdapter getEzAdapter() {
        return myTweetAdapter;
    }

    /**
     * 获取错误提示view所在的 ViewGroup
     */
    @Override
    public View getErrorHintParent() {
        return flErrorHint;
    }

    @Override
    public void refreshList() {
        offset = 0;
        limit = 20;
        mPresenter.reqTweetList(true, type, category, mKeyword, offset, limit);
    }

    @Override
    public void loadList() {
        offset += limit;
        mPresenter.reqTweetList(false, type, category, mKeyword, offset, limit);
    }

    @Override
    public void showHeaderView(String totalCount, String pushedCount) {
        // The header shows only when both counts are non-empty; otherwise it is hidden.
        if (!TextUtils.isEmpty(totalCount) && !TextUtils.isEmpty(pushedCount)) {
            clHead.setVisibility(View.VISIBLE);
            String template = "共{0}篇推文，我已推{1}篇";
            SpannableString spannableString = new SpannableString(MessageFormat.format(template, totalCount, pushedCount));
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(AppTools.getColor(R.color.red));
            // Colors the total, which starts right after the leading 共. Example: totalCount "12"
            // and pushedCount "3" give 共12篇推文，我已推3篇, of length 12, so this span covers indices 1
            // to 3, the "12".
            spannableString.setSpan(colorSpan, 1, totalCount.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            colorSpan = new ForegroundColorSpan(AppTools.getColor(R.color.red));
            // Colors the pushed count, which sits just before the final 篇: in the example 12-1-1 =
            // 10 to 11, the "3". The counts are passed as strings, so MessageFormat inserts them
            // unchanged and their lengths match the text.
            spannableString.setSpan(colorSpan, spannableString.length() - 1 - pushedCount.length(),
                    spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPushDescription.setText(spannableString);
        } else {
            clHead.setVisibility(View.GONE);
        }
    }

    public void searchByKeyword(String keyword) {
        // A new keyword restarts from the first page with the same request that refreshList makes.
        mKeyword = keyword;
        offset = 0;
        limit = 20;
        mPresenter.reqTweetList(true, type, category, mKeyword, offset, limit);
    }

}
