/*
 * Shows each cached search-history string as a clickable row, with the rows read from the list
 * kept by BaseRVAdapter. Tapping a row posts a SearchGoodsEvent carrying that row's text on the
 * default EventBus, so whichever subscriber listens can run the search.
 */
package com.velritia.rrdcommon.base.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.event.SearchGoodsEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.widget.adapter.BaseRVAdapter;

import org.greenrobot.eventbus.EventBus;

/** 搜索 搜索历史 适配器 */
public class SearchHistoryAdapter extends BaseRVAdapter<String, SearchHistoryAdapter.SearchHistoryHolder> {

  @Override
  public SearchHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new SearchHistoryHolder(
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_search_history, parent, false));
  }

  @Override
  public void onBindViewHolder(SearchHistoryHolder holder, final int position) {
    // tvName is filled by ButterKnife.bind in the holder constructor, so it is ready here.
    holder.tvName.setText(mList.get(position));
    holder.tvName.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Rapid repeat taps are dropped here before any event is posted.
        if (AppTools.isFastDoubleClick()) return;
        SearchGoodsEvent event = new SearchGoodsEvent(0);
        // The text is read from mList when the row is tapped, using the position captured when the
        // row was bound.
        event.setContent(mList.get(position));
        EventBus.getDefault().post(event);
      }
    });
  }

  class SearchHistoryHolder extends RecyclerView.ViewHolder {
    @BindView(R2.id.tv_name)
    TextView tvName;

    public SearchHistoryHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
