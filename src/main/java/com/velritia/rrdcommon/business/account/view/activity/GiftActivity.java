/*
 * Shows a gift image full screen and closes on any tap of the root. The gift comes from the
 * gift_info extra, or else from the gift stored in AccountManager. With neither, the image is left
 * as the layout sets it.
 */
package com.velritia.rrdcommon.business.account.view.activity;

import android.content.Intent;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.model.GiftBean;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.constant.BaseURLConstant;

/**
 * 礼包页：显示 extra gift_info 中的礼包，没有时显示已保存的礼包；从首页悬浮图标打开时从点击位置放大
 */
public class GiftActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        GiftBean gift = (GiftBean) intent.getSerializableExtra("gift_info");
        if (gift == null) {
            gift = AccountManager.getInstance().getGift();
        }
        if (gift != null) {
            SimpleDraweeView imgGift = findViewById(R.id.img_gift);
            imgGift.setImageURI(BaseURLConstant.parseImageUrl(gift.getFlow_img()));
        }
        View root = findViewById(R.id.fl_gift);
        root.setOnClickListener(v -> finish());
        // Only callers that pass curX get the animation. The pivot is set before scaling from 0,
        // so the view grows from that point to full size over 300 ms. A missing curY reads as 0.
        if (intent.hasExtra("curX")) {
            root.setPivotX(intent.getFloatExtra("curX", 0));
            root.setPivotY(intent.getFloatExtra("curY", 0));
            root.setScaleX(0);
            root.setScaleY(0);
            root.animate().scaleX(1).scaleY(1).setDuration(300);
        }
    }
}
