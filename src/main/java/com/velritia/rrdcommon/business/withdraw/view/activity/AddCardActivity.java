/*
 * Collects bank card details for withdrawal, either for a new card or to complete a stored one.
 * The fields shown and the rules for enabling the confirm button depend on the method type read
 * from BankCardManager. initView asks the presenter for the bank list and address data, hides
 * sections for the type and, when extras are present, fills in and locks name, number and bank
 * from the stored card. Every text edit, bank pick, region pick and upload result calls
 * checkComplete. Each ID photo side moves through init, loading and success via the picker result
 * and the presenter's upload callbacks, and confirm passes every collected value to makeBankCard.
 */
package com.velritia.rrdcommon.business.withdraw.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chinatelecom.dialoglibrary.listener.OnOperItemClickL;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.base.view.activity.RequestPermissionActivity;
import com.velritia.rrdcommon.business.withdraw.model.BankBean;
import com.velritia.rrdcommon.business.withdraw.model.BankCardManager;
import com.velritia.rrdcommon.business.withdraw.model.CardBean;
import com.velritia.rrdcommon.business.withdraw.presenter.AddCardPresenter;
import com.velritia.rrdcommon.business.withdraw.view.iview.IAddCardView;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.DialogUtil;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.ClearEditText;
import com.velritia.rrdcommon.widget.ConditionSelectWindow;
import com.velritia.rrdcommon.widget.addresspicker.AddressPickTask;
import com.velritia.rrdcommon.widget.addresspicker.entity.City;
import com.velritia.rrdcommon.widget.addresspicker.entity.County;
import com.velritia.rrdcommon.widget.addresspicker.entity.Province;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.List;

/**
 * Acts as the view for AddCardPresenter and as the address picker callback, so the presenter
 * reports bank lists, address picks and upload progress back through the overridden methods below.
 */
public class AddCardActivity extends BaseActivity<IAddCardView, AddCardPresenter> implements IAddCardView, AddressPickTask.Callback {
    @BindView(R2.id.ll_choose_bank)
    LinearLayout llChooseBank;
    @BindView(R2.id.txt_bank_name)
    TextView txtBankName;
    @BindView(R2.id.edt_name)
    ClearEditText edtName;
    @BindView(R2.id.edt_num)
    ClearEditText edtNum;
    @BindView(R2.id.btn_confirm)
    Button btnConfirm;

    /**
     * Created once in initBankWindow; onGetBankList fills its items, and chooseBank only opens it
     * once the presenter's bank list is non-empty.
     */
    private ConditionSelectWindow selectBankWindow;
    /**
     * Stays null until a bank is picked in the window or rebuilt from the edited card;
     * checkComplete keeps confirm disabled while it is null.
     */
    private BankBean currentBank;

    /**
     * Area ids set only in onAddressPicked; until a region is picked they stay null and are passed
     * to makeBankCard that way.
     */
    private String selectProvince;
    private String selectCity;
    private String selectDistrict;

    // status
    private static final int STATUS_INIT = 0x01;
    /**
     * Per-side photo state: INIT allows opening the picker, LOADING covers an upload in progress,
     * SUCCESS holds an uploaded URL; closing the photo or a failed upload returns the side to
     * INIT.
     */
    private static final int STATUS_LOADING = 0x02;
    private static final int STATUS_SUCCESS = 0x03;
    /**
     * Read once in initView. A value matching none of the four type constants hides no section,
     * and checkComplete then never changes the button.
     */
    private String methodType = "";
    // 待修改银行卡
    private CardBean editCardBean;
    // 上传哪一个
    private String uploadWhich = "";
    // 上传照片地址
    private static String FRONT_PATH = Environment.getExternalStorageDirectory() + "/front";
    private static String BACK_PATH = Environment.getExternalStorageDirectory() + "/back";
    // 身份证正面、反面状态
    private int statusFront = STATUS_INIT;
    private int statusBack = STATUS_INIT;
    // 上传的类型
    private static final String UPLOAD_FOR_FRONT = "front";
    private static final String UPLOAD_FOR_BACK = "back";
    // 身份证正面、反面URL
    private String mCurrentPhotoPath;
    /**
     * Empty until onUploadSuccess stores the server URL; the ZANHUA rule in checkComplete needs
     * both to be non-empty.
     */
    private String urlFront = "";
    private String urlBack = "";

