/*
 * Butter Knife binder for MyAuctionActivity. It assigns seven required views (the title-bar icons
 * and texts, the divider, the tab strip and the ViewPager) to the activity's fields, with no click
 * handling, and unbind nulls those same fields.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.PagerSlidingTabStrip;
import com.velritia.rrdcustomize.R;

public class MyAuctionActivity_ViewBinding implements Unbinder {
    private MyAuctionActivity target;

    public MyAuctionActivity_ViewBinding(MyAuctionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup also checks the view type and fails with the quoted field description if the id
     * is missing or the type does not match.
     */
    public MyAuctionActivity_ViewBinding(MyAuctionActivity target, View source) {
        this.target = target;

        target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", ImageView.class);
        target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", ImageView.class);
        target.pstsTab = Utils.findRequiredViewAsType(source, R.id.psts_tab, "field 'pstsTab'", PagerSlidingTabStrip.class);
        target.vpMyAction = Utils.findRequiredViewAsType(source, R.id.vp_my_action, "field 'vpMyAction'", ViewPager.class);
    }

    /**
     * Single use: clearing target first makes a second call throw instead of nulling fields twice.
     */
    @Override
    public void unbind() {
        MyAuctionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftIcon = null;
        target.rightIcon = null;
        target.rightText = null;
        target.title = null;
        target.divider = null;
        target.pstsTab = null;
        target.vpMyAction = null;
    }
}
