/*
 * Reads the order id from the launching intent and requests the order once, from initView. The
 * reply is mapped into a TeamOrderBean: its fields fill text views by id, and its goods feed the
 * adapter. The goods list gets its layout manager and adapter before the request, so it is ready
 * when the data arrives.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.TeamOrderBean;
import com.velritia.rrdcustomize.account.view.adapter.GoodsListAdapter;

/**
 * 团队订单详情 of the order in the "id" extra: number, state, bonus, time and goods.
 */
public class TeamOrderDetailActivity extends BaseActivity {

    /**
     * Indexed by the order's status. For example, status 1 shows "已结算".
     */
    private static final String[] STATES = {"待结算", "已结算", "已退单"};

    private GoodsListAdapter goodsListAdapter = new GoodsListAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_order_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("订单详情");
        RecyclerView list = findViewById(R.id.list_goods);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(goodsListAdapter);
        new AccountBiz().getTeamOrderDetail(getIntent().getStringExtra("id"), new SimpleCallback(this) {
            @Override
            protected void onSuccessEnsureView(JSONObject response) {
                TeamOrderBean order = JSON.toJavaObject(response.getJSONObject("data"), TeamOrderBean.class);
                setText(R.id.txt_order_num, order.getOrder_sn());
                // A status outside 0 to 2, such as 3 or -1, shows empty text instead of indexing
                // past the array.
                setText(R.id.txt_order_state, order.getStatus() >= 0 && order.getStatus() < STATES.length ? STATES[order.getStatus()] : "");
                // The bonus is shown with a yuan sign in front, for example "¥12.5" for a bonus of
                // 12.5.
                setText(R.id.txt_order_amount, "¥" + order.getShow_bonus());
                setText(R.id.txt_order_time, order.getCreated_at());
                goodsListAdapter.setData(order.getGoods());
            }
        });
    }

    /**
     * The view is cast to TextView, so every id passed in must be a TextView in this layout.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
