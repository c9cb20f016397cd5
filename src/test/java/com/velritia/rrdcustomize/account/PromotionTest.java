/*
 * These tests cover the coupons screen, opened from the Mine tab's ll_cards entry, and the VIP
 * card screen, opened by JumpEvent 18, both as seed user 1. The card screen shows the selected
 * card's name, period with price, and discount, and tapping a card-type row switches every field.
 * Buying with the default payment shows a toast and starts nothing. After payment row 1 is picked,
 * buying opens a WebActivity with an inline HTML page.
 */
package com.velritia.rrdcustomize.account;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.activity.MyPromotionActivity;
import com.velritia.rrdcustomize.account.view.activity.VipCardActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.velritia.testsupport.AppTestRunner;
import com.velritia.testsupport.Flow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** G5-J28 coupons (Mine ll_cards, JumpEvent 17) and J30, J31, J36 the VIP card (Mine header, JumpEvent 18). */
@RunWith(AppTestRunner.class)
public class PromotionTest extends AccountScreens {

    /** Seed user 1 has 2 usable coupons and a gold card; the cards on sale are gold and diamond. */
    private View openAsCardHolder() {
        View tab = openMineTab();
        // The session switches to seed user 1 after the Mine tab opens, so both screens load that
        // user's coupons and card.
        Flow.signIn("13800000001");
        return tab;
    }

    @Test
    public void couponsListAndCountInTheTitle() {
        tap(openAsCardHolder().findViewById(com.velritia.rrdcommon.R.id.ll_cards));
        MyPromotionActivity coupons = next(main, MyPromotionActivity.class);
        // The window is laid out before the coupon list is counted, so its rows are bound.
        layout(coupons.getWindow().getDecorView());
        assertEquals(2, rows(coupons.findViewById(R.id.rv_my_coupon)));
        // The title carries the coupon count in parentheses, matching the 2 rows listed.
        assertEquals("代金券(2)", text(coupons.getWindow().getDecorView(), R.id.title));
    }

    @Test
    public void vipCardIsBoughtWithThePickedPayment() {
        openAsCardHolder();
        VipCardActivity vip = jump(18, VipCardActivity.class);
        View screen = vip.getWindow().getDecorView();
        assertEquals("金卡会员", text(screen, R.id.txt_card_name));
        assertEquals("1个月 ￥19.00", text(screen, R.id.txt_time));
        assertEquals("享受会员9.5折", text(screen, R.id.txt_card_discount));
        // Card-type row 1 is the diamond card. Tapping it replaces the name, description and
        // period with price on the same screen.
        tap(row(vip.findViewById(R.id.list_card_type), 1));
        assertEquals("钻石会员", text(screen, R.id.txt_card_name));
        assertEquals("全场商品8.8折，每月一张包邮券", text(screen, R.id.txt_card_desc));
        assertEquals("12个月 ￥399.00", text(screen, R.id.txt_time));

        tap(vip, R.id.btn_buy_card);
        // With the default payment, the purchase stops at this toast and no page starts.
        assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());
        RecyclerView payments = vip.findViewById(R.id.list_pay_type);
        // Picking payment row 1 changes the purchase path: buying then opens a WebActivity whose
        // address is an inline data:text/html page.
        tap(row(payments, 1));
        tap(vip, R.id.btn_buy_card);
        assertTrue(started(vip, WebActivity.class).getStringExtra("param_url").startsWith("data:text/html"));
    }
}
