/*
 * Hosts the tweeter application web page inside a pull-to-refresh layout. initView sets up the
 * action bar, limits pulling to when the page is scrolled to the top, and calls autoRefresh, so
 * the first load goes through the same onRefresh path as later pulls: it posts events on EventBus
 * and reloads TWEETER_APPLY_URL. The web view also gets a JavaScript bridge and a web client whose
 * file chooser depends on results forwarded from onActivityResult. The lifecycle overrides pause,
 * resume and destroy the web view along with the fragment.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.event.ModifyUserInfoEvent;
import com.velritia.rrdcommon.event.TweetRefreshEvent;
import com.velritia.rrdcommon.widget.webview.BaseWebView;
import com.velritia.rrdcommon.widget.webview.JSCallHandler;
import com.velritia.rrdcommon.widget.webview.helper.WebChooseFileHelper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.TweeterCenterActivity;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.helper.WebInterceptHelper;
import com.velritia.rrdcustomize.main.view.helper.WebJumpHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

public class TweeterApplyFragment extends BaseFragment implements View.OnLongClickListener{

    @BindView(R.id.webview)
    BaseWebView mWebView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    private WebChooseFileHelper webChooseFileHelper;
    /**
     * One shared fragment held in a static field; getInstance uses no locking, so it must only be
     * called from one thread.
     */
    private static TweeterApplyFragment mInstance;

    public static TweeterApplyFragment getInstance() {
        if (mInstance == null) {
            mInstance = new TweeterApplyFragment();
        }
        return mInstance;
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("推客申请");
        // The back icon is hidden by default and shown only when the "from" argument is "act" or
        // the host is TweeterCenterActivity; either way it finishes the host activity.
        getBaseActionBar().getIvLeftIcon().setVisibility(View.INVISIBLE);
        if (getArguments() != null && "act".equals(getArguments().getString("from"))) {
            getBaseActionBar().getIvLeftIcon().setVisibility(View.VISIBLE);
            getBaseActionBar().getIvLeftIcon().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }
        if (getActivity() instanceof TweeterCenterActivity) {
            getBaseActionBar().getIvLeftIcon().setVisibility(View.VISIBLE);
            getBaseActionBar().getIvLeftIcon().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }
        mSmartRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                // Refresh may start only when the page is at its top, so a downward drag in
                // mid-page scrolls the page instead.
                return mWebView.getScrollY() <= 0;
            }
            @Override
            public boolean canLoadmore(View content) {
                return false;
            }
        });
        mSmartRefreshLayout.setEnableLoadmore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // This event is posted even if the fragment has detached; the user-info event and
                // the reload are sent only while the fragment and its activity are still live.
                EventBus.getDefault().post(new TweetRefreshEvent());
                if (!isDetached() && getActivity() != null && !getActivity().isFinishing() && mWebView != null) {
                    EventBus.getDefault().post(new ModifyUserInfoEvent());
                    mWebView.loadUrl(URLConstant.TWEETER_APPLY_URL);
                    // The spinner always closes after a fixed 1000 ms, whether or not the page has
                    // finished loading.
                    refreshLayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.finishRefresh();
                        }
                    }, 1000);
                }
            }
        });
        // Triggers onRefresh at once, so the initial page load also posts both events.
        mSmartRefreshLayout.autoRefresh();
        // The bridge receives the action bar's title view along with the web view.
        JSCallHandler jsCallHandler = new JSCallHandler(getActivity(), mWebView, getBaseActionBar().getTvTitle());
        jsCallHandler.setJumpStrategy(new WebJumpHelper(getContext()));
        // The bridge is exposed to page scripts under JSCallHandler.CONTAINER_NAME.
        mWebView.addJavascriptInterface(jsCallHandler, JSCallHandler.CONTAINER_NAME);
        //滑动条不显示
        mWebView.setVerticalScrollBarEnabled(false);
        //打开选择文件列表
        webChooseFileHelper = new WebChooseFileHelper(getActivity());
        // webChooseFileHelper must exist before onActivityResult runs, because that method calls
        // it without a null check.
        mWebView.initWebViewClient(getActivity(), new WebInterceptHelper(getActivity()), webChooseFileHelper);
        mWebView.setOnLongClickListener(this);
    }

    /**
     * Returns true when the web view went back in its history, and false when the host should
     * handle the back press itself.
     */
    public boolean onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        webChooseFileHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onLongClick(View v) {
        // Long presses on the web view are handled entirely by BaseWebView.doLongClick.
        return mWebView.doLongClick(v, getActivity());
    }

    @Override
    public void onResume() {
        // The null checks cover lifecycle calls made when no web view is bound.
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.pauseTimers();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // Destroying the web view here releases it together with the fragment.
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tweeter_apply;
    }

}
