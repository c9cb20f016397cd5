/*
 * Runs an offset-paged withdrawal record list. A refresh resets the offset to zero and loads from
 * the start; load-more asks for the next page from where the last one ended, and each successful
 * page moves the offset on by the records received. The activity hands its refresh layout, error
 * hint parent and adapter out through IBaseViewForList, and each callback stores the parsed page
 * in its inherited responseList field. Records stay raw JSONObject rows with no model class.
 */
package com.velritia.rrdcommon.business.withdraw.view.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.goods.model.BaseGoodsBiz;
import com.velritia.rrdcommon.net.callback.SimpleCallbackForList;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcommon.widget.refresh.IBaseViewForList;
import com.velritia.rrdcommon.widget.refresh.SmartRefreshLayoutWrapper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 提现记录：分页列表，每条显示说明、金额和时间（data.data 中的 memo、cash、created_at）
 */
public class WithdrawRecordListActivity extends BaseActivity implements IBaseViewForList {

    /**
     * Page size, sent as the limit and also given to the callback.
     */
    private static final int LIMIT = 10;

    private BaseGoodsBiz mBiz = new BaseGoodsBiz();
    private SmartRefreshLayoutWrapper refreshLayout;
    private View flErrorHint;
    private RecordAdapter adapter = new RecordAdapter();
    /**
     * Count of records already loaded, sent as the next request's offset; only refreshList resets
     * it.
     */
    private int offset;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_list;
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("提现记录");
        refreshLayout = findViewById(R.id.refresh_layout);
        flErrorHint = findViewById(R.id.fl_error_hint);
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // This activity is the listener passed in, so refresh and load-more land in refreshList
        // and loadList.
        refreshLayout.setupRefreshAndLoadListener(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void refreshList() {
        // Example with LIMIT 10: a refresh sends offset 0 and gets 10, load-more sends 10 and gets
        // 4, and the next load-more sends 14.
        offset = 0;
        request(true);
    }

    @Override
    public void loadList() {
        request(false);
    }

    private void request(boolean isRefresh) {
        // Automatic error hints are enabled only for refreshes, so only a failed refresh shows
        // one.
        SimpleCallbackForList callback = new SimpleCallbackForList(this) {
            @Override
            protected void onSuccessEnsureView(JSONObject result) {
                // Only an errcode of "0" counts; otherwise the offset stays put and a retry asks
                // for the same page.
                if ("0".equals(result.getString("errcode"))) {
                    responseList = JSON.parseArray(result.getJSONObject("data").getString("data"), JSONObject.class);
                    // A page that parses to null counts as zero records.
                    offset += responseList == null ? 0 : responseList.size();
                }
            }
        }.setAutoShowErrorHint(isRefresh);
        callback.setPageSize(LIMIT);
        mBiz.getWithdrawRecordList(String.valueOf(offset), String.valueOf(LIMIT), callback);
    }

    /**
     * The three getters below hand the list machinery the views it drives.
     */
    @Override
    public View getErrorHintParent() {
        return flErrorHint;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public EZRecyclerView.EZAdapter getEzAdapter() {
        return adapter;
    }

    /**
     * Uses the shared balance row layout, with the same withdrawal icon on every row.
     */
    static class RecordAdapter extends EZRecyclerView.EZAdapter<JSONObject, RecordHolder> {

        @Override
        public RecordHolder ezOnCreateViewHolder(ViewGroup parent, int viewType, Context context) {
            return new RecordHolder(LayoutInflater.from(context).inflate(R.layout.item_balance, parent, false));
        }

        @Override
        public void ezOnBindViewHolder(RecordHolder holder, int position, Context context, JSONObject record) {
            holder.imgBalance.setImageResource(R.mipmap.tixian);
            holder.txtName.setText(record.getString("memo"));
            // The cash string is formatted by StringUtil.parseAmountToStr before display.
            holder.txtAmount.setText(StringUtil.parseAmountToStr(record.getString("cash")));
            holder.txtTime.setText(record.getString("created_at"));
        }
    }

    /**
     * Looks up the four row views once per created row, so binding only sets their content.
     */
    static class RecordHolder extends RecyclerView.ViewHolder {
        ImageView imgBalance;
        TextView txtName;
        TextView txtAmount;
        TextView txtTime;

        RecordHolder(View view) {
            super(view);
            imgBalance = view.findViewById(R.id.img_balance);
            txtName = view.findViewById(R.id.txt_balance_name);
            txtAmount = view.findViewById(R.id.txt_balance_amount);
            txtTime = view.findViewById(R.id.txt_time);
        }
    }
}
