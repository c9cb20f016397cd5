/*
 * Connects the check icon, image and title of a search result row to a
 * SearchGoodsAdapter.ViewHolder. The constructor finds each view by id in the row's root view, and
 * unbind sets the three fields back to null so the holder no longer references them.
 */
package com.velritia.rrdcommon.business.discover.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class SearchGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SearchGoodsAdapter.ViewHolder target;

    public SearchGoodsAdapter$ViewHolder_ViewBinding(SearchGoodsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchGoodsAdapter.ViewHolder target = this.target;
        // Calling unbind twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCheck = null;
        target.ivImg = null;
        target.tvName = null;
    }
}
