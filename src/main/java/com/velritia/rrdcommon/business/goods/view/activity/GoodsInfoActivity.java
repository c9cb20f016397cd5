/*
 * Shows a goods detail screen: the intent supplies goodsId and threshold, initView asks the
 * presenter for the goods, and onGetGoodsInfo then fills either a native layout (banner, prices,
 * tags, discounts, comments, embedded HTML) or the web layout, or shows a permission error. The
 * add-to-cart and buy buttons first store type (0 or 1) and then request SKU data, and
 * showGoodsSKU later passes that stored type to a SpecFragment. mInfo is set in onGetGoodsInfo and
 * is read by the click handlers and by showGoodsSKU. Scrolling the NestedScrollView fades a custom
 * title bar in and out.
 */
package com.velritia.rrdcommon.business.goods.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.base.view.activity.BaseWebActivity;
import com.velritia.rrdcommon.business.account.model.GoodsInfo;
import com.velritia.rrdcommon.business.goods.adapter.CommentAdapter;
import com.velritia.rrdcommon.business.goods.adapter.DiscountInfoAdapter;
import com.velritia.rrdcommon.business.goods.adapter.FeePostAdapter;
import com.velritia.rrdcommon.business.goods.adapter.PicAdapter;
import com.velritia.rrdcommon.business.goods.adapter.TagAdapter;
import com.velritia.rrdcommon.business.goods.presenter.GoodsInfoPresenter;
import com.velritia.rrdcommon.business.goods.view.fragment.GoodsParamsFragment;
import com.velritia.rrdcommon.business.goods.view.fragment.GoodsServiceFragment;
import com.velritia.rrdcommon.business.goods.view.fragment.SpecFragment;
import com.velritia.rrdcommon.business.goods.view.iview.IGoodsInfoView;
import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.event.ReadingGoodsEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.CommonStatusBar;
import com.velritia.rrdcommon.widget.CustomShareBoard;
import com.velritia.rrdcommon.widget.NoTouchRecyclerView;
import com.velritia.rrdcommon.widget.RecyclerViewDivider;
import com.velritia.rrdcommon.widget.byc.imagewatcher.ImageWatcher;
import com.velritia.rrdcommon.widget.infiniteviewpager.CirclePageIndicator;
import com.velritia.rrdcommon.widget.infiniteviewpager.InfinitePagerAdapter;
import com.velritia.rrdcommon.widget.infiniteviewpager.InfiniteViewPager;
import com.velritia.rrdcommon.widget.uk.co.senab.photoview.activity.PicViewerActivity;
import com.velritia.rrdcommon.widget.webview.BaseWebView;
import com.velritia.rrdcommon.widget.webview.helper.InterceptStrategy;
import com.velritia.rrdcommon.widget.webview.helper.JumpStrategy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品详情
 */
