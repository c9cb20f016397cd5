/*
 * Callback for the card list screen, which receives the reloaded cards after a change such as a
 * delete.
 */
package com.velritia.rrdcommon.business.withdraw.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.withdraw.model.CardBean;

import java.util.List;

public interface ICardListView extends IBaseView {

    void onGetCardList(List<CardBean> cardList);
}
