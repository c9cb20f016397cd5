package com.velritia.rrdcommon.event;

import com.velritia.rrdcommon.business.withdraw.model.CardBean;

/**
 * Carries the bank card picked in the card list.
 */
public class ChooseCardEvent extends BaseEvent {

    private CardBean cardBean;

    public ChooseCardEvent(CardBean cardBean) {
        this.cardBean = cardBean;
    }

    public CardBean getCardBean() {
        return cardBean;
    }
}