public class GoodsInfoActivity extends BaseWebActivity<IGoodsInfoView, GoodsInfoPresenter> implements IGoodsInfoView, ImageWatcher.OnPictureLongPressListener, PicAdapter.Callback {
    /**
     * Page dots for the banner pager; setBanner attaches them to ivp and also moves them when a
     * page is selected.
     */
    @BindView(R2.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R2.id.ivp)
    InfiniteViewPager ivp;
    @BindView(R2.id.txtPrevPrice)
    TextView txtPrevPrice;
    @BindView(R2.id.txtNormalPrice)
    TextView txtNormalPrice;
    /**
     * Goods data from the latest onGetGoodsInfo call; the click handlers and showGoodsSKU read it,
     * so they expect that callback to have run first.
     */
    GoodsInfo mInfo;
    @BindView(R2.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R2.id.tvPrice)
    TextView tvPrice;
    @BindView(R2.id.mTagRecyclerView)
    NoTouchRecyclerView mTagRecyclerView;
    TagAdapter mTagAdapter;
    @BindView(R2.id.mDiscountRecyclerView)
    RecyclerView mDiscountRecyclerView;
    DiscountInfoAdapter mDiscountAdapter;
    @BindView(R2.id.tvCommentNum)
    TextView tvCommentNum;
    CommentAdapter mCommentAdapter;
    @BindView(R2.id.view_err_parent)
    FrameLayout viewErrParent;
    @BindView(R2.id.txtDeliveryPrice)
    TextView txtDeliveryPrice;
    @BindView(R2.id.txtStock)
    TextView txtStock;
    @BindView(R2.id.txtSalesVolume)
    TextView txtSalesVolume;
    @BindView(R2.id.txtGoodsParams)
    View txtGoodsParams;
    @BindView(R2.id.second_webview)
    BaseWebView secondWebview;
    @BindView(R2.id.llGoodsComment)
    View llGoodsComment;
    @BindView(R2.id.ll_primary)
    View llPrimary;
    @BindView(R2.id.mCommentRecyclerView)
    RecyclerView mCommentRecyclerView;
    @BindView(R2.id.ll_web)
    View llWeb;
    @BindView(R2.id.tvAddCart)
    TextView tvAddCart;
    @BindView(R2.id.llcx)
    View llcx;
    @BindView(R2.id.llmby)
    View llmby;
    @BindView(R2.id.llService)
    View llService;
    FeePostAdapter mFeePostAdapter;
    @BindView(R2.id.mFeepostRecyclerView)
    RecyclerView mFeepostRecyclerView;
    @BindView(R2.id.vHome)
    View vHome;
    @BindView(R2.id.scroll)
    NestedScrollView mNestedScrollView;
    @BindView(R2.id.tv_vip_discount)
    TextView tv_vip_discount;
    @BindView(R2.id.llVip)
    View llVip;
    @BindView(R2.id.llRepurchase)
    View llRepurchase;
    @BindView(R2.id.tv_repurchase_discount)
    TextView tv_repurchase_discount;
    /**
     * Intent extra; "1" hides the cart and home buttons, it is passed unchanged to both presenter
     * requests, and any non-empty value makes showGoodsSKU send "1".
     */
    private String threshold;
    /**
     * -1 until a purchase button is tapped; 0 means add to cart, 1 means buy. It must be set
     * before reqGoodsSKU so that showGoodsSKU forwards the right mode.
     */
    private int type = -1;

    @Override
    public void onResume() {
        // The customer-service flag is read from AccountManager again on every resume, before the
        // base class's onResume runs.
        setEnableKefu(AccountManager.getInstance().isShowKefuOfGoodsDetail());
        super.onResume();
    }

    @Override
    protected GoodsInfoPresenter createPresenter() {
        return new GoodsInfoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_info;
    }

    @Override
    protected void getParameters() {
        super.getParameters();
        threshold = getIntent().getStringExtra("threshold");
        // Comparing as "1".equals keeps a missing extra (null) from throwing; any value other than
        // "1" leaves both buttons visible.
        if ("1".equals(threshold)) {
            tvAddCart.setVisibility(View.GONE);
            vHome.setVisibility(View.GONE);
        }
    }

    /**
     * Every list below uses a LinearLayoutManager that refuses vertical scrolling, so the lists
     * lay out in full inside the NestedScrollView and that view does all the scrolling. The goods
     * request is sent last, after the adapters exist, because the result fills them.
     */
    @Override
    protected void initView() {
        super.initView();
        // Kept false here; onGetGoodsInfo sets it to true only when it takes the web-layout
        // branch.
        titleAutoChanged = false;
        getBaseActionBar().getTvTitle().setText("商品详情");
        getBaseActionBar().getIvRightIcon().setVisibility(View.INVISIBLE);
        initTitleBar();
        mTagAdapter = new TagAdapter();
        // Tags run in one horizontal row; vertical scrolling is turned off like the other lists.
        mTagRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mTagRecyclerView.setAdapter(mTagAdapter);

        mDiscountAdapter = new DiscountInfoAdapter();
        mDiscountRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mDiscountRecyclerView.setAdapter(mDiscountAdapter);

        mFeePostAdapter = new FeePostAdapter();
        mFeepostRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mFeepostRecyclerView.setAdapter(mFeePostAdapter);


        mCommentAdapter = new CommentAdapter();
        // Image clicks inside comments are reported back to this activity through its
        // PicAdapter.Callback methods.
        mCommentAdapter.setImageClickListener(this);
        mCommentRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mCommentRecyclerView.addItemDecoration(new RecyclerViewDivider(this));
        mCommentRecyclerView.setAdapter(mCommentAdapter);

        // goodsId is passed as is, even when the extra is missing; the results come back through
        // the IGoodsInfoView callbacks below.
        String goodsId = getIntent().getStringExtra("goodsId");
        mPresenter.getGoodsInfo(goodsId, threshold);
    }


