/*
 * Dialog that parses the withdrawMethods argument with fastjson into WithdrawMethod objects and
 * lists them through WithdrawMethodAdapter, with itself as the click listener. A tap first writes
 * that method's values into the BankCardManager singleton, then closes the dialog, then posts the
 * event. Because of that order, any subscriber that reads BankCardManager when the event arrives
 * sees the values just chosen.
 */
package com.velritia.rrdcustomize.account.view.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.velritia.rrdcommon.base.view.fragment.BaseDialogFragment;
import com.velritia.rrdcommon.business.withdraw.model.BankCardManager;
import com.velritia.rrdcommon.business.withdraw.model.WithdrawMethod;
import com.velritia.rrdcommon.event.WithdrawMethodSelectedEvent;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.view.adapter.WithdrawMethodAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择提现方式：参数 withdrawMethods 为提现方式列表的 JSON。选中后把银行卡方式的类型、手续费、个税存入
 * BankCardManager，再发出 WithdrawMethodSelectedEvent
 */
public class WithdrawMethodFragment extends BaseDialogFragment implements WithdrawMethodAdapter.OnMethodClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdraw_method;
    }

    @Override
    protected void initView() {
        super.initView();
        RecyclerView listMethod = getView().findViewById(R.id.list_method);
        listMethod.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The withdrawMethods argument must be present; the parsed list goes to the adapter as is,
        // and this fragment serves as the required non-null listener.
        listMethod.setAdapter(new WithdrawMethodAdapter(
                JSON.parseArray(getArguments().getString("withdrawMethods"), WithdrawMethod.class), this));
    }

    @Override
    public void onMethodClick(WithdrawMethod method) {
        // All three setters run before the event is posted, so listeners never see a half-updated
        // manager.
        BankCardManager.getInstance().setMethodType(method.getMethod_type());
        BankCardManager.getInstance().setWithdrawFee(method.getWithdraw_fee());
        BankCardManager.getInstance().setWithdrawTax(method.getWithdraw_tax());
        // The dialog is dismissed before the event goes out; the event carries only the method's
        // type.
        dismiss();
        EventBus.getDefault().post(new WithdrawMethodSelectedEvent(method.getType()));
    }
}
