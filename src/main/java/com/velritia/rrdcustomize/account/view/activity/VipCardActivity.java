/*
 * On open, the avatar and level come from the cached AccountInfo, and the presenter is asked for
 * the card list. When the cards arrive, the first card and its first duration are selected. Taps
 * on the card and duration lists update selectedCard and selectedMonth. buyCard checks these,
 * together with the pay type adapter's selection, before asking the presenter for an order.
 * onGetPayData passes the order to the WeChat API, while onGetPayDataAlipay opens the returned
 * HTML in WebActivity. A WeChat result event with code 0 ends in onPaySuccess, which posts a
 * ModifyUserInfoEvent and closes the screen.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.account.model.AccountInfo;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.ModifyUserInfoEvent;
import com.velritia.rrdcommon.event.WeChatPayResultEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.PayType;
import com.velritia.rrdcustomize.account.model.VipCard;
import com.velritia.rrdcustomize.account.model.VipCardOrder;
import com.velritia.rrdcustomize.account.presenter.BuyVipCardPresenter;
import com.velritia.rrdcustomize.account.view.Iview.IBuyVipCardView;
import com.velritia.rrdcustomize.account.view.adapter.CardTimeAdapter;
import com.velritia.rrdcustomize.account.view.adapter.CardTypeAdapter;
import com.velritia.rrdcustomize.account.view.adapter.PayTypeAdapter;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员卡: the user's card, the cards on sale with their durations and the payment types. Buying
 * creates an order and pays it through WeChat, or through the Alipay page.
 */
public class VipCardActivity extends BaseActivity<IBuyVipCardView, BuyVipCardPresenter> implements IBuyVipCardView {

    @BindView(R.id.txt_time)
    TextView mTxtCardTime;
    @BindView(R.id.img_account_head)
    SimpleDraweeView mImgHead;
    @BindView(R.id.txt_card_name)
    TextView mTxtCardName;
    @BindView(R.id.txt_card_type)
    TextView mTxtCardType;
    @BindView(R.id.txt_card_discount)
    TextView mTxtCardDiscount;
    @BindView(R.id.txt_desc_label)
    TextView txtDescLabel;
    @BindView(R.id.txt_card_desc)
    TextView txtCardDesc;
    @BindView(R.id.txt_tips)
    TextView txtTips;
    @BindView(R.id.view_card_bg)
    View cardBg;
    @BindView(R.id.btn_buy_card)
    Button btnVip;

    private CardTypeAdapter cardTypeAdapter = new CardTypeAdapter();
    private CardTimeAdapter cardTimeAdapter = new CardTimeAdapter();
    private PayTypeAdapter payTypeAdapter = new PayTypeAdapter();
    /**
     * Both selections stay null until the first card list arrives.
     */
    private VipCard selectedCard;
    private VipCard.MonthBean selectedMonth;

    @Override
    protected BuyVipCardPresenter createPresenter() {
        return new BuyVipCardPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_card;
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("会员卡");
        AccountInfo info = AccountManager.getInstance().getUserInfo();
        // Without cached info, the head image and the level keep the layout's defaults.
        if (info != null) {
            mImgHead.setImageURI(URLConstant.parseImageUrl(info.getAvatar()));
            // An empty level name shows "非会员".
            mTxtCardType.setText(StringUtil.isNotEmpty(info.getLevel_name()) ? info.getLevel_name() : "非会员");
        }
        cardTypeAdapter.setOnClickListener(new CardTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(VipCard card) {
                showCard(card);
            }
        });
        cardTimeAdapter.setOnClickListener(new CardTimeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(VipCard.MonthBean monthBean) {
                showMonth(monthBean);
            }
        });
        // The card and duration lists scroll sideways; the pay types are listed vertically.
        setList(R.id.list_card_type, cardTypeAdapter, LinearLayoutManager.HORIZONTAL);
        setList(R.id.list_card_time, cardTimeAdapter, LinearLayoutManager.HORIZONTAL);
        setList(R.id.list_pay_type, payTypeAdapter, LinearLayoutManager.VERTICAL);
        mPresenter.getVipCarList();
    }

    private void setList(int id, RecyclerView.Adapter adapter, int orientation) {
        RecyclerView list = findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this, orientation, false));
        list.setAdapter(adapter);
    }

    private void showCard(VipCard card) {
        selectedCard = card;
        mTxtCardName.setText(card.getLevel_name());
        mTxtCardDiscount.setText("享受会员" + card.getDiscount() + "折");
        txtCardDesc.setText(card.getDescription());
        cardTimeAdapter.refreshData(card.getMonths());
        // A card with no months clears selectedMonth, so buyCard then shows the prompt to choose a
        // card.
        showMonth(card.getMonths() == null || card.getMonths().isEmpty() ? null : card.getMonths().get(0));
    }

    private void showMonth(VipCard.MonthBean monthBean) {
        selectedMonth = monthBean;
        // For example, member_time 3 and price 99 give "3个月 ￥99". A null month clears the text.
        mTxtCardTime.setText(monthBean == null ? "" : monthBean.getMember_time() + "个月 ￥" + monthBean.getPrice());
    }

    @OnClick(R.id.btn_buy_card)
    void buyCard() {
        // Rapid repeat taps are dropped so that only one order request goes out.
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        PayType payType = payTypeAdapter.getSelected();
        // The card and duration are checked before the payment type, so their prompt comes first.
        if (selectedCard == null || selectedMonth == null) {
            BaseToast.showShort("请选择会员卡");
        } else if (payType == null) {
            BaseToast.showShort("请选择支付方式");
        } else {
            // The arguments are the card id, the pay type code, "1" and the duration id, in that
            // order.
            mPresenter.createVipCardOrder(selectedCard.getId(), payType.getCode(), "1", selectedMonth.getId());
        }
    }

    @Override
    public void onGetVipCardList(List<VipCard> cards) {
        cardTypeAdapter.setData(cards);
        // The first card is selected straight away, which also selects its first duration.
        showCard(cards.get(0));
    }

    @Override
    public void onGetPayType(List<PayType> payTypes) {
        payTypeAdapter.setData(payTypes);
    }

    @Override
    public void onPaySuccess() {
        BaseToast.showShort("开通成功");
        // The event goes to the default EventBus before the screen closes.
        EventBus.getDefault().post(new ModifyUserInfoEvent());
        finish();
    }

    @Override
    public void onGetPayDataAlipay(String html) {
        Intent intent = new Intent(this, WebActivity.class);
        // The HTML is URI-encoded into a data: URL, so the page comes from the string itself
        // rather than from a web address. For example, a space becomes %20.
        intent.putExtra("param_url", "data:text/html;charset=utf-8," + Uri.encode(html));
        intent.putExtra("param_title", "支付宝支付");
        // Sharing is turned off for the payment page.
        intent.putExtra("param_support_share", false);
        startActivity(intent);
    }

    @Override
    public void onGetPayData(VipCardOrder order) {
        // The WeChat API is created with the appid carried by the order.
        mPresenter.onWXPay(WXAPIFactory.createWXAPI(this, order.getAppid()), order);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // Only a result of 0 counts as paid. Any other result leaves the screen open with no
        // message.
        if (event instanceof WeChatPayResultEvent && ((WeChatPayResultEvent) event).getResult() == 0) {
            onPaySuccess();
        }
    }
}
