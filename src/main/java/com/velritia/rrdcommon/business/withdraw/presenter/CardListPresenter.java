/*
 * Handles card deletion for the card list screen. A delete by id, on success, triggers a fresh
 * fetch of the cards for the method type kept in BankCardManager, so the shown list stays in step
 * with the server. That fetch is started only from here, after a delete.
 */
package com.velritia.rrdcommon.business.withdraw.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.withdraw.model.BankCardManager;
import com.velritia.rrdcommon.business.withdraw.model.CardBean;
import com.velritia.rrdcommon.business.withdraw.model.WithdrawBiz;
import com.velritia.rrdcommon.business.withdraw.view.iview.ICardListView;
import com.velritia.rrdcommon.event.RefreshCardEvent;
import com.velritia.rrdcommon.net.callback.SimpleCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 银行卡列表：删除一张卡后重新获取列表
 */
public class CardListPresenter extends BasePresenter<ICardListView> {

    private WithdrawBiz withdrawBiz = new WithdrawBiz();

    public void deleteCard(String id) {
        withdrawBiz.deleteCard(id, new SimpleCallback(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject response) {
                // Reloads instead of removing the item locally, so the manager and other screens
                // get the server's list.
                getCardList();
            }
        }.setAutoShowErrorHint(false));
    }

    /**
     * The list goes to BankCardManager first, then RefreshCardEvent tells the withdraw screen.
     */
    private void getCardList() {
        // Fetched for BankCardManager's current method type, so the list belongs to the chosen
        // withdrawal method.
        withdrawBiz.getCardList(BankCardManager.getInstance().getMethodType(), new SimpleCallback(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject response) {
                // The cards sit in a nested array at data.data.
                List<CardBean> cardList = JSON.parseArray(response.getJSONObject("data").getString("data"), CardBean.class);
                BankCardManager.getInstance().setCardList(cardList);
                CardListPresenter.this.getView().onGetCardList(cardList);
                EventBus.getDefault().post(new RefreshCardEvent());
            }
        }.setAutoShowErrorHint(false));
    }
}
