/*
 * Shows a user's tweet list in one of two modes, chosen by the constructor's type. Type 0 hides
 * the gold section, and any other value shows it and may offer an exchange button. Binding copies
 * MyTweet's display strings into the holder's views and, in the gold mode, routes exchange taps to
 * the given MyTweetPresenter. Tapping a row builds a detail URL from the tweet id, tMid and the
 * current account token, then opens MyTweetDetailActivity with it.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.MyTweet;
import com.velritia.rrdcustomize.account.presenter.MyTweetPresenter;
import com.velritia.rrdcustomize.account.view.activity.MyTweetDetailActivity;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 我的推文
 * 我的被推
 */
public class MyTweetAdapter extends EZRecyclerView.EZAdapter<MyTweet, MyTweetAdapter.MyTweetHolder> {

    /**
     * 0 selects the plain list. Every other value selects the gold mode, which also changes which
     * id a row tap sends.
     */
    private int type;
    /**
     * Receives exchange requests and is used only in the gold mode.
     */
    private MyTweetPresenter presenter;

    public MyTweetAdapter(int type, MyTweetPresenter presenter) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public MyTweetHolder ezOnCreateViewHolder(ViewGroup parent, int viewType, Context mContext) {
        return new MyTweetHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_tweet, parent, false));
    }

    @Override
    public void ezOnBindViewHolder(MyTweetHolder holder, int position, Context mContext, final MyTweet obj) {
        holder.sdvPhoto.setImageURI(Uri.parse(obj.getCstPhotoUrl()));
        holder.tvContent.setText(obj.getCstContent());
        holder.tvDate.setText(obj.getCstDate());
        // An empty or null push flag hides the label; otherwise the label shows the flag text.
        holder.tvPushedFlag.setVisibility(TextUtils.isEmpty(obj.getCstPushFlag()) ? View.GONE : View.VISIBLE);
        holder.tvPushedFlag.setText(obj.getCstPushFlag());
        holder.tvReadCount.setText(obj.getCstReadCount());
        holder.tvPraiseCount.setText(obj.getCstPraiseCount());
        holder.tvGoldCount.setText(obj.getCstGoldCount());

        if (type == 0) {
            holder.clGold.setVisibility(View.GONE);

        } else {
            holder.clGold.setVisibility(View.VISIBLE);
            holder.tvExchangeGold.setText(obj.getCstExchangeGold());
            holder.tvAvailableGold.setText(obj.getCstAvailableGold());

            // The button appears only when the available points parse to a positive number.
            // Otherwise it is hidden and its listener is removed.
            if (StringUtil.parseInt(obj.getAvailable_point()) > 0) {
                holder.tvAvailableGold.setVisibility(View.VISIBLE);
                holder.bExchange.setVisibility(View.VISIBLE);
                holder.bExchange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(AppTools.isFastDoubleClick()) return;
                        // Sends the tweet's own id, not its article id, even in this mode.
                        presenter.reqExchangeGold(obj.getId());
                    }
                });
            } else {
                holder.tvAvailableGold.setVisibility(View.GONE);
                holder.bExchange.setVisibility(View.GONE);
                holder.bExchange.setOnClickListener(null);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppTools.isFastDoubleClick()) return;
                Intent intent = new Intent(holder.itemView.getContext(), MyTweetDetailActivity.class);
                String token = AccountManager.getInstance().getToken();
                String category = obj.getCategory();
                String jump_url = obj.getJump_url();
                // Mode 0 opens by the tweet id, and the other mode by the article id. The chosen
                // id goes both into the extra and into the URL.
                String id = type == 0 ? obj.getId() : obj.getArticle_id();
                intent.putExtra("id", String.valueOf(id));
                intent.putExtra("pushed", type != 0);
                String originUrl = URLConstant.TWEET_DETAILS_URL + id + "?tMid=" + obj.getTMid() + "&token=" + token;
                // The jump URL replaces the built one only when category is exactly "1" and
                // jump_url is non-empty. For example, category "1" with an empty jump_url still
                // opens the built URL. origin_url always carries the built one.
                String url = TextUtils.isEmpty(jump_url) || !"1".equals(category) ? originUrl : jump_url;
                intent.putExtra("param_url", url);
                intent.putExtra("origin_url", originUrl);
                intent.putExtra("param_title", "推文详情");
                holder.itemView.getContext().startActivity(intent);
            }
        });
    }

    /**
     * ButterKnife.bind in the constructor fills these fields before any bind call reads them.
     */
    class MyTweetHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_photo)
        SimpleDraweeView sdvPhoto;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_pushed_flag)
        TextView tvPushedFlag;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.tv_praise_count)
        TextView tvPraiseCount;
        @BindView(R.id.tv_gold_count)
        TextView tvGoldCount;
        @BindView(R.id.cl_gold)
        View clGold;
        @BindView(R.id.tv_exchange_gold)
        TextView tvExchangeGold;
        @BindView(R.id.tv_available_gold)
        TextView tvAvailableGold;
        @BindView(R.id.b_exchange)
        Button bExchange;

        MyTweetHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
