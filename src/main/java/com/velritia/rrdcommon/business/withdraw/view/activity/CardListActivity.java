/*
 * Shows the user's withdrawal bank cards in a RecyclerView and lets the user pick, add or delete
 * one. initView builds the adapter with this activity as its click listener. If the launching
 * intent has extras, it fills the list from BankCardManager's shared list and marks the card
 * passed under "current_card". A tap posts a ChooseCardEvent and closes the screen. A long press
 * confirms and then asks the presenter to delete the card. Presenter results arrive through
 * onGetCardList, and main-thread events either reload the list from BankCardManager or close the
 * screen.
 */
package com.velritia.rrdcommon.business.withdraw.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chinatelecom.dialoglibrary.listener.OnBtnClickL;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.withdraw.model.BankCardManager;
import com.velritia.rrdcommon.business.withdraw.model.CardBean;
import com.velritia.rrdcommon.business.withdraw.presenter.CardListPresenter;
import com.velritia.rrdcommon.business.withdraw.view.adapter.BankCardListAdapter;
import com.velritia.rrdcommon.business.withdraw.view.iview.ICardListView;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.ChooseCardEvent;
import com.velritia.rrdcommon.event.FinishCardListEvent;
import com.velritia.rrdcommon.event.RefreshCardEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.CommonDialogsInBase;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardListActivity extends BaseActivity<ICardListView, CardListPresenter>
        implements ICardListView, BankCardListAdapter.OnItemClickListener {

    /**
     * R2 ids are used in the annotations because annotation values need constants; the binding
     * class resolves the same views through R.id.
     */
    @BindView(R2.id.txt_card_name)
    TextView txtCardName;
    @BindView(R2.id.list_card)
    RecyclerView listCard;

    /**
     * Created in initView, so callbacks that use it must not run before initView.
     */
    private BankCardListAdapter cardListAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_list;
    }

    @Override
    protected CardListPresenter createPresenter() {
        return new CardListPresenter();
    }

    @Override
    protected void initView() {
        // The base setup runs first, before this screen builds its action bar and adapter.
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("提现银行卡");
        cardListAdapter = new BankCardListAdapter();
        cardListAdapter.setOnClickListener(this);
        listCard.setLayoutManager(new LinearLayoutManager(this));
        listCard.setAdapter(cardListAdapter);

        // 显示当前选择银行卡
        Bundle bundle = getIntent().getExtras();
        // With no extras, the adapter receives no data here; the list stays as the adapter starts
        // until onGetCardList or a RefreshCardEvent supplies cards.
        if (null != bundle) {
            cardListAdapter.refreshData(BankCardManager.getInstance().getCardList());
            // If "current_card" is absent, getSerializable yields null, and that null is passed to
            // setCardBean as is.
            CardBean cardBean = (CardBean) bundle.getSerializable("current_card");
            cardListAdapter.setCardBean(cardBean);
        }
    }

    @OnClick(R2.id.ll_add_card)
    void addCard() {
        // A second guard on top of the binder's debounced click listener; a rapid repeat tap
        // returns without opening AddCardActivity.
        if (AppTools.isFastDoubleClick()) {
            return;
        }

        startActivity(new Intent(this, AddCardActivity.class));
    }

    // ===== 实现ICardListView接口方法 =====

    @Override
    public void onGetCardList(List<CardBean> cardList) {
        // A null list and an empty list are both passed on as null, so the adapter handles one
        // no-data case.
        if (cardList != null && !cardList.isEmpty()) {
            cardListAdapter.refreshData(cardList);
        } else {
            cardListAdapter.refreshData(null);
        }
    }

    @Override
    public void onItemClick(CardBean cardBean) {
        // A null bean is ignored, leaving the screen open.
        if (null != cardBean) {
            // 通知到主界面
            EventBus.getDefault().post(new ChooseCardEvent(cardBean));
            finish();
        }
    }

    @Override
    public void onItemLongClick(final CardBean cardBean) {
        final CommonDialogsInBase commonDialogsInBase = new CommonDialogsInBase();
        // The dialog has no title and no first-button callback; only the supplied OnBtnClickL runs
        // the deletion. The adapter is not updated here.
        commonDialogsInBase.displayTwoBtnDialog(this, null, "取消", "确定", "确定删除该银行卡吗",
                null, new OnBtnClickL() {
                    @Override
                    public void onBtnClick(DialogInterface dialog) {
                        dialog.dismiss();
                        // The card's id is captured from the long-pressed bean at the time of the
                        // press.
                        mPresenter.deleteCard(cardBean.getId());
                    }
                });
    }

    /**
     * 消息订阅
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(BaseEvent event) {
        // Event types other than these two are ignored.
        if (event instanceof RefreshCardEvent) {
            // 重新刷新界面
            cardListAdapter.refreshData(BankCardManager.getInstance().getCardList());
        } else if (event instanceof FinishCardListEvent) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
