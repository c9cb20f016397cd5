/*
 * Runs the home tab, which shows either a native section list or a web page and picks between them
 * by the IndexBean flag isShowWithAndroid. tryShowAndUpdateLocal first renders any IndexBean
 * cached in AccountManager, then asks MainPresenter for fresh data, which comes back through
 * onGetIndexData and renders again. The message red dot is driven by getMessageStatus requests on
 * visibility, refresh and bus events, answered in onGetMessageStatus. A floating gift image
 * follows the gift cached in AccountManager and GetGiftEvent, while the WebView's pause, resume,
 * destroy and file-chooser results are forwarded from the fragment's lifecycle.
 */
package com.velritia.rrdcustomize.main.view.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.base.model.GiftBean;
import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.business.account.model.IndexBean;
import com.velritia.rrdcommon.business.account.view.activity.ChooseTemplateActivity;
import com.velritia.rrdcommon.business.account.view.activity.GiftActivity;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.GetGiftEvent;
import com.velritia.rrdcommon.event.RefreshMsgRedotEvent;
import com.velritia.rrdcommon.management.push.PushEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.ImageListener;
import com.velritia.rrdcommon.utils.ImageUtil;
import com.velritia.rrdcommon.widget.FloatingImageView;
import com.velritia.rrdcommon.widget.webview.BaseWebView;
import com.velritia.rrdcommon.widget.webview.JSCallHandler;
import com.velritia.rrdcommon.widget.webview.helper.WebChooseFileHelper;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.view.activity.SearchGoodsActivity;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.presenter.MainPresenter;
import com.velritia.rrdcustomize.main.view.Iview.IMainView;
import com.velritia.rrdcustomize.main.view.adapter.IndexAdapter;
import com.velritia.rrdcustomize.main.view.adapter.SpaceItemDecoration;
import com.velritia.rrdcustomize.main.view.helper.WebInterceptHelper;
import com.velritia.rrdcustomize.main.view.helper.WebJumpHelper;
import com.velritia.rrdcustomize.message.view.activity.MessageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexFragment extends BaseFragment<IMainView, MainPresenter> implements IMainView {


    /**
     * Red dot on the message entry; visible only while the last status reply is "1".
     */
    @BindView(R.id.msg_redot_imgview)
    ImageView imgMsgState;


    @BindView(R.id.webview)
    BaseWebView mWebView;

    /**
     * Each home variant has its own refresh layout; the show methods end both, since either may be
     * the one refreshing.
     */
    @BindView(R.id.refresh_layout_android)
    SmartRefreshLayout refreshLayoutAndroid;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayoutWeb;

    @BindView(R.id.rv_index)
    RecyclerView rvIndex;

    @BindView(R.id.layout_index_android)
    View layoutIndexAndroid;

    @BindView(R.id.layout_index_web)
    View layoutIndexWeb;

    @BindView(R.id.shop_poster)
    ImageView imgShopPoster;

    @BindView(R.id.floating_view)
    FloatingImageView imgFloating;


    /**
     * Created in initView and kept so onActivityResult can hand file-chooser results back; still
     * null before that.
     */
    private WebChooseFileHelper webChooseFileHelper;
    IndexAdapter indexAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index;
    }


    /**
     * The poster button is visible only when AccountManager reports isTuike, as set in initView.
     */
    @OnClick(R.id.shop_poster)
    void toShopPoster() {

        // Ignores a tap that AppTools counts as a fast repeat, so the activity is not started
        // twice.
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        startActivity(new Intent(getContext(), ChooseTemplateActivity.class));
    }


    @OnClick(R.id.btn_search_goods)
    void toSearchGoods() {

        if (AppTools.isFastDoubleClick()) {
            return;
        }
        startActivity(new Intent(getContext(), SearchGoodsActivity.class));
    }


    @OnClick(R.id.floating_view)
    void clickFloat() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(getContext(), GiftActivity.class);
        // Passes the screen coordinates of the tap on the floating view to the gift screen.
        intent.putExtra("curX", imgFloating.getClickRawX());
        intent.putExtra("curY", imgFloating.getClickRawY());
        startActivity(intent);
    }

    @OnClick(R.id.txt_to_message)
    void toMessage() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        startActivity(new Intent(getContext(), MessageActivity.class));
    }

    /**
     * Returns true when it used the back press to go back in the web history; false leaves the
     * press to the caller.
     */
    public boolean onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Make sure that we are currently visible
        if (isVisibleToUser) {
            // The visibility hint can arrive before the presenter exists, hence the null check;
            // each time the tab becomes visible the red dot is requested again.
            if (mPresenter != null) {
                mPresenter.getMessageStatus();
            }
        }
    }


    /**
     * Message refresh and push events only request the status again; the answer arrives in
     * onGetMessageStatus.
     */
    @Subscribe
    public void onEvent(RefreshMsgRedotEvent event) {
        if (event == null) {
            return;
        }
        mPresenter.getMessageStatus();
    }


    @Subscribe
    public void onEvent(PushEvent event) {
        if (event == null) {
            return;
        }
        mPresenter.getMessageStatus();
    }

    /**
     * Runs on the main thread because it shows or hides the floating view. Only GetGiftEvent is
     * handled: with isShow the image comes from the gift in AccountManager, not from the event,
     * and if that gift is null nothing changes; without isShow the button is dismissed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(BaseEvent event) {
        if (event instanceof GetGiftEvent) {
            /*刷新受到服务器消息时 更新悬浮按钮*/
            if (((GetGiftEvent) event).isShow()) {
                GiftBean gift = AccountManager.getInstance().getGift();
                if (gift != null) {
                    String floatUrl = BaseURLConstant.parseImageUrl(gift.getFlow_img());
                    showFloatingImg(floatUrl);
                }
            } else {/*服务器消息 没有礼包信息时 隐藏该按钮*/
                imgFloating.dismissWithAnim();

            }

        }
    }


    /**
     * Loads the bitmap asynchronously; the view is shown on failure too, then keeping whatever
     * image it held before.
     */
    private void showFloatingImg(String floatUrl) {
        ImageUtil.getBitmap(getContext(), floatUrl, new ImageListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                imgFloating.setImageBitmap(bitmap);
                imgFloating.showWithAnim();

            }

            @Override
            public void onFail(Throwable throwable) {
                imgFloating.showWithAnim();
            }
        });

    }


    @Override
    public void onGetMessageStatus(String msg_red) {
        // Compared as an exact string, so null, "0" or anything else hides the dot.
        if ("1".equals(msg_red)) {
            imgMsgState.setVisibility(View.VISIBLE);
        } else {
            imgMsgState.setVisibility(View.GONE);
        }

    }


    /**
     * Sets up both home variants and ends by rendering, so the adapter, WebView client and JS
     * bridge exist before the first show call.
     */
    @Override
    protected void initView() {
        super.initView();
        if (AccountManager.getInstance().isTuike()) {
            imgShopPoster.setVisibility(View.VISIBLE);
        } else {
            imgShopPoster.setVisibility(View.GONE);
        }


        // The layout cannot see the WebView's own scrolling, so pull-to-refresh is allowed only
        // while getScrollY is at most 0, i.e. the page is at its top; load-more is never allowed.
        refreshLayoutWeb.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                return mWebView.getScrollY() <= 0;
            }

            @Override
            public boolean canLoadmore(View content) {

                return false;
            }
        });

        refreshLayoutWeb.setEnableLoadmore(false);
        // Refresh requests the message status again 1000 ms later and re-renders; when a cached
        // IndexBean exists the show call ends the animation at once, otherwise it ends only when a
        // show method runs, such as from onGetIndexData.
        refreshLayoutWeb.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 更新消息提醒状态
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.getMessageStatus();
                    }
                }, 1000);

                //重新加载网页
                tryShowAndUpdateLocal();
            }
        });


        // The JS bridge gets the activity, the WebView and the action bar title view, and routes
        // page jump requests through WebJumpHelper; pages reach it under CONTAINER_NAME.
        JSCallHandler handler = new JSCallHandler(getActivity(), mWebView, getBaseActionBar().getTvTitle());
        handler.setJumpStrategy(new WebJumpHelper(getContext()));

        mWebView.addJavascriptInterface(handler, JSCallHandler.CONTAINER_NAME);

        mWebView.setVerticalScrollBarEnabled(false);

        webChooseFileHelper = new WebChooseFileHelper(getActivity());
        mWebView.initWebViewClient(getActivity(), new WebInterceptHelper(getActivity()), webChooseFileHelper);


        mWebView.setNativeTitle("首页");

        mPresenter.getMessageStatus();

        setFloatingImg();





        //=====================================================关于android首页==========================================================
        refreshLayoutAndroid.setEnableLoadmore(false);
        // Same refresh flow as the web layout: a delayed status request, then a re-render from
        // cache and a fetch.
        refreshLayoutAndroid.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 更新消息提醒状态
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.getMessageStatus();
                    }
                }, 1000);


                //重新加载网页
                tryShowAndUpdateLocal();
            }
        });


        indexAdapter = new IndexAdapter();
        rvIndex.setAdapter(indexAdapter);
        // Vertical scrolling is switched off in the layout manager, so the list never scrolls
        // vertically on its own.
        rvIndex.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;


            }
        });
        rvIndex.addItemDecoration(new SpaceItemDecoration(20));






        tryShowAndUpdateLocal();
    }

    private void setFloatingImg() {
        GiftBean gift = AccountManager.getInstance().getGift();
        if (gift != null) {
            String floatUrl = BaseURLConstant.parseImageUrl(gift.getFlow_img());
            showFloatingImg(floatUrl);
        } else {
            imgFloating.dismissWithAnim();
        }
    }


    @Override
    public void onResume() {
        if (mWebView != null) {
            mWebView.onResume();
            // These calls resume and pause WebView timers for the whole process, not only for this
            // view.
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
        // The WebView is destroyed before the fragment's own teardown.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Null before initView; otherwise every result is handed to the file chooser helper.
        if (webChooseFileHelper != null) {
            webChooseFileHelper.onActivityResult(requestCode, resultCode, intent);
        }
    }


    /**
     * 这里的逻辑是:
     * 首先 先显示  原生 还是 webview
     * 再请求 index 接口, 根据返回结果再 判断
     */
    private void tryShowAndUpdateLocal() {
        // On a first run there is no cached IndexBean, so no layout switch happens here and the
        // screen waits for the fetch.
        IndexBean indexData = AccountManager.getInstance().getIndexData();
        if (indexData != null) {
            if (indexData.isShowWithAndroid()) {
                showAndroidIndex(indexData);
            } else {
                showWebIndex();
            }
        }

        // Fetched every time, even after a cached render, so the server's latest choice wins.
        mPresenter.getIndexData();
    }



    @Override
    public void onGetIndexData(IndexBean indexBean) {
        // Same choice as for cached data; expects a non-null indexBean.
        if (indexBean.isShowWithAndroid()) {
            showAndroidIndex(indexBean);
        } else {
            showWebIndex();
        }

    }

    private void showAndroidIndex(IndexBean indexBean) {
        layoutIndexAndroid.setVisibility(View.VISIBLE);
        layoutIndexWeb.setVisibility(View.GONE);

        // Replaces the list with the sections from getData, then ends both refresh animations.
        indexAdapter.refreshData(indexBean.getData());

        refreshLayoutWeb.finishRefresh();
        refreshLayoutAndroid.finishRefresh();
    }

    private void showWebIndex() {
        layoutIndexAndroid.setVisibility(View.GONE);
        layoutIndexWeb.setVisibility(View.VISIBLE);
        // The load is posted to the WebView's queue and re-checks the field when run. It reloads
        // on every call, so a cached web render followed by a web fetch result loads the index URL
        // twice.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null) {
                    mWebView.loadUrl(URLConstant.getIndexUrl());
                }
            }
        });
        refreshLayoutWeb.finishRefresh();
        refreshLayoutAndroid.finishRefresh();
    }


    @Override
    public boolean isAndroidIndexShowed() {
        return layoutIndexAndroid.getVisibility() == View.VISIBLE;
    }

    @OnClick(R.id.tv_see_all_goods)
    void goAllGoodsPage() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }

        Intent intent = new Intent(getContext(), SearchGoodsActivity.class);
        // Same search screen as the search button, but with the show_all extra set to true.
        intent.putExtra("show_all", true);

        getContext().startActivity(intent);
    }
}
