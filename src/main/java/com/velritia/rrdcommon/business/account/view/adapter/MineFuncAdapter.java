/*
 * Lists the entries of the 我的 page from the adapter's own copy of the data, binding each icon and
 * name. A tap becomes a JumpEvent posted on the default EventBus, so the adapter never opens
 * screens itself. setData must run on the main thread because it calls notifyDataSetChanged.
 */
package com.velritia.rrdcommon.business.account.view.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.business.account.model.MineFunc;
import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.RrdDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的页面功能入口. A tap posts the entry's JumpEvent action, or opens its url as a web page
 * (action 20) when it has no action.
 */
public class MineFuncAdapter extends RecyclerView.Adapter<MineFuncAdapter.MineFuncViewHolder> {

    private List<MineFunc> mDatas = new ArrayList<>();

    /**
     * Replaces the entries. A null list clears them.
     */
    public void setData(List<MineFunc> list) {
        // The list is copied into mDatas, so later edits to the caller's list do not reach the
        // adapter until setData is called again.
        mDatas.clear();
        if (list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public MineFuncViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MineFuncViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_func, parent, false));
    }

    @Override
    public void onBindViewHolder(MineFuncViewHolder holder, int position) {
        final MineFunc func = mDatas.get(position);
        holder.imgFunc.setImageURI(BaseURLConstant.parseImageUrl(func.getIcon()));
        holder.txtFunc.setText(func.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap for which AppTools.isFastDoubleClick() returns true is ignored.
                if (AppTools.isFastDoubleClick()) {
                    return;
                }
                // An action that parses to 0 counts as no action. With an empty url the tap then
                // does nothing; otherwise it becomes the web page jump. For example, action "0"
                // with a url opens that url, while action "5" posts 5 and keeps the url, which may
                // be null, in the bundle.
                int action = StringUtil.parseInt(func.getAction());
                if (action == 0) {
                    if (TextUtils.isEmpty(func.getUrl())) {
                        return;
                    }
                    action = JumpEvent.ACTION_WebActivity;
                }
                // Every jump carries the same two keys, param_url and param_title, whatever the
                // action.
                Bundle bundle = new Bundle();
                bundle.putString("param_url", func.getUrl());
                bundle.putString("param_title", func.getName());
                EventBus.getDefault().post(new JumpEvent(action, bundle));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * ButterKnife binds the views through R2 ids in the constructor, so the fields are set before
     * any onBindViewHolder runs.
     */
    static class MineFuncViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.img_func)
        RrdDraweeView imgFunc;
        @BindView(R2.id.txt_func)
        TextView txtFunc;

        MineFuncViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
