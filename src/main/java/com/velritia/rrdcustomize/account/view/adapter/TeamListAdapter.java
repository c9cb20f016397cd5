/*
 * Lists team members: setData copies the given members into the adapter's own list and redraws,
 * and onBindViewHolder fills each row's avatar, nickname and bonus from the member at its
 * position. The holder's three views are bound by ButterKnife from item_team_list.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.TeamMember;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队成员: avatar, nickname and the bonus each member brought.
 */
public class TeamListAdapter extends RecyclerView.Adapter<TeamListAdapter.TeamListViewHolder> {

    private List<TeamMember> mDatas = new ArrayList<>();

    /**
     * Replaces the list. A null list clears it.
     */
    public void setData(List<TeamMember> list) {
        // Cleared first so a new list replaces the old one instead of extending it; a null list
        // leaves it empty.
        mDatas.clear();
        if (list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public TeamListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TeamListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_list, parent, false));
    }

    @Override
    public void onBindViewHolder(TeamListViewHolder holder, int position) {
        TeamMember member = mDatas.get(position);
        holder.imgAccountHead.setImageURI(URLConstant.parseImageUrl(member.getAvatar()));
        holder.txtName.setText(member.getNickname());
        // The bonus text gets a "￥" prefix, so tribute_bonus "8.00" shows as "￥8.00".
        holder.txtContribution.setText("￥" + member.getTribute_bonus());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class TeamListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_account_head)
        SimpleDraweeView imgAccountHead;
        @BindView(R.id.txt_name)
        TextView txtName;
        /**
         * The txt_con view holds the bonus amount shown by onBindViewHolder.
         */
        @BindView(R.id.txt_con)
        TextView txtContribution;

        TeamListViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the row view; without this they stay null.
            ButterKnife.bind(this, view);
        }
    }
}