    // view
    @BindView(R2.id.edt_sub_bank)
    EditText edtSubBank;
    @BindView(R2.id.ll_sub_bank)
    LinearLayout llSubBank;
    @BindView(R2.id.ll_region)
    LinearLayout llRegion;
    @BindView(R2.id.txt_region)
    TextView txtRegion;
    @BindView(R2.id.ll_id)
    LinearLayout llId;
    @BindView(R2.id.edt_identity)
    ClearEditText edtIdentity;
    @BindView(R2.id.img_front)
    SimpleDraweeView imageFront;
    @BindView(R2.id.btn_close_front)
    ImageView closeFront;
    @BindView(R2.id.pb_front)
    ProgressBar pbFront;
    @BindView(R2.id.cover_front)
    View coverFront;
    @BindView(R2.id.img_back)
    SimpleDraweeView imageBack;
    @BindView(R2.id.btn_close_back)
    ImageView closeBack;
    @BindView(R2.id.pb_back)
    ProgressBar pbBack;
    @BindView(R2.id.cover_back)
    View coverBack;
    @BindView(R2.id.ll_id_pic)
    LinearLayout llIdPic;
    @BindView(R2.id.ll_reserved_mobile)
    LinearLayout llReservedMobile;
    @BindView(R2.id.edt_reserved_mobile)
    ClearEditText edtReservedMobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_card;
    }

    @Override
    protected AddCardPresenter createPresenter() {
        return new AddCardPresenter();
    }

    @Override
    protected void initView() {
        super.initView();

        getBaseActionBar().customNavigationBarWithBackBtn("添加银行卡");
        mPresenter.getBankList();
        mPresenter.loadAddressData(this);

        // Read before initViewByType and the edit branches below, because both of them branch on
        // it.
        methodType = BankCardManager.getInstance().getMethodType();

        initViewByType();

        initBankWindow();

        // Extras mean edit mode: the card is looked up by the "bankcardId" extra, and each of the
        // four type branches does the same work, filling and locking name and number and
        // rebuilding the bank.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String id = bundle.getString("bankcardId");
            //完善银行卡信息
            getBaseActionBar().getTvTitle().setText("完善银行卡");
            // A non-null editCardBean also makes onResume hide the clear icons, makes confirm send
            // the card id, and locks the bank choice when the card has a bank name.
            editCardBean = BankCardManager.getInstance().getCardById(id);
            if (BankCardManager.METHOD_TYPE_HELIBAO.equals(methodType)) {
                edtName.setText(editCardBean.getAccount_name());
                edtName.setEnabled(false);
                edtNum.setText(editCardBean.getAccount_no());
                edtNum.setEnabled(false);

                // Rebuilding currentBank from the stored card satisfies checkComplete's non-null
                // test, and confirm then sends the stored code and name unchanged.
                currentBank = new BankBean();
                currentBank.setCode(editCardBean.getBank_id());
                currentBank.setName(editCardBean.getBank_name());
                txtBankName.setText(editCardBean.getBank_name());
            } else if (BankCardManager.METHOD_TYPE_YUN.equals(methodType)) {
                edtName.setText(editCardBean.getAccount_name());
                edtName.setEnabled(false);
                edtNum.setText(editCardBean.getAccount_no());
                edtNum.setEnabled(false);

                currentBank = new BankBean();
                currentBank.setCode(editCardBean.getBank_id());
                currentBank.setName(editCardBean.getBank_name());
                txtBankName.setText(editCardBean.getBank_name());
            } else if (BankCardManager.METHOD_TYPE_HEMO.equals(methodType)) {
                edtName.setText(editCardBean.getAccount_name());
                edtName.setEnabled(false);
                edtNum.setText(editCardBean.getAccount_no());
                edtNum.setEnabled(false);

                currentBank = new BankBean();
                currentBank.setCode(editCardBean.getBank_id());
                currentBank.setName(editCardBean.getBank_name());
                txtBankName.setText(editCardBean.getBank_name());
            } else if (BankCardManager.METHOD_TYPE_ZANHUA.equals(methodType)) {
                edtName.setText(editCardBean.getAccount_name());
                edtName.setEnabled(false);
                edtNum.setText(editCardBean.getAccount_no());
                edtNum.setEnabled(false);

                currentBank = new BankBean();
                currentBank.setCode(editCardBean.getBank_id());
                currentBank.setName(editCardBean.getBank_name());
                txtBankName.setText(editCardBean.getBank_name());
            }
        }

        edtReservedMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit rechecks the button, so a mobile cut below the 11 characters that
                // checkComplete asks for disables it again.
                checkComplete();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only in edit mode; the name and number fields are locked there, so their clear icons are
        // hidden.
        if (editCardBean != null) {
            // Posted to the field's queue so it runs after view work already queued there, not
            // synchronously inside onResume.
            edtName.post(new Runnable() {
                @Override
                public void run() {
                    edtName.setClearIconVisible(false);
                    edtNum.setClearIconVisible(false);
                }
            });
        }
    }

    /**
     * Each bound field re-runs checkComplete after every edit, so the button follows the current
     * contents in both directions.
     */
    @OnTextChanged(value = R2.id.edt_num, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChangedNum(Editable editable) {
        checkComplete();
    }

    @OnTextChanged(value = R2.id.edt_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChangedName(Editable editable) {
        checkComplete();
    }

    @OnTextChanged(value = R2.id.edt_sub_bank, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChangedSubBank(Editable editable) {
        checkComplete();
    }

    @OnTextChanged(value = R2.id.edt_identity, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChangedIdentity(Editable editable) {
        checkComplete();
    }

    /**
     * Taps are ignored when they come too fast. In edit mode with a stored bank name the bank
     * cannot be changed, and with no bank data loaded a toast is shown instead of an empty window.
     */
    @OnClick(R2.id.ll_choose_bank)
    void chooseBank() {
        if (AppTools.isFastDoubleClick()) return;
        if (editCardBean != null && !TextUtils.isEmpty(editCardBean.getBank_name())) {
            return;
        }
        if (mPresenter.bankBeanList.isEmpty()) {
            BaseToast.showShort("未获取到开户银行数据");
            return;
        }
        AppTools.hideSoftInput(this);
        selectBankWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    // 根据不同的类型显示/隐藏控件
    private void initViewByType() {
        if (BankCardManager.METHOD_TYPE_HELIBAO.equals(methodType)) {
            llId.setVisibility(View.GONE);
            llIdPic.setVisibility(View.GONE);
            llReservedMobile.setVisibility(View.GONE);
        } else if (BankCardManager.METHOD_TYPE_YUN.equals(methodType)) {
            llSubBank.setVisibility(View.GONE);
            llRegion.setVisibility(View.GONE);
            llIdPic.setVisibility(View.GONE);
            llReservedMobile.setVisibility(View.GONE);
        } else if (BankCardManager.METHOD_TYPE_HEMO.equals(methodType)) {
            llRegion.setVisibility(View.GONE);
            llIdPic.setVisibility(View.GONE);
            llReservedMobile.setVisibility(View.VISIBLE);
        } else if (BankCardManager.METHOD_TYPE_ZANHUA.equals(methodType)) {
            llSubBank.setVisibility(View.GONE);
            llRegion.setVisibility(View.GONE);
            llIdPic.setVisibility(View.VISIBLE);
            llReservedMobile.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mode 0 is passed to ConditionSelectWindow as given. The listener maps the picked row index
     * back into the presenter's bank list.
     */
    private void initBankWindow() {
        selectBankWindow = new ConditionSelectWindow(this, 0);
        selectBankWindow.setTitle("请选择开户银行");
        selectBankWindow.setOnCompleteListener(new ConditionSelectWindow.OnPickCompleteListener() {
            @Override
            public void complete(int index) {
                // Indices outside the list are ignored, so currentBank never points past the end.
                // For example, index 5 with 5 banks leaves the choice unchanged.
                if (mPresenter.bankBeanList != null && !mPresenter.bankBeanList.isEmpty() && mPresenter.bankBeanList.size() > index) {
                    currentBank = mPresenter.bankBeanList.get(index);
                    txtBankName.setText(currentBank.getName());
                    checkComplete();
                }
            }
        });
    }

    /**
     * Reads every field regardless of type, so hidden fields send whatever text they hold. The
     * card id is sent when editing and null when adding.
     */
    @OnClick(R2.id.btn_confirm)
    void confirm() {
        if (AppTools.isFastDoubleClick()) return;
        String name = edtName.getText().toString();
        String num = edtNum.getText().toString();
        String subBank = edtSubBank.getText().toString();
        String identity = edtIdentity.getText().toString();
        String reservedMobile = edtReservedMobile.getText().toString();
        mPresenter.makeBankCard(editCardBean != null ? editCardBean.getId() : null,
                methodType, name, num, currentBank.getCode(), currentBank.getName(), subBank, selectDistrict, selectCity, selectProvince, identity, urlFront, urlBack, reservedMobile);
    }

    @OnClick(R2.id.ll_choose_region)
    void chooseRegion() {
        if (AppTools.isFastDoubleClick()) return;
        AppTools.hideSoftInput(this);
        // A region tap does nothing while the presenter has no address task.
        if (mPresenter.mTask != null)
            mPresenter.mTask.showPicker();
    }

    @Override
    public void onGetBankList(List<BankBean> banks, List<String> bankNames) {
        selectBankWindow.setItems(bankNames);
    }

    @Override
    public void onAddressInitFailed() {
        BaseToast.showShort("数据初始化失败");
    }

    /**
     * Names are joined with spaces for display (e.g. "P C D"), while only the area ids are kept
     * for submission.
     */
    @Override
    public void onAddressPicked(Province province, City city, County county) {
        String address = province.getName() + " " + city.getName() + " " + county.getName();
        selectProvince = province.getArea_id();
        selectCity = city.getArea_id();
        selectDistrict = county.getArea_id();
        txtRegion.setText(address);
        checkComplete();
    }

    /**
     * edtNum.length() > 10 means at least 11 characters: a 10-digit number keeps the button
     * disabled and 11 digits passes. The reserved mobile needs at least 11 characters. HELIBAO
     * needs region and sub-bank, YUN needs identity, HEMO adds the mobile, and ZANHUA also needs
     * both photo URLs.
     */
    private void checkComplete() {
        if (BankCardManager.METHOD_TYPE_HELIBAO.equals(methodType)) {
            btnConfirm.setEnabled(edtName.getText().length() > 0
                    && edtNum.length() > 10
                    && currentBank != null
                    && txtRegion.getText().length() > 0
                    && edtSubBank.getText().length() > 0
            );
        } else if (BankCardManager.METHOD_TYPE_YUN.equals(methodType)) {
            btnConfirm.setEnabled(edtName.getText().length() > 0
                    && edtNum.length() > 10
                    && currentBank != null
                    && edtIdentity.getText().length() > 0
            );
        } else if (BankCardManager.METHOD_TYPE_HEMO.equals(methodType)) {
            btnConfirm.setEnabled(edtName.getText().length() > 0
                    && edtNum.length() > 10
                    && currentBank != null
                    && edtIdentity.getText().length() > 0
                    && edtReservedMobile.getText().length() >= 11
            );
        } else if (BankCardManager.METHOD_TYPE_ZANHUA.equals(methodType)) {
            btnConfirm.setEnabled(edtName.getText().length() > 0
                    && edtNum.length() > 10
                    && currentBank != null
                    && edtIdentity.getText().length() > 0
                    && edtReservedMobile.getText().length() >= 11
                    && StringUtil.isNotEmpty(urlFront)
                    && StringUtil.isNotEmpty(urlBack)
            );
        }
    }

    /**
     * The picker opens only while the front side is INIT. During an upload or after success a tap
     * is ignored, and the close button must reset the side first.
     */
    @OnClick(R2.id.img_front)
    void clickIdFront() {
        if (AppTools.isFastDoubleClick()) return;
        if (statusFront == STATUS_INIT) {
            uploadWhich = AddCardActivity.UPLOAD_FOR_FRONT;
            DialogUtil.showActionSheetDialog(this, getResources().getStringArray(R.array.item_pic), new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    AddCardActivity.this.onItemSelected(position);
                }

            });
        }
    }

    @OnClick(R2.id.img_back)
    void clickIdBack() {
        if (AppTools.isFastDoubleClick()) return;
        if (statusBack == STATUS_INIT) {
            uploadWhich = AddCardActivity.UPLOAD_FOR_BACK;
            DialogUtil.showActionSheetDialog(this, getResources().getStringArray(R.array.item_pic), new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    AddCardActivity.this.onItemSelected(position);
                }

            });
        }
    }

    /**
     * Clears the URL and the image and returns the side to INIT; the recheck disables confirm for
     * ZANHUA, which needs both URLs.
     */
    @OnClick(R2.id.btn_close_front)
    void closeFront() {
        if (AppTools.isFastDoubleClick()) return;
        statusFront = STATUS_INIT;
        urlFront = "";
        closeFront.setVisibility(View.GONE);
        coverFront.setVisibility(View.GONE);
        imageFront.setImageURI("");
        checkComplete();
    }

    @OnClick(R2.id.btn_close_back)
    void closeBack() {
        if (AppTools.isFastDoubleClick()) return;
        statusBack = STATUS_INIT;
        urlBack = "";
        closeBack.setVisibility(View.GONE);
        coverBack.setVisibility(View.GONE);
        imageBack.setImageURI("");
        checkComplete();
    }

    /**
     * Position 0 asks for camera access and 1 for album access; any other position does nothing.
     */
    private void onItemSelected(int position) {
        // 类型 0拍照 1从相册选取
        switch (position) {
            case 0:
                requestScanPermission();
                break;
            case 1:
                requestStoragePermission();
                break;
        }
    }

    /**
     * Both requests send the same permission action 4 and differ only by request code, 1004 here
     * and 1005 below.
     */
    private void requestScanPermission() {
        Intent intent = new Intent(AddCardActivity.this, RequestPermissionActivity.class);
        intent.putExtra("extra_permission_action", 4);
        startActivityForResult(intent, 1004);
    }

    private void requestStoragePermission() {
        Intent intent = new Intent(AddCardActivity.this, RequestPermissionActivity.class);
        intent.putExtra("extra_permission_action", 4);
        startActivityForResult(intent, 1005);
    }

    /**
     * The parent handles the result first. A null uri returns here, so neither side changes state.
     */
    @Override
    protected void handlePictureSelectorResult(Uri uri) {
        super.handlePictureSelectorResult(uri);
        if (uri == null) {
            return;
        }

        // The side is taken from uploadWhich, and an upload starts only if that side is still
        // INIT, so a second result arriving while it loads is dropped.
        if (UPLOAD_FOR_FRONT.equals(uploadWhich)) {
            if (statusFront == STATUS_INIT) {
                statusFront = STATUS_LOADING;
                coverFront.setVisibility(View.VISIBLE);
                closeFront.setVisibility(View.GONE);
                pbFront.setProgress(0);
                // The file is built from the uri's path component and uploaded under the side's
                // type string, which the presenter callbacks echo back.
                mPresenter.uploadImg(UPLOAD_FOR_FRONT, new File(uri.getPath()));
            }
        } else if (UPLOAD_FOR_BACK.equals(uploadWhich)) {
            if (statusBack == STATUS_INIT) {
                statusBack = STATUS_LOADING;
                coverBack.setVisibility(View.VISIBLE);
                closeBack.setVisibility(View.GONE);
                pbBack.setProgress(0);
                mPresenter.uploadImg(UPLOAD_FOR_BACK, new File(uri.getPath()));
            }
        }

        // 消除加载样式
        getProgressHUD().dismiss();
    }

    /**
     * Progress arrives as a fraction and is scaled to percent, e.g. 0.37 becomes 37. It is applied
     * only while the side is LOADING, so updates after a failure or close are ignored.
     */
    @Override
    public void onUpdateUploadProgress(String type, double progress) {
        if (UPLOAD_FOR_FRONT.equals(type)) {
            if (statusFront == STATUS_LOADING) {
                pbFront.setProgress((int) (progress * 100));
            }
        } else if (UPLOAD_FOR_BACK.equals(type)) {
            if (statusBack == STATUS_LOADING) {
                pbBack.setProgress((int) (progress * 100));
            }
        }
    }

    /**
     * Stores the URL, shows the image with a close button, and rechecks the button so ZANHUA can
     * enable once both sides have succeeded.
     */
    @Override
    public void onUploadSuccess(String type, String url) {
        if (UPLOAD_FOR_FRONT.equals(type)) {
            statusFront = STATUS_SUCCESS;
            urlFront = url;
            coverFront.setVisibility(View.GONE);
            closeFront.setVisibility(View.VISIBLE);
            pbFront.setProgress(0);
            imageFront.setImageURI(url);
            checkComplete();
        } else if (UPLOAD_FOR_BACK.equals(type)) {
            statusBack = STATUS_SUCCESS;
            urlBack = url;
            coverBack.setVisibility(View.GONE);
            closeBack.setVisibility(View.VISIBLE);
            pbBack.setProgress(0);
            imageBack.setImageURI(url);
            checkComplete();
        }
    }

    /**
     * Returns the side to INIT so tapping the image opens the picker again. The URL was already
     * empty while loading, so the button state needs no recheck.
     */
    @Override
    public void onUploadFail(String type) {
        if (UPLOAD_FOR_FRONT.equals(type)) {
            statusFront = STATUS_INIT;
            urlFront = "";
            closeFront.setVisibility(View.GONE);
            coverFront.setVisibility(View.GONE);
            BaseToast.showShort("图片上传失败");
        } else if (UPLOAD_FOR_BACK.equals(type)) {
            statusBack = STATUS_INIT;
            urlBack = "";
            closeBack.setVisibility(View.GONE);
            coverBack.setVisibility(View.GONE);
            BaseToast.showShort("图片上传失败");
        }
    }
}
