/*
 * Looks up the seventeen views of a discover post row by id, stores them on
 * DiscoverListViewHolder, and clears them on unbind. Each lookup throws an exception naming the
 * field when the row lacks that id or the view has another type, so the row passed in must carry
 * every id listed here. unbind may run once; after it, target is null and a second call throws
 * IllegalStateException.
 */
package com.velritia.rrdcommon.business.discover.view.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.ExpandableTextView;

public class DiscoverListAdapter$DiscoverListViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are set. It is null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private DiscoverListAdapter.DiscoverListViewHolder target;

  @UiThread
  public DiscoverListAdapter$DiscoverListViewHolder_ViewBinding(
      DiscoverListAdapter.DiscoverListViewHolder target, View source) {
    this.target = target;

    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.txtNickName = Utils.findRequiredViewAsType(source, R.id.txt_nick_name, "field 'txtNickName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.imgAction = Utils.findRequiredViewAsType(source, R.id.img_action, "field 'imgAction'", ImageView.class);
    // txtContent must be the custom ExpandableTextView, not a plain TextView, or the lookup fails.
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", ExpandableTextView.class);
    target.clipImgView = Utils.findRequiredViewAsType(source, R.id.clip_img_view, "field 'clipImgView'", ImageView.class);
    // longClickedContent is bound to id expandable_text, a different view from txtContent at
    // txt_content.
    target.longClickedContent = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'longClickedContent'", TextView.class);
    // The nested grid of post images, which DiscoverListAdapter later gives a
    // DiscoverImageAdapter.
    target.listImg = Utils.findRequiredViewAsType(source, R.id.list_img, "field 'listImg'", RecyclerView.class);
    // The goods block is looked up as a ConstraintLayout, so the row must declare it as one.
    target.llGoodsInfo = Utils.findRequiredViewAsType(source, R.id.ll_goods_info, "field 'llGoodsInfo'", ConstraintLayout.class);
    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
    target.txtGoodsDesc = Utils.findRequiredViewAsType(source, R.id.txt_goods_desc, "field 'txtGoodsDesc'", TextView.class);
    target.txtGoodsPrice = Utils.findRequiredViewAsType(source, R.id.txt_goods_price, "field 'txtGoodsPrice'", TextView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.txtPublishNum = Utils.findRequiredViewAsType(source, R.id.txt_publish_num, "field 'txtPublishNum'", TextView.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btnDownload'", Button.class);
    target.btnPublish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'btnPublish'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverListAdapter.DiscoverListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind throws instead of nulling the fields
    // again.
    this.target = null;

    // After these assignments the holder no longer references any of the row's views.
    target.imgHead = null;
    target.txtNickName = null;
    target.tvStatus = null;
    target.txtTime = null;
    target.imgAction = null;
    target.txtContent = null;
    target.clipImgView = null;
    target.longClickedContent = null;
    target.listImg = null;
    target.llGoodsInfo = null;
    target.imgGoods = null;
    target.txtGoodsDesc = null;
    target.txtGoodsPrice = null;
    target.imgShare = null;
    target.txtPublishNum = null;
    target.btnDownload = null;
    target.btnPublish = null;
  }
}
