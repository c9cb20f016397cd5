/*
 * Connects an AddCardActivity to the widgets in its layout. Each id is looked up under a source
 * view and cast to the expected widget type, and the result is stored in a field of the target.
 * Four edit fields get text watchers that forward afterTextChanged to the target. Seven views get
 * debounced click listeners that call target methods. The binder keeps its own reference to each
 * view it attached a listener to, so unbind can detach exactly those listeners later. unbind may
 * run only once: it nulls the target fields, removes every watcher and listener, and throws on a
 * second call.
 */
package com.velritia.rrdcommon.business.withdraw.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.widget.ClearEditText;
import com.facebook.drawee.view.SimpleDraweeView;

public class AddCardActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first thing in unbind, so a null value marks this binder as
   * already cleared.
   */
  private AddCardActivity target;

  /**
   * Each view and watcher pair is kept together because removeTextChangedListener must receive the
   * same watcher instance that was added; a new watcher would not match.
   */
  private View edtNameView;
  private TextWatcher edtNameWatcher;
  private View edtNumView;
  private TextWatcher edtNumWatcher;
  /**
   * Views that only carry a click listener are kept so unbind can reset their listener to null;
   * these five fields have no watcher partner.
   */
  private View chooseBankView;
  private View confirmView;
  private View edtSubBankView;
  private TextWatcher edtSubBankWatcher;
  private View edtIdentityView;
  private TextWatcher edtIdentityWatcher;
  private View closeFrontView;
  private View closeBackView;
  private View imageFrontView;
  private View imageBackView;
  private View chooseRegionView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set;
   * otherwise the required lookups below fail with an exception naming the missing field.
   */
  public AddCardActivity_ViewBinding(AddCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Steps run in a fixed pattern: find the required view, cast and store it on the target,
   * remember it here, then attach a listener. The quoted description strings only appear in the
   * exception message when an id is missing or the view has the wrong type.
   */
  public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edt_name, "field 'edtName' and method 'afterTextChangedName'");
    target.edtName = Utils.castView(view, R.id.edt_name, "field 'edtName'", ClearEditText.class);
    edtNameView = view;
    // Only afterTextChanged forwards to the target; the other two callbacks are empty, so the
    // target sees each edit once, after the Editable has changed.
    edtNameWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChangedName(editable);
      }
    };
    ((TextView) view).addTextChangedListener(edtNameWatcher);
    // Same watcher pattern as the name field, forwarding to afterTextChangedNum.
    view = Utils.findRequiredView(source, R.id.edt_num, "field 'edtNum' and method 'afterTextChangedNum'");
    target.edtNum = Utils.castView(view, R.id.edt_num, "field 'edtNum'", ClearEditText.class);
    edtNumView = view;
    edtNumWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChangedNum(editable);
      }
    };
    ((TextView) view).addTextChangedListener(edtNumWatcher);
    // Display-only views are bound without listeners, so the binder keeps no reference to them and
    // unbind only has to clear the target field.
    target.txtBankName = Utils.findRequiredViewAsType(source, R.id.txt_bank_name, "field 'txtBankName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_bank, "field 'llChooseBank' and method 'chooseBank'");
    target.llChooseBank = Utils.castView(view, R.id.ll_choose_bank, "field 'llChooseBank'", LinearLayout.class);
    chooseBankView = view;
    // The debouncing listener drops a second click that arrives before the main thread has
    // re-enabled clicks, so a quick double tap calls chooseBank once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseBank();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'confirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    // These layout rows and the reserved-mobile field get no listeners; the target reads them or
    // toggles them directly.
    target.txtRegion = Utils.findRequiredViewAsType(source, R.id.txt_region, "field 'txtRegion'", TextView.class);
    target.llId = Utils.findRequiredViewAsType(source, R.id.ll_id, "field 'llId'", LinearLayout.class);
    target.llIdPic = Utils.findRequiredViewAsType(source, R.id.ll_id_pic, "field 'llIdPic'", LinearLayout.class);
    target.llSubBank = Utils.findRequiredViewAsType(source, R.id.ll_sub_bank, "field 'llSubBank'", LinearLayout.class);
    target.llRegion = Utils.findRequiredViewAsType(source, R.id.ll_region, "field 'llRegion'", LinearLayout.class);
    target.llReservedMobile = Utils.findRequiredViewAsType(source, R.id.ll_reserved_mobile, "field 'llReservedMobile'", LinearLayout.class);
    target.edtReservedMobile = Utils.findRequiredViewAsType(source, R.id.edt_reserved_mobile, "field 'edtReservedMobile'", ClearEditText.class);
    // The sub-bank field is cast to EditText rather than ClearEditText, so the target field must
    // be declared with a type assignable from EditText.
    view = Utils.findRequiredView(source, R.id.edt_sub_bank, "field 'edtSubBank' and method 'afterTextChangedSubBank'");
    target.edtSubBank = Utils.castView(view, R.id.edt_sub_bank, "field 'edtSubBank'", EditText.class);
    edtSubBankView = view;
    edtSubBankWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChangedSubBank(editable);
      }
    };
    ((TextView) view).addTextChangedListener(edtSubBankWatcher);
    view = Utils.findRequiredView(source, R.id.edt_id, "field 'edtIdentity' and method 'afterTextChangedIdentity'");
    target.edtIdentity = Utils.castView(view, R.id.edt_id, "field 'edtIdentity'", ClearEditText.class);
    edtIdentityView = view;
    edtIdentityWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChangedIdentity(editable);
      }
    };
    ((TextView) view).addTextChangedListener(edtIdentityWatcher);
    // The two cover views are bound as plain View with no cast, since only View methods are needed
    // on them.
    target.coverFront = Utils.findRequiredView(source, R.id.cover_front, "field 'coverFront'");
    target.coverBack = Utils.findRequiredView(source, R.id.cover_back, "field 'coverBack'");
    target.pbFront = Utils.findRequiredViewAsType(source, R.id.pb_front, "field 'pbFront'", ProgressBar.class);
    target.pbBack = Utils.findRequiredViewAsType(source, R.id.pb_back, "field 'pbBack'", ProgressBar.class);
    // Both close icons and both ID images follow the click pattern; each forwards to its own
    // target method with no argument.
    view = Utils.findRequiredView(source, R.id.close_front, "field 'closeFront' and method 'closeFront'");
    target.closeFront = Utils.castView(view, R.id.close_front, "field 'closeFront'", ImageView.class);
    closeFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeFront();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_back, "field 'closeBack' and method 'closeBack'");
    target.closeBack = Utils.castView(view, R.id.close_back, "field 'closeBack'", ImageView.class);
    closeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_front, "field 'imageFront' and method 'clickIdFront'");
    target.imageFront = Utils.castView(view, R.id.iv_id_front, "field 'imageFront'", SimpleDraweeView.class);
    imageFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdFront();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_back, "field 'imageBack' and method 'clickIdBack'");
    target.imageBack = Utils.castView(view, R.id.iv_id_back, "field 'imageBack'", SimpleDraweeView.class);
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIdBack();
      }
    });
    // The choose-region row binds a method but no field, so this binder holds the only reference
    // to it that unbind can use.
    view = Utils.findRequiredView(source, R.id.ll_choose_region, "method 'chooseRegion'");
    chooseRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseRegion();
      }
    });
  }

  /**
   * Call order matters here: clearing this.target before touching anything else makes any later
   * call fail at the guard rather than half-unbind again.
   */
  @Override
  public void unbind() {
    AddCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops the activity's references to its views once they are no
    // longer in use.
    target.edtName = null;
    target.edtNum = null;
    target.txtBankName = null;
    target.llChooseBank = null;
    target.btnConfirm = null;
    target.txtRegion = null;
    target.llId = null;
    target.llIdPic = null;
    target.llSubBank = null;
    target.llRegion = null;
    target.llReservedMobile = null;
    target.edtReservedMobile = null;
    target.edtSubBank = null;
    target.edtIdentity = null;
    target.coverFront = null;
    target.coverBack = null;
    target.pbFront = null;
    target.pbBack = null;
    target.closeFront = null;
    target.closeBack = null;
    target.imageFront = null;
    target.imageBack = null;

    ((TextView) edtNameView).removeTextChangedListener(edtNameWatcher);
    // The watcher has just been removed from its view, so both references can be dropped without
    // leaving a listener attached.
    edtNameWatcher = null;
    edtNameView = null;
    ((TextView) edtNumView).removeTextChangedListener(edtNumWatcher);
    edtNumWatcher = null;
    edtNumView = null;
    // Click listeners are detached by setting null, so the target can no longer be called from
    // these views after unbind.
    chooseBankView.setOnClickListener(null);
    chooseBankView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    ((TextView) edtSubBankView).removeTextChangedListener(edtSubBankWatcher);
    edtSubBankWatcher = null;
    edtSubBankView = null;
    ((TextView) edtIdentityView).removeTextChangedListener(edtIdentityWatcher);
    edtIdentityWatcher = null;
    edtIdentityView = null;
    closeFrontView.setOnClickListener(null);
    closeFrontView = null;
    closeBackView.setOnClickListener(null);
    closeBackView = null;
    imageFrontView.setOnClickListener(null);
    imageFrontView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    chooseRegionView.setOnClickListener(null);
    chooseRegionView = null;
  }
}
