/*
 * Connects SettingsActivity to its layout. The constructor finds each view by id under the given
 * root, casts it into the activity's matching field, and attaches listeners that call the
 * activity's handler methods. It sets up one long-click binding and twelve click bindings, and
 * keeps the views that carry them in fields. unbind then detaches those listeners and nulls every
 * reference, after which the activity's view fields are null and a second unbind throws.
 */
package com.velritia.rrdcustomize.account.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.SwitchButton;
import com.velritia.rrdcustomize.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which also marks this binding as already
   * cleared.
   */
  private SettingsActivity target;

  /**
   * Views that received a listener, kept only so that unbind can remove it.
   */
  private View txtAccountView;
  private View logoutBtnView;
  private View logoffBtnView;
  private View rlUpdateView;
  private View rlAdviseView;
  private View rlCacheView;
  private View rlUserPicView;
  private View rlNickNameView;
  private View rlServicePhoneView;
  private View rlPhoneNumView;
  private View rlAboutAppView;
  private View rlAreaView;
  private View rlAddressView;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.imgAccountHead = Utils.findRequiredViewAsType(source, R.id.img_account_head, "field 'imgAccountHead'", SimpleDraweeView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    target.txtNickName = Utils.findRequiredViewAsType(source, R.id.txt_nick_name, "field 'txtNickName'", TextView.class);
    target.imgArrow1 = Utils.findRequiredViewAsType(source, R.id.img_arrow1, "field 'imgArrow1'", ImageView.class);
    // The account text is both a field and a long-click target, so it is found once, then cast and
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.txt_account, "field 'txtAccount' and method 'copyAccount'");
    target.txtAccount = Utils.castView(view, R.id.txt_account, "field 'txtAccount'", TextView.class);
    txtAccountView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.copyAccount();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
      }
    });
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.imgArrow4 = Utils.findRequiredViewAsType(source, R.id.img_arrow4, "field 'imgArrow4'", ImageView.class);
    target.txtSex = Utils.findRequiredViewAsType(source, R.id.txt_sex, "field 'txtSex'", TextView.class);
    target.txtArea = Utils.findRequiredViewAsType(source, R.id.txt_area, "field 'txtArea'", TextView.class);
    target.imgArrow3 = Utils.findRequiredViewAsType(source, R.id.img_arrow3, "field 'imgArrow3'", ImageView.class);
    target.imgArrow5 = Utils.findRequiredViewAsType(source, R.id.img_arrow5, "field 'imgArrow5'", ImageView.class);
    target.switchMessage = Utils.findRequiredViewAsType(source, R.id.switch_notify, "field 'switchMessage'", SwitchButton.class);
    target.switchKefu = Utils.findRequiredViewAsType(source, R.id.switch_kefu, "field 'switchKefu'", SwitchButton.class);
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txtVersion'", TextView.class);
    target.txtCache = Utils.findRequiredViewAsType(source, R.id.txt_cache, "field 'txtCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logout_btn, "method 'logout'");
    logoutBtnView = view;
    // ButterKnife's debouncing listener drops a click that comes in before the previous one has
    // been handled, on top of the isFastDoubleClick checks inside most handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.logoff_btn, "method 'logoff'");
    logoffBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoff();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update, "method 'updateApp'");
    rlUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_advise, "method 'openWebAdvise'");
    rlAdviseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWebAdvise();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cache, "method 'clearCache'");
    rlCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_pic, "method 'updateUserPic'");
    rlUserPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateUserPic();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nick_name, "method 'toModifyNickName'");
    rlNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toModifyNickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service_phone, "method 'callService'");
    rlServicePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callService();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone_num, "method 'modifyPhone'");
    rlPhoneNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_app, "method 'toAboutActivity'");
    rlAboutAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAboutActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_area, "method 'selectAddress'");
    rlAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'toDeliveryAddress'");
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDeliveryAddress();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding is marked as used even if a later step throws.
    this.target = null;

    // Nulls the activity's view fields so the activity stops holding the views after unbind.
    target.imgAccountHead = null;
    target.imgArrow = null;
    target.txtNickName = null;
    target.imgArrow1 = null;
    target.txtAccount = null;
    target.txtPhone = null;
    target.imgArrow4 = null;
    target.txtSex = null;
    target.txtArea = null;
    target.imgArrow3 = null;
    target.imgArrow5 = null;
    target.switchMessage = null;
    target.switchKefu = null;
    target.txtVersion = null;
    target.txtCache = null;

    // Removing each listener drops its reference to the activity, then the kept view itself is
    // released.
    txtAccountView.setOnLongClickListener(null);
    txtAccountView = null;
    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;
    logoffBtnView.setOnClickListener(null);
    logoffBtnView = null;
    rlUpdateView.setOnClickListener(null);
    rlUpdateView = null;
    rlAdviseView.setOnClickListener(null);
    rlAdviseView = null;
    rlCacheView.setOnClickListener(null);
    rlCacheView = null;
    rlUserPicView.setOnClickListener(null);
    rlUserPicView = null;
    rlNickNameView.setOnClickListener(null);
    rlNickNameView = null;
    rlServicePhoneView.setOnClickListener(null);
    rlServicePhoneView = null;
    rlPhoneNumView.setOnClickListener(null);
    rlPhoneNumView = null;
    rlAboutAppView.setOnClickListener(null);
    rlAboutAppView = null;
    rlAreaView.setOnClickListener(null);
    rlAreaView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
  }
}
