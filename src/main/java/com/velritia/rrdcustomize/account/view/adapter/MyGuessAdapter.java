/*
 * Fills the rows of a guess list from MyGuess items, using the holder below, whose fields
 * ButterKnife binds from item_my_guess. refresh replaces the data and records the time in epoch
 * seconds. ezOnBindViewHolder later subtracts the seconds elapsed since then from each item's
 * remaining time, so the countdown text changes only when a row is bound again. Each bind also
 * restyles the status text and the action button by the item's guess status, and wires both the
 * row and the button to open the item's detail page in WebActivity.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.DateUtil;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.MyGuess;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * describe:竞猜adapter
 */

public class MyGuessAdapter extends EZRecyclerView.EZAdapter<MyGuess, MyGuessAdapter.MyGuessHolder> {
    /**
     * 刷新竞猜状态时间戳
     */
    private long secondStamp;

    @Override
    public void refresh(List<MyGuess> objectArray) {
        super.refresh(objectArray);
        // The stamp is taken after the data is replaced, so every item's remaining time in this
        // list counts from this moment. For example, an item with 3600 seconds left that is bound
        // 90 seconds later shows 3510.
        secondStamp = System.currentTimeMillis() / 1000;
    }

    /**
     * Exposes the same base second so that outside code can repeat the elapsed-time subtraction
     * done in ezOnBindViewHolder.
     */
    public long getSecondStamp() {
        return secondStamp;
    }

    @Override
    public MyGuessHolder ezOnCreateViewHolder(ViewGroup parent, int viewType, Context mContext) {
        return new MyGuessHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_guess, parent, false));
    }

    @Override
    public void ezOnBindViewHolder(MyGuessHolder holder, int position, final Context mContext, final MyGuess obj) {
        holder.tvGuessCount.setText(obj.getCstGuessCount());

        holder.tvGuessStatus.setText(obj.getCstGuessStatus());

        holder.sdvPhoto.setImageURI(Uri.parse(obj.getCstPhotoUrl()));

        holder.tvName.setText(obj.getCstName());

        holder.tvPrice.setText(obj.getCstPrice());

        holder.tvOriginPrice.setText(obj.getCstOriginPrice());

        // The styles depend on the status string. A status outside 1 to 4 leaves these views
        // unchanged, and a null status makes the string switch throw NullPointerException.
        switch (obj.getGuess_status()) {
            // Statuses 1 and 4 share the gray-bordered button and differ only in its label. Status
            // 2 uses the red button with white text.
            case "1":
                holder.tvGuessStatus.setTextColor(AppTools.getColor(R.color.gray_font_color));
                holder.tvCountDown.setVisibility(View.GONE);
                holder.bSeeRet.setVisibility(View.VISIBLE);
                holder.bSeeRet.setBackgroundResource(R.drawable.bg_gray_border);
                holder.bSeeRet.setTextColor(AppTools.getColor(R.color.light_black));
                holder.bSeeRet.setText("查看结果");
                break;
            case "2":
                holder.tvGuessStatus.setTextColor(AppTools.getColor(R.color.gray_font_color));
                holder.tvCountDown.setVisibility(View.GONE);
                holder.bSeeRet.setVisibility(View.VISIBLE);
                holder.bSeeRet.setBackgroundResource(R.drawable.bg_red_btn);
                holder.bSeeRet.setTextColor(AppTools.getColor(R.color.white));
                holder.bSeeRet.setText("我要竞猜");
                break;
            case "3":
                holder.tvGuessStatus.setTextColor(AppTools.getColor(R.color.red));
                holder.tvCountDown.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the button's space in the layout while the
                // countdown shows.
                holder.bSeeRet.setVisibility(View.INVISIBLE);
                // For example, an item with a remaining time of 120 at refresh that is bound 200
                // seconds later gives -80, which takes the expired branch.
                long secondsLeft = obj.getCstRemainingTime() - (System.currentTimeMillis() / 1000 - secondStamp);
                if (secondsLeft <= 0) {
                    holder.tvCountDown.setText("订单已过期");
                } else {
                    holder.tvCountDown.setText("剩余" + DateUtil.secondToTime(secondsLeft) + " 订单过期");
                }
                break;
            case "4":
                holder.tvGuessStatus.setTextColor(AppTools.getColor(R.color.red));
                holder.tvCountDown.setVisibility(View.GONE);
                holder.bSeeRet.setVisibility(View.VISIBLE);
                holder.bSeeRet.setBackgroundResource(R.drawable.bg_gray_border);
                holder.bSeeRet.setTextColor(AppTools.getColor(R.color.light_black));
                holder.bSeeRet.setText("订单详情");
                break;
            default:
                break;
        }
        // The listeners are set on every bind so that a recycled holder opens the item it now
        // shows. Both the row and the button start the same WebActivity page with sharing turned
        // off.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When AppTools.isFastDoubleClick reports true, the tap is ignored and no page
                // starts.
                if (AppTools.isFastDoubleClick())return;
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("param_url", obj.getDetail_url());
                intent.putExtra("param_support_share", false);
                intent.putExtra("param_title", "竞猜");
                mContext.startActivity(intent);
            }
        });
        holder.bSeeRet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppTools.isFastDoubleClick())return;
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("param_url", obj.getDetail_url());
                intent.putExtra("param_support_share", false);
                intent.putExtra("param_title", "竞猜");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Holds the row's views. The constructor passes itself to ButterKnife, which fills the
     * annotated fields through the matching binding class before the adapter binds any data.
     */
    public class MyGuessHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_guess_count)
        TextView tvGuessCount;
        @BindView(R.id.tv_guess_status)
        TextView tvGuessStatus;
        @BindView(R.id.sdv_photo)
        SimpleDraweeView sdvPhoto;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_origin_price)
        TextView tvOriginPrice;
        @BindView(R.id.tv_count_down)
        public TextView tvCountDown;
        @BindView(R.id.b_see_ret)
        Button bSeeRet;

        MyGuessHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