    /**
     * 监听滚动变化 ，改变标题栏
     */

    private void initTitleBar() {
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                float scale = (float) scrollY / AppTools.dp2Px(GoodsInfoActivity.this, 300.0F);
                // Near the top the bar stays fully opaque but has a transparent background, round
                // icons and no title. Past 0.3 it turns white with plain icons and a visible
                // title, and its alpha follows the scroll.
                if (scale <= 0.3) {
                    findViewById(R.id.ll_mycustombar).setAlpha(1f);
                    findViewById(R.id.ll_mycustombar).setBackgroundColor(Color.TRANSPARENT);
                    ((ImageView) findViewById(R.id.c_left_icon)).setImageResource(R.mipmap.ic_back_round);
                    ((ImageView) findViewById(R.id.c_right_icon)).setImageResource(R.mipmap.ic_share_round);
                    findViewById(R.id.c_title).setVisibility(View.INVISIBLE);
                } else {
                    findViewById(R.id.ll_mycustombar).setAlpha(scale > 1f ? 1f : scale);
                    findViewById(R.id.ll_mycustombar).setBackgroundColor(Color.WHITE);
                    findViewById(R.id.c_title).setVisibility(View.VISIBLE);
                    ((ImageView) findViewById(R.id.c_left_icon)).setImageResource(R.mipmap.nav_back);
                    ((ImageView) findViewById(R.id.c_right_icon)).setImageResource(R.mipmap.fenxiang);
                }

            }
        });

    }

    /**
     * Builds an infinite banner from the goods images; a null list leaves the pager without an
     * adapter.
     */
    private void setBanner(List<GoodsInfo.ImgsBean> listAdvertDate) {
        if (listAdvertDate == null) {
            return;
        }
        ViewPageAdapter adapter = new ViewPageAdapter(listAdvertDate);
        ivp.setAdapter(adapter);
        indicator.setViewPager(ivp);
        ivp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the dots in step with the page the user swipes to.
                if (indicator != null) {
                    indicator.setCurrentItem(position);
                }
            }
        });
    }

    @OnClick(R2.id.c_back)
    void cBack() {
        finish();
    }

    @OnClick(R2.id.c_share)
    void cShare() {
        // Taps that come too quickly after the last one are ignored, so only one share board
        // opens.
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        // The share board is created only in onGetGoodsInfo, so tapping share before the data
        // arrives does nothing.
        if (customShareBoard != null)
            customShareBoard.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @OnClick(R2.id.llService)
    void toServiceList() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        // Opens the service-label dialog using the labels from mInfo.
        GoodsServiceFragment.newInstance(mInfo.getGoods_label()).show(getSupportFragmentManager(), "");
    }

    @OnClick(R2.id.txtGoodsParams)
    void toGoodsPrams() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        GoodsParamsFragment.newInstance(mInfo.getGoods_props()).show(getSupportFragmentManager(), "");
    }

    @OnClick(R2.id.llGoodsComment)
    void toGoodsComment() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        // Opens the full comment list and passes the whole GoodsInfo along as the "GoodsInfo"
        // extra.
        Intent intent = new Intent(this, GoodsCommentActivity.class);
        intent.putExtra("GoodsInfo", mInfo);
        startActivity(intent);
    }

    @OnClick(R2.id.vHome)
    void tohome() {
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        // Navigation to the main screen is done by whichever EventBus subscriber handles this
        // JumpEvent.
        EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_MainActivity));
    }

    @OnClick(R2.id.tvAddCart)
    void addCart() {
        // Whether or not is_sku is "1", type is set to 0 before the SKU request, so the spec
        // dialog opens in add-to-cart mode.
        if ("1".equals(mInfo.getIs_sku())) {//有规格
            type = 0;
            mPresenter.reqGoodsSKU(mInfo.getId(), threshold);
        } else {
            type = 0;
            mPresenter.reqGoodsSKU(mInfo.getId(), threshold);
        }
    }

    @OnClick(R2.id.tvBuy)
    void buy() {
        // Same as addCart, but type 1 opens the spec dialog in buy mode.
        if ("1".equals(mInfo.getIs_sku())) {//有规格
            type = 1;
            mPresenter.reqGoodsSKU(mInfo.getId(), threshold);
        } else {
            type = 1;
            mPresenter.reqGoodsSKU(mInfo.getId(), threshold);
        }

    }


    /**
     * Native layout is used only when app_show is "1" and the account does not force H5; otherwise
     * the web container is shown. The share board is built in both cases.
     */
    @Override
    public void onGetGoodsInfo(GoodsInfo info) {
        this.mInfo = info;
        // 通知当前浏览的商品
        updateReadGoodsForKst(info);
        //数据获取成功后，将分享按钮设置为可见
        getBaseActionBar().getIvRightIcon().setVisibility(View.VISIBLE);
        customShareBoard = new CustomShareBoard(this, false, true);
        customShareBoard.setInfo(mInfo);

        String mImgUrl = mInfo.getImg();
        String url = mInfo.getUrl();
        String mTitle = mInfo.getTitle();
        String mRecommendation = mInfo.getIntro();
        // An empty intro is shared as "暂无说明" so the share text is never blank.
        if (TextUtils.isEmpty(mRecommendation)) {
            mRecommendation = "暂无说明";
        }
        customShareBoard.setSharecontent(url, mImgUrl, mTitle, mRecommendation);
//        首先判断是否显示H5页面
        if ("1".equals(mInfo.getApp_show()) && !AccountManager.getInstance().getForceShowH5()) {
            //验证权限
            if (!mInfo.isGoods_access_permissions()) {
                // Without access permission the native views are never filled; onDenyGoodsAccess
                // replaces them with an error hint.
                onDenyGoodsAccess(mInfo);
                return;
            }
            //不显示H5  需要改变标题栏显示规则
            titleAutoChanged = false;
            CommonStatusBar.setStatusBarByTransparent(this, true);
            getBaseActionBar().getTvTitle().setText(info.getTitle());
            ((TextView) findViewById(R.id.c_title)).setText(info.getTitle());
            // The title text is set now but stays hidden until the scroll listener passes the 0.3
            // threshold.
            findViewById(R.id.c_title).setVisibility(View.INVISIBLE);
            setBanner(info.getImgs());
            tvGoodsName.setText(info.getTitle());
            tvPrice.setText(info.getPrice());
            txtNormalPrice.setText("￥" + info.getPrice());
            // Adds strike-through to the normal price; the next line gives txtPrevPrice the same
            // flags.
            txtNormalPrice.setPaintFlags(txtNormalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            txtPrevPrice.setPaintFlags(txtNormalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            if (TextUtils.isEmpty(info.getOriginal_price())) {
                txtPrevPrice.setVisibility(View.INVISIBLE);
            } else {
                try {
                    // original_price is parsed as a double. "59.00" shows "原价59.00", while "0", a
                    // negative value or text such as "abc" (whose NumberFormatException is caught)
                    // hides the view.
                    if (Double.valueOf(info.getOriginal_price()) > 0) {
                        txtPrevPrice.setVisibility(View.VISIBLE);
                        // Replaces the paint flags with strike-through alone.
                        txtPrevPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        txtPrevPrice.setText("原价" + info.getOriginal_price());
                    } else {
                        txtPrevPrice.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    txtPrevPrice.setVisibility(View.INVISIBLE);
                }
            }
//        运费
            txtDeliveryPrice.setText("运费￥" + info.getPostage());
//        库存
            txtStock.setText("库存" + info.getStock());
//        销量
            txtSalesVolume.setText("销量" + info.getTotal_csale());
//        商品参数
            if (mInfo.getGoods_props() == null || mInfo.getGoods_props().size() == 0) {
                txtGoodsParams.setVisibility(View.GONE);
            } else {
                txtGoodsParams.setVisibility(View.VISIBLE);
            }
//        服务
            if (info.getGoods_label() == null || info.getGoods_label().size() == 0) {
                llService.setVisibility(View.GONE);
            } else {
                llService.setVisibility(View.VISIBLE);
                mTagAdapter.setData(info.getGoods_label());
            }
//        商品优惠信息
            if (info.getDiscount_info() == null || info.getDiscount_info().size() == 0) {
                llcx.setVisibility(View.GONE);
            } else {
                llcx.setVisibility(View.VISIBLE);
                mDiscountAdapter.setData(info.getDiscount_info());
            }
            //包邮
            if (info.getFee_postage() == null || info.getFee_postage().size() == 0) {
                llmby.setVisibility(View.GONE);
            } else {
                llmby.setVisibility(View.VISIBLE);
                mFeePostAdapter.setData(info.getFee_postage());
            }

//        评论
            if (mInfo.getComment() == null || mInfo.getComment().getComment_list() == null || mInfo.getComment().getComment_list().size() == 0) {
                llGoodsComment.setVisibility(View.GONE);
            } else {
                llGoodsComment.setVisibility(View.VISIBLE);
                tvCommentNum.setText("商品评价(" + info.getComment().getComment_count() + ")");
                mCommentAdapter.refreshData(info.getComment().getComment_list());
            }
//        会员
            if ("0".equals(info.getVip())) {
                llVip.setVisibility(View.GONE);
                txtNormalPrice.setVisibility(View.GONE);
                tvPrice.setText(info.getPrice());//显示原价
            } else {
                tv_vip_discount.setText("享受会员" + info.getVip_discount() + "折");
                llVip.setVisibility(View.VISIBLE);
                txtNormalPrice.setVisibility(View.VISIBLE);
                tvPrice.setText(info.getVip_price());//显示会员价
            }
//        复购商品
            if ("0".equals(info.getRepurchase())) {
                llRepurchase.setVisibility(View.GONE);
            } else {
                tv_repurchase_discount.setText("复购价" + info.getRepurchase_price() + "元");
                tvPrice.setText(info.getRepurchase_price());//显示复购价
                llRepurchase.setVisibility(View.VISIBLE);
            }
            // The detail HTML is wrapped before loading. On SDK above 19 a style forces images to
            // full width; older versions get only a viewport meta tag.
            String component_data = mInfo.getComponent_data();
            if (!TextUtils.isEmpty(component_data)) {
                findViewById(R.id.ll_detail_h5).setVisibility(View.VISIBLE);
                secondWebview.setVerticalScrollBarEnabled(false);
                WebSettings settings = secondWebview.getSettings();
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                String html;
                if (Build.VERSION.SDK_INT > 19) {
                    html = "<!DOCTYPE HTML><html><head><style>img{ max-width:100%;width:100%;max-height:100%;height:100%;}</style></head><body>" + component_data + "</body></html>";
                } else {
                    html = "<meta id=\"viewport\" name=\"viewport\" content=\"width=device-width,initial-scale=1.0,minimum-scale=1.0,maximum-scale=1.0\">" + component_data;
                }
                // A null base URL means no page origin is set for relative links.
                secondWebview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            } else {
                findViewById(R.id.ll_detail_h5).setVisibility(View.GONE);
            }
            llWeb.setVisibility(View.GONE);
            llPrimary.setVisibility(View.VISIBLE);
            // Posted to the handler so the bottom bar becomes visible on a later pass of the
            // message loop, after this layout work.
            getHandler().post(() -> findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE));
        } else {
            // Web-layout branch: the native container is hidden and titleAutoChanged is set to
            // true.
            setStatusBar();
            llWeb.setVisibility(View.VISIBLE);
            llPrimary.setVisibility(View.GONE);
            titleAutoChanged = true;
        }
    }

    /**
     * Keeps the primary container visible but hides its scroll content, the bottom bar and the
     * share icon, leaving the no-permission hint.
     */
    @Override
    public void onDenyGoodsAccess(GoodsInfo info) {
        showErrorHintView(R.mipmap.ic_no_data, "您没有权限查看此商品");
        llWeb.setVisibility(View.GONE);
        llPrimary.setVisibility(View.VISIBLE);
        findViewById(R.id.scroll).setVisibility(View.GONE);
        findViewById(R.id.ll_bottom).setVisibility(View.GONE);
        findViewById(R.id.c_right_icon).setVisibility(View.GONE);
    }

    @Override
    public void onReqStop() {

    }

    /**
     * Packs the SKU JSON, the stored purchase type and is_sku into the spec dialog's arguments.
     * Any non-empty threshold is sent as "1"; for example "2" also becomes "1".
     */
    @Override
    public void showGoodsSKU(String sku) {
        SpecFragment specFragment = new SpecFragment();
        Bundle bundle = new Bundle();
        bundle.putString("js_product", sku);
        bundle.putInt("type", type);
        bundle.putString("isSku", mInfo.getIs_sku());
        if (!TextUtils.isEmpty(threshold)) {
            bundle.putString("threshold", "1");
        }
        specFragment.setArguments(bundle);
        specFragment.show(getSupportFragmentManager(), null);
    }

    /**
     * Opens the confirm-order web page for the new order id through a JumpEvent.
     */
    @Override
    public void onSettlementSuccess(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putInt(JumpEvent.KEY_WEB_UEL, JumpEvent.DATA_CONFIRM_ORDER_URL);
        bundle.putString(JumpEvent.PARAM_WEB_ORDER_ID, orderId);
        bundle.putString("param_title", "确认订单");
        EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_WebActivity, bundle));
    }

    /**
     * Shows the error view for the given code inside viewErrParent.
     */
    @Override
    public void onGetFail(int code, String msg) {
        viewErrParent.setVisibility(View.VISIBLE);
        getErrorHintView().showErrorHintView(viewErrParent, code);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Pager adapter for the banner. It precomputes every image URL so a tap can hand the full set
     * to the image viewer.
     */
    private class ViewPageAdapter extends InfinitePagerAdapter {
        String[] urls;
        List<GoodsInfo.ImgsBean> listAdvertDate;

        public ViewPageAdapter(List<GoodsInfo.ImgsBean> listAdvertDate) {
            this.listAdvertDate = listAdvertDate;
            if (listAdvertDate != null) {
                // urls keeps the same order as the list, so a page position is also its index in
                // urls.
                urls = new String[listAdvertDate.size()];
                int i = 0;
                for (GoodsInfo.ImgsBean data : this.listAdvertDate) {
                    urls[i] = BaseURLConstant.parseImageUrl(data.getImg());
                    i++;
                }
            }
        }

        @Override
        public int getItemCount() {
            // setBanner never builds this adapter with a null list, so size() is safe here.
            return listAdvertDate.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup container) {
            // An empty image list produces no page view.
            if (listAdvertDate.size() == 0) {
                return null;
            }
            // Inflated without a parent; the pager adds the view itself.
            SimpleDraweeView banner = (SimpleDraweeView) LayoutInflater.from(container.getContext()).inflate(R.layout.banner, null);
            banner.setImageURI(BaseURLConstant.parseImageUrl(listAdvertDate.get(position).getImg()));
            banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppTools.isFastDoubleClick()) {
                        return;
                    }
                    // Opens the viewer at the tapped page with all banner URLs, not just the
                    // tapped one.
                    if (urls != null && urls.length > 0) {
                        Intent intent = new Intent(GoodsInfoActivity.this, PicViewerActivity.class);
                        intent.putExtra("IMAGE_ARRAY", urls);
                        intent.putExtra("POSITION", position);
                        startActivity(intent);
                    }
                }
            });
            return banner;
        }
    }

    @Override
    public void onPictureLongPress(ImageView v, String pictureUrl, int pictureIndex) {

    }

    @Override
    public void onThumbPictureClick(ImageView imageView, List<ImageView> showImageViewList, List<String> showUrls) {
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Tells EventBus subscribers which goods is being viewed. The url argument is the inherited
     * field, not the goods URL read locally in onGetGoodsInfo.
     */
    private void updateReadGoodsForKst(GoodsInfo data) {
        if (data == null) {
            return;
        }
        EventBus.getDefault().post(new ReadingGoodsEvent(data.getId(), data.getTitle(), data.getPrice(), data.getImg(), url, data.getDescription()));

    }

    @Override
    protected InterceptStrategy getInterceptStrategy() {
        return null;
    }

    @Override
    protected JumpStrategy getJumpStrategy() {
        return null;
    }
}
