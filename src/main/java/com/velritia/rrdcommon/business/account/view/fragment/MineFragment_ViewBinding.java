/*
 * Binds the views of the account page layout into MineFragment fields and routes their clicks to
 * the fragment's handler methods, then undoes both in unbind. The constructor looks up each view
 * by id under source and casts it to the field's type. For each clickable view, it also keeps the
 * view in a field of its own so unbind can later detach the listener. The target reference is the
 * shared state: the constructor sets it and the first unbind clears it, so a second unbind throws.
 * Each listener captures the fragment, so until unbind runs, the bound views keep the fragment
 * reachable.
 */
package com.velritia.rrdcommon.business.account.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.facebook.drawee.view.SimpleDraweeView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * The fragment receiving the views; it is null after unbind, which is how unbind detects a
     * repeated call.
     */
    private MineFragment target;

    /**
     * Each of these fields keeps one view that got a click listener, so unbind can remove it
     * later; several of these views, such as settings and the order entries, are held in no
     * fragment field.
     */
    private View imgAccountHeadView;
    private View txtNameView;
    private View txtUserTypeView;
    private View txtSignView;
    private View txtGameView;
    private View llBalanceView;
    private View llSugarView;
    private View txtSettingsView;
    private View llIntegralView;
    private View llCardsView;
    private View txtAllOrderView;
    private View llWaitPayView;
    private View llWaitSendView;
    private View llWaitAcceptView;
    private View llCompleteView;
    private View llPaybackView;

    /**
     * source is the root view searched for every id below; a missing id or a wrong view type
     * throws here, so the layout must hold all of them.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, with this description in its message,
        // when img_account_head is absent from source, so a mismatched layout fails at bind time
        // instead of on first click.
        view = Utils.findRequiredView(source, R.id.img_account_head, "field 'imgAccountHead' and method 'toVipCard'");
        // castView checks the found view against SimpleDraweeView and throws if the layout
        // declares another type.
        target.imgAccountHead = Utils.castView(view, R.id.img_account_head, "field 'imgAccountHead'", SimpleDraweeView.class);
        imgAccountHeadView = view;
        // DebouncingOnClickListener drops clicks that arrive before its re-enable runnable has run
        // on the main thread, so a rapid double tap calls toVipCard once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toVipCard();
            }
        });
        // The avatar, name and user-type views all call toVipCard, so a tap on any of the three
        // leads to the same handler.
        view = Utils.findRequiredView(source, R.id.txt_name, "field 'txtName' and method 'toVipCard'");
        target.txtName = Utils.castView(view, R.id.txt_name, "field 'txtName'", TextView.class);
        txtNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toVipCard();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_user_type, "field 'txtUserType' and method 'toVipCard'");
        target.txtUserType = Utils.castView(view, R.id.txt_user_type, "field 'txtUserType'", TextView.class);
        txtUserTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toVipCard();
            }
        });
        // The sign and game text views each get their own handler.
        view = Utils.findRequiredView(source, R.id.txt_sign, "field 'txtSign' and method 'toSign'");
        target.txtSign = Utils.castView(view, R.id.txt_sign, "field 'txtSign'", TextView.class);
        txtSignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toSign();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_game, "field 'txtGame' and method 'toGame'");
        target.txtGame = Utils.castView(view, R.id.txt_game, "field 'txtGame'", TextView.class);
        txtGameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toGame();
            }
        });
        // Views that only display data are found and cast in one call and not kept here, because
        // unbind has no listener to remove from them.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayoutWrapper.class);
        target.txtWaitPay = Utils.findRequiredViewAsType(source, R.id.txt_wait_pay, "field 'txtWaitPay'", TextView.class);
        target.txtWaitSend = Utils.findRequiredViewAsType(source, R.id.txt_wait_send, "field 'txtWaitSend'", TextView.class);
        target.txtWaitAccept = Utils.findRequiredViewAsType(source, R.id.txt_wait_accept, "field 'txtWaitAccept'", TextView.class);
        // Field names do not follow the ids here: txt_complete binds txtWaitComplete and
        // txt_payback binds txtRefund, so a rename must match both the layout id and the fragment
        // field.
        target.txtWaitComplete = Utils.findRequiredViewAsType(source, R.id.txt_complete, "field 'txtWaitComplete'", TextView.class);
        target.txtRefund = Utils.findRequiredViewAsType(source, R.id.txt_payback, "field 'txtRefund'", TextView.class);
        target.funList = Utils.findRequiredViewAsType(source, R.id.list_func, "field 'funList'", RecyclerView.class);
        target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'txtBalance'", TextView.class);
        // The balance row is both stored in a fragment field and wired to toBalance.
        view = Utils.findRequiredView(source, R.id.ll_balance, "field 'llBalance' and method 'toBalance'");
        target.llBalance = Utils.castView(view, R.id.ll_balance, "field 'llBalance'", LinearLayout.class);
        llBalanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toBalance();
            }
        });
        target.txtIntegral = Utils.findRequiredViewAsType(source, R.id.txt_integral, "field 'txtIntegral'", TextView.class);
        target.txtVoucher = Utils.findRequiredViewAsType(source, R.id.txt_voucher, "field 'txtVoucher'", TextView.class);
        target.activityList = Utils.findRequiredViewAsType(source, R.id.list_activity, "field 'activityList'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", NestedScrollView.class);
        // ll_sugar is stored without a cast, so the fragment field takes the plain View; it still
        // gets a listener that calls toSugar.
        view = Utils.findRequiredView(source, R.id.ll_sugar, "field 'llSugar' and method 'toSugar'");
        target.llSugar = view;
        llSugarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toSugar();
            }
        });
        target.tvSugar = Utils.findRequiredViewAsType(source, R.id.txt_sugar, "field 'tvSugar'", TextView.class);
        // From here on, views are bound only for clicks: the fragment gets no field for them, so
        // the listener fields are the only references kept.
        view = Utils.findRequiredView(source, R.id.txt_settings, "method 'toSettings'");
        txtSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toSettings();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_integral, "method 'toIntegral'");
        llIntegralView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toIntegral();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cards, "method 'toCards'");
        llCardsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toCards();
            }
        });
        // The all-orders entry and the five status entries share onViewClicked and pass the
        // clicked view, so one handler receives all six and gets the tapped view as its argument.
        view = Utils.findRequiredView(source, R.id.txt_all_order, "method 'onViewClicked'");
        txtAllOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wait_pay, "method 'onViewClicked'");
        llWaitPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wait_send, "method 'onViewClicked'");
        llWaitSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wait_accept, "method 'onViewClicked'");
        llWaitAcceptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_complete, "method 'onViewClicked'");
        llCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_payback, "method 'onViewClicked'");
        llPaybackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the fragment's bound fields, then detaches and drops every stored listener view;
     * valid once per binding.
     */
    @Override
    public void unbind() {
        MineFragment target = this.target;
        // The first call nulls target, so any repeat throws here instead of touching fields that
        // were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these drops the fragment's references to the views of the old layout.
        target.imgAccountHead = null;
        target.txtName = null;
        target.txtUserType = null;
        target.txtSign = null;
        target.txtGame = null;
        target.refreshLayout = null;
        target.txtWaitPay = null;
        target.txtWaitSend = null;
        target.txtWaitAccept = null;
        target.txtWaitComplete = null;
        target.txtRefund = null;
        target.funList = null;
        target.txtBalance = null;
        target.llBalance = null;
        target.txtIntegral = null;
        target.txtVoucher = null;
        target.activityList = null;
        target.scrollView = null;
        target.llSugar = null;
        target.tvSugar = null;

        // Each listener captures target, so removing it breaks the view's path back to the
        // fragment; the field is then nulled so this binding holds no view either.
        imgAccountHeadView.setOnClickListener(null);
        imgAccountHeadView = null;
        txtNameView.setOnClickListener(null);
        txtNameView = null;
        txtUserTypeView.setOnClickListener(null);
        txtUserTypeView = null;
        txtSignView.setOnClickListener(null);
        txtSignView = null;
        txtGameView.setOnClickListener(null);
        txtGameView = null;
        llBalanceView.setOnClickListener(null);
        llBalanceView = null;
        llSugarView.setOnClickListener(null);
        llSugarView = null;
        txtSettingsView.setOnClickListener(null);
        txtSettingsView = null;
        llIntegralView.setOnClickListener(null);
        llIntegralView = null;
        llCardsView.setOnClickListener(null);
        llCardsView = null;
        txtAllOrderView.setOnClickListener(null);
        txtAllOrderView = null;
        llWaitPayView.setOnClickListener(null);
        llWaitPayView = null;
        llWaitSendView.setOnClickListener(null);
        llWaitSendView = null;
        llWaitAcceptView.setOnClickListener(null);
        llWaitAcceptView = null;
        llCompleteView.setOnClickListener(null);
        llCompleteView = null;
        llPaybackView.setOnClickListener(null);
        llPaybackView = null;
    }
}
