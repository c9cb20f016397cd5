/*
 * Feeds a RecyclerView with sub-team members, one inflated row per entry, showing name, avatar,
 * contribution amount and level name. Rows are grouped by level id: after every data change the
 * start index of each run of equal level ids is recomputed, and only rows at those indices show
 * the group header layout. setData replaces the list and addData appends to it, and both go
 * through the same refresh path.
 */
package com.velritia.rrdcustomize.account.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.account.model.SubTeam;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class SubTeamListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SubTeam> mDatas = new ArrayList<>();  // 获取的数据源

    // group位置
    private List<Integer> groupPosition = new ArrayList<>();

    public void setData(List<SubTeam> list) {
        mDatas.clear();
        addData(list);
    }

    public void addData(List<SubTeam> list) {
        if (list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
        handleGroupData();
    }

    /**
     * Walks mDatas once, comparing each level id with the one before it and recording i whenever
     * they differ. For level ids A, A, B, A the result is 0, 2, 3, because only adjacent equal ids
     * share a group, so a level that appears again later gets a second header.
     */
    private void handleGroupData() {
        groupPosition.clear();
        if (mDatas != null && !mDatas.isEmpty()) {
            String groupId = "";
            for (int i = 0; i < mDatas.size(); i++) {
                String levelId = mDatas.get(i).getLevel_id();
                if (!levelId.equals(groupId)) {
                    groupPosition.add(i);
                }
                groupId = levelId;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_team_list, parent, false);
        return new SubTeamListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed, leaving that row partly filled
        // rather than stopping the list.
        try {
            bindItemView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void bindItemView(RecyclerView.ViewHolder holder, int position) {
        // Marks every holder as not recyclable, so each bound row keeps its own views instead of
        // being reused for another position.
        holder.setIsRecyclable(false);
        if (holder instanceof SubTeamListViewHolder) {
            SubTeamListViewHolder viewHolder = (SubTeamListViewHolder) holder;
            SubTeam teamBean = mDatas.get(position);

            viewHolder.txtName.setText(teamBean.getNickname());
            viewHolder.imgAccountHead.setImageURI(URLConstant.parseImageUrl(teamBean.getAvatar()));
            viewHolder.txtContribution.setText("￥" + teamBean.getTribute_bonus());
            viewHolder.txtRole.setText(teamBean.getLevel_name());

            // Only the first row of each level run shows llGroup.
            if (isGroupPosition(position)) {
                viewHolder.llGroup.setVisibility(View.VISIBLE);
            } else {
                viewHolder.llGroup.setVisibility(View.GONE);
            }
        }
    }

    private boolean isGroupPosition(int postion) {
        for (Integer integer : groupPosition) {
            if (integer == postion) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class SubTeamListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_account_head)
        SimpleDraweeView imgAccountHead;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_con)
        TextView txtContribution;
        @BindView(R.id.txt_role)
        TextView txtRole;
        @BindView(R.id.ll_group)
        LinearLayout llGroup;

        SubTeamListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
