/*
 * Shows tweeter center entries as cells laid out in rows of three through the EZRecyclerView
 * adapter base, which hands each bind the position, a Context and the entry. Each cell gets a
 * photo, title and description, and a tap routes by the entry's web URL to the discover screen,
 * the apply-goods screen or a web page. Divider images are toggled from the position so that lines
 * fall between cells.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.business.discover.view.activity.DiscoverActivity;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.ezrecyclerview.EZRecyclerView;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.TweeterCenter;
import com.velritia.rrdcustomize.account.view.activity.TweeterApplyGoodsActivity;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.regex.Pattern;

public class TweeterCenterAdapter extends EZRecyclerView.EZAdapter<TweeterCenter, TweeterCenterAdapter.TweeterCenterHolder> {

    @Override
    public TweeterCenterHolder ezOnCreateViewHolder(ViewGroup parent, int viewType, Context context) {
        return new TweeterCenterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tweeter_center, parent, false));
    }

    @Override
    public void ezOnBindViewHolder(TweeterCenterHolder viewHolder, int position, final Context context, final TweeterCenter tweeterCenter) {
        viewHolder.sdvPhoto.setImageURI(Uri.parse(tweeterCenter.getCstImageUrl()));
        viewHolder.tvContent.setText(tweeterCenter.getCstContent());
        viewHolder.tvDescription.setText(tweeterCenter.getCstDescription());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap arriving too soon after the last one is ignored.
                if(AppTools.isFastDoubleClick()){
                    return;
                }
                // Both checks need the whole URL to match, so it must end exactly in /discover or
                // /threshold/list; a trailing slash or query string falls through to the
                // WebActivity branch, which opens the URL with sharing off and a fixed title.
                if(isForward2Discover(tweeterCenter.getCstWebUrl())){
                    context.startActivity(new Intent(context, DiscoverActivity.class));
                }else if(isForward2Threshold(tweeterCenter.getCstWebUrl())){
                    context.startActivity(new Intent(context, TweeterApplyGoodsActivity.class));
                }else{
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("param_url", tweeterCenter.getCstWebUrl());
                    intent.putExtra("param_support_share", false);
                    intent.putExtra("param_title", "推客中心");
                    context.startActivity(intent);
                }
            }
        });
        // Hides the top divider only in the last, incomplete row. With 7 items, 7 % 3 is 1 and the
        // bound is 7 - 1 - 1 = 5, so only position 6 hides it; with 6 items the bound is 5 and no
        // position below 6 exceeds it, so every cell keeps its divider.
        if(position < getItemCount() && position > getItemCount()-getItemCount()%3-1){
            viewHolder.ivTopDivider.setVisibility(View.GONE);
        } else{
            viewHolder.ivTopDivider.setVisibility(View.VISIBLE);
        }

        // Side dividers show only for positions 1, 4, 7 and so on, the middle cell of each row of
        // three; for position 0, (0 - 1) % 3 is -1 in Java, so the first cell hides them.
        if((position-1)%3 == 0){
            viewHolder.ivLeftDivider.setVisibility(View.VISIBLE);
            viewHolder.ivRightDivider.setVisibility(View.VISIBLE);
        }else{
            viewHolder.ivLeftDivider.setVisibility(View.GONE);
            viewHolder.ivRightDivider.setVisibility(View.GONE);
        }
    }

    class TweeterCenterHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_top_divider)
        ImageView    ivTopDivider;
        @BindView(R.id.iv_left_divider)
        ImageView    ivLeftDivider;
        @BindView(R.id.iv_right_divider)
        ImageView    ivRightDivider;
        @BindView(R.id.iv_photo)
        SimpleDraweeView sdvPhoto;
        @BindView(R.id.tv_content)
        TextView         tvContent;
        @BindView(R.id.tv_description)
        TextView         tvDescription;

        public TweeterCenterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Pattern.matches compiles the regex on each call and anchors it to the whole string.
     */
    private boolean isForward2Threshold(String url){
        return Pattern.matches(".*/threshold/list", url);
    }
    private boolean isForward2Discover(String url){
        return Pattern.matches(".*/discover", url);
    }
}
