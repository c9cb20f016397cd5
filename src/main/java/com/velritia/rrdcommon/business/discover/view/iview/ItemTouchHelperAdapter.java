package com.velritia.rrdcommon.business.discover.view.iview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * What SimpleItemTouchHelperCallback asks of the adapter during a drag.
 */
public interface ItemTouchHelperAdapter {

    void onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

    void onItemDismiss(RecyclerView.ViewHolder source);

    void onItemSelect(RecyclerView.ViewHolder viewHolder);

    void onItemClear(RecyclerView.ViewHolder viewHolder);
}
