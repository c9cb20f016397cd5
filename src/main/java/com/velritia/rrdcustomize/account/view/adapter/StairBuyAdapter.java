/*
 * Shows stair-buy orders in an EZRecyclerView: the EZAdapter base passes each bind its StairBuy
 * and a context, and the row shows photo, title, price and status. The see-order button is the
 * only action; it opens WebActivity on the order's detail URL, with a guard against quick repeat
 * taps.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.StairBuy;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 阶梯团订单. The button opens the order page.
 */
public class StairBuyAdapter extends EZRecyclerView.EZAdapter<StairBuy, StairBuyAdapter.StairBuyHolder> {

    @Override
    public StairBuyHolder ezOnCreateViewHolder(ViewGroup parent, int viewType, Context context) {
        return new StairBuyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stair_buy, parent, false));
    }

    @Override
    public void ezOnBindViewHolder(StairBuyHolder holder, int position, final Context context, final StairBuy obj) {
        holder.sdvPhoto.setImageURI(URLConstant.parseImageUrl(obj.getImg()));
        holder.tvName.setText(obj.getTitle());
        holder.tvPrice.setText("￥" + obj.getPrice());
        holder.tvStatus.setText(obj.getStatus());
        holder.bSeeOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that AppTools.isFastDoubleClick reports as too quick is dropped, so one
                // press starts the page once.
                if (AppTools.isFastDoubleClick()) return;
                Intent intent = new Intent(context, WebActivity.class);
                // The page URL, a false share flag and the title 订单详情 are passed to WebActivity
                // under the param_ keys.
                intent.putExtra("param_url", obj.getDetail_url());
                intent.putExtra("param_support_share", false);
                intent.putExtra("param_title", "订单详情");
                context.startActivity(intent);
            }
        });
    }

    /**
     * Not static, so each holder keeps a reference to its enclosing adapter.
     */
    class StairBuyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_photo)
        SimpleDraweeView sdvPhoto;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.b_see_order)
        Button bSeeOrder;

        StairBuyHolder(View view) {
            super(view);
            // Fills the five @BindView fields from the item_stair_buy row.
            ButterKnife.bind(this, view);
        }
    }
}
