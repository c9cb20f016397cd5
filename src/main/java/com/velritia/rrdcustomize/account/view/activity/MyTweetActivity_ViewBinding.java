/*
 * Attaches MyTweetActivity to its inflated layout. Seven views are found and stored in the
 * activity's fields, and the tweet_search view gets a debounced listener that calls toSearchTweet.
 * That view is kept here so unbind can later remove the listener. unbind works once: it clears the
 * target, nulls the seven fields and detaches the listener.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.PagerSlidingTabStrip;
import com.velritia.rrdcustomize.R;

public class MyTweetActivity_ViewBinding implements Unbinder {
  private MyTweetActivity target;

  private View view2131297319;

  public MyTweetActivity_ViewBinding(MyTweetActivity target) {
    // Looks views up under the window's decor view, so this must run after the activity's layout
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  public MyTweetActivity_ViewBinding(final MyTweetActivity target, View source) {
    this.target = target;

    View view;
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", ImageView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", ImageView.class);
    target.pstsTab = Utils.findRequiredViewAsType(source, R.id.psts_tab, "field 'pstsTab'", PagerSlidingTabStrip.class);
    // A missing id or a mismatched class makes this constructor throw IllegalStateException, with
    // the field named in the message.
    target.vpTweet = Utils.findRequiredViewAsType(source, R.id.vp_tweet, "field 'vpTweet'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tweet_search, "method 'toSearchTweet'");
    view2131297319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearchTweet();
      }
    });
  }

  @Override
  public void unbind() {
    MyTweetActivity target = this.target;
    // A repeated unbind throws here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.rightIcon = null;
    target.rightText = null;
    target.title = null;
    target.divider = null;
    target.pstsTab = null;
    target.vpTweet = null;

    // Detaching the listener drops the view's reference to the activity held by the anonymous
    // class.
    view2131297319.setOnClickListener(null);
    view2131297319 = null;
  }
}
