/*
 * Binds DownloadSuccessActivity's views and wires its two click handlers. It fills llContent,
 * viewBg, imgOpen and the two QR tip TextViews on the activity. Clicks on view_bg and img_close
 * both go to close(), and clicks on img_open_wechat go to openWeXin(). Each clickable view is also
 * kept in a private field so unbind() can detach its listener. A missing or wrongly typed view
 * makes ButterKnife's Utils throw, using the quoted description in the message.
 */
package com.velritia.rrdcommon.business.discover.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;

public class DownloadSuccessActivity_ViewBinding implements Unbinder {
  private DownloadSuccessActivity target;

  private View viewBg;

  private View imgOpen;

  /**
   * img_close has no field on the activity; this reference exists only so unbind() can clear its
   * listener.
   */
  private View imgClose;

  @UiThread
  public DownloadSuccessActivity_ViewBinding(DownloadSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadSuccessActivity_ViewBinding(final DownloadSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // view_bg serves as both a bound field and a click target, hence the combined description.
    view = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg' and method 'close'");
    target.viewBg = view;
    viewBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_open_wechat, "field 'imgOpen' and method 'openWeXin'");
    // The raw view is cast to ImageView for the activity field. The untyped view is kept below
    // because only its listener matters.
    target.imgOpen = Utils.castView(view, R.id.img_open_wechat, "field 'imgOpen'", ImageView.class);
    imgOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openWeXin();
      }
    });
    target.tvGoodsQrTip = Utils.findRequiredViewAsType(source, R.id.tv_goods_qr_tip, "field 'tvGoodsQrTip'", TextView.class);
    target.tvArticleQrTip = Utils.findRequiredViewAsType(source, R.id.tv_article_qr_tip, "field 'tvArticleQrTip'", TextView.class);
    // img_close gives a second route into close(), the same one view_bg uses.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'close'");
    imgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadSuccessActivity target = this.target;
    // A repeated unbind() throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.viewBg = null;
    target.imgOpen = null;
    target.tvGoodsQrTip = null;
    target.tvArticleQrTip = null;

    // All three listeners are removed, including img_close's, even though the activity holds no
    // reference to that view.
    viewBg.setOnClickListener(null);
    viewBg = null;
    imgOpen.setOnClickListener(null);
    imgOpen = null;
    imgClose.setOnClickListener(null);
    imgClose = null;
  }
}
