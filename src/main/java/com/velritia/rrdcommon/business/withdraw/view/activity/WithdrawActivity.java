/*
 * Shows the withdrawal screen: it picks a bank card from BankCardManager, shows the balance as the
 * amount hint, and enables the withdraw button only while the amount, card and agreement rules
 * hold. A new card comes from setDefaultCard, an EventBus ChooseCardEvent or the presenter's
 * onGetDefaultCard, and each one reruns the same checks: verification-code row, minimum amount,
 * fee and tax text, and (for the last two) card completeness. Clicks go to WithdrawPresenter,
 * which answers through IWithdrawView callbacks such as sendCodeSuccess and onGetHemoAgreement.
 * The held card lives in mPresenter.withdrawCard, shared with the presenter, and is re-read from
 * BankCardManager on every resume.
 */
package com.velritia.rrdcommon.business.withdraw.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chinatelecom.dialoglibrary.listener.OnBtnClickL;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.business.jump.JumpEvent;
import com.velritia.rrdcommon.business.login.model.BaseLoginBiz;
import com.velritia.rrdcommon.business.login.model.UserCache;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.business.pdf.PdfActivity;
import com.velritia.rrdcommon.business.withdraw.model.BankCardManager;
import com.velritia.rrdcommon.business.withdraw.model.CardBean;
import com.velritia.rrdcommon.business.withdraw.presenter.WithdrawPresenter;
import com.velritia.rrdcommon.business.withdraw.view.iview.IWithdrawView;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.ChooseCardEvent;
import com.velritia.rrdcommon.event.RefreshCardEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.DisplayUtils;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.ClearEditText;
import com.velritia.rrdcommon.widget.CommonDialogsInBase;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 提现
 */
public class WithdrawActivity extends BaseActivity<IWithdrawView, WithdrawPresenter> implements IWithdrawView {

    @BindView(R2.id.img_card)
    SimpleDraweeView imgCard;
    @BindView(R2.id.txt_card_name)
    TextView txtCardName;
    @BindView(R2.id.edt_amount)
    ClearEditText edtAmount;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;
    @BindView(R2.id.btn_withdraw)
    Button btnWithdraw;
    @BindView(R2.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R2.id.tv_bind_phone)
    TextView tvBindPhone;
    @BindView(R2.id.et_code)
    EditText etCode;
    @BindView(R2.id.ll_verify_code)
    View viewVerifyCode;
    @BindView(R2.id.txt_fee_tax_info)
    TextView tvFeeTaxInfo;
    @BindView(R2.id.txt_withdraw_min_amount)
    TextView tvWithdrawMinMoney;
    @BindView(R2.id.ll_hemo_agreement)
    View viewAgreement;
    @BindView(R2.id.check_agreement)
    CheckBox checkAgreement;

    /**
     * Lowest amount the button allows; checkMinMoney overwrites it for each card and falls back to
     * "1" when the manager gives none.
     */
    private String minMoney = "1";
    /**
     * Agreement file URL; it stays empty until the presenter returns it, and onClickAgreement uses
     * that emptiness to decide whether to fetch first.
     */
    private String heMoAgreement = "";

    /**
     * Read in setAmountTxt and used by checkComplete as the upper bound for the amount.
     */
    private String balance;  //可用余额

    private int secondCount;// 发送验证码剩余秒数

    /**
     * Non-null while the incomplete-card dialog is on screen; checkCardPerfect shows a new one
     * only when this is null, and every dialog exit path resets it.
     */
    CommonDialogsInBase dialogsInBase;
    /**
     * Guards showPerfectInfoDialog against stacking a second dialog; it is reset together with
     * dialogsInBase.
     */
    private boolean isPerfectInfoDialogShow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected WithdrawPresenter createPresenter() {
        return new WithdrawPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        getBaseActionBar().customNavigationBarWithBackBtn("提现");
        // Re-evaluates the button on every edit, so its state tracks the amount as it is typed.
        edtAmount.addClearEditTextWatcher(new ClearEditText.ClearEditTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkComplete();
            }
        });

        // Toggling the box only matters under the HEMO method, and checkComplete works that out
        // itself.
        checkAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkComplete();
            }
        });

        // The balance is loaded here, before the user can type, so checkComplete has an upper
        // bound to compare with.
        setAmountTxt();
        setDefaultCard();

        String bindPhone = UserCache.get().getMobile();
        tvBindPhone.setText("您绑定的手机为" + bindPhone);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the held card from BankCardManager each time the screen returns, so card edits
        // made elsewhere show up; this may pop the incomplete-card dialog.
        checkCardPerfect();
    }

    @Override
    public void sendCodeSuccess() {
        etCode.setText("");
        etCode.requestFocus();

        tvSendCode.setEnabled(false);

        // The first run is posted at once and decrements first, so the label starts at "59秒后重发"
        // and the button unlocks about 59 seconds later.
        secondCount = 60;
        // Drops any countdown still running from an earlier send, so two runnables never decrement
        // secondCount together.
        getHandler().removeCallbacksAndMessages(null);
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Stops the loop once the screen is closing or the view binding has been cleared,
                // since unbind nulls tvSendCode.
                if (isFinishing()) {
                    return;
                }
                if (tvSendCode == null) {
                    return;
                }
                secondCount--;
                tvSendCode.setText(MessageFormat.format("{0}秒后重发", secondCount));
                // At zero, the "0秒后重发" text set just above is replaced, the button is re-enabled
                // and the counter is reset for the next send.
                if (secondCount <= 0) {
                    tvSendCode.setEnabled(true);
                    tvSendCode.setText("重新发送");
                    secondCount = 60;
                } else {
                    getHandler().postDelayed(this, 1000);
                }
            }
        });
    }

    @Override
    public void onGetHemoAgreement(String agreement, boolean open) {
        heMoAgreement = agreement;
        // open is true only when the user asked to see the agreement; prefetch calls pass false
        // and only store the URL.
        if (open && !TextUtils.isEmpty(heMoAgreement)) {
            Intent intent = new Intent(this, PdfActivity.class);
            intent.putExtra("fileUrl", heMoAgreement);
            startActivity(intent);
        }
    }

    @Override
    public void onGetZanhuaAgreement(String url, String errorMsg) {
        LogUtils.d("onGetZanhuaAgreement start ..." + url + errorMsg);
        // An empty url means no agreement page, so the incomplete-card dialog is shown with
        // errorMsg instead.
        if (StringUtil.isNotEmpty(url)) {
            Bundle bundle = new Bundle();
            bundle.putString("param_url", url);
            EventBus.getDefault().post(new JumpEvent(JumpEvent.ACTION_WebActivity, bundle));
        } else {
            showPerfectInfoDialog(errorMsg);
        }
    }

    @OnClick(R2.id.tv_send_code)
    void setTvSendCode() {
        // 防止快速点击
        if (AppTools.isFastDoubleClick()) {
            return;
        }

        String phone = UserCache.get().getMobile();
        // The code goes to the cached bound mobile, the same number shown in tvBindPhone.
        mPresenter.reqSendCode(phone);
    }

    @OnClick(R2.id.btn_withdraw)
    void withdraw() {
        // 防止快速点击
        if (AppTools.isFastDoubleClick()) {
            return;
        }

        // A true result means the incomplete-card dialog was just shown, so the withdrawal stops
        // here.
        if (checkCardPerfect()) {
            return;
        }

        String amount = edtAmount.getText().toString();

        // The code row is visible only when BankCardManager enables mobile withdraw checks; then a
        // code is required, otherwise the presenter gets nulls for phone, code and code type.
        if (viewVerifyCode.getVisibility() == View.VISIBLE) {
            String verifyCode = etCode.getText().toString().trim();
            String bindPhone = UserCache.get().getMobile();

            if (StringUtil.isNotEmpty(verifyCode)) {
                mPresenter.withdraw(amount, bindPhone, verifyCode, BaseLoginBiz.SMS_CODE_TYPE_WITHDRAW);
            } else {
                BaseToast.showShort("请输入验证码");
            }

        } else {
            mPresenter.withdraw(amount, null, null, null);
        }
    }

    @OnClick(R2.id.ll_current_card)
    void onClickCard() {
        // 防止快速点击
        if (AppTools.isFastDoubleClick()) {
            return;
        }

        Intent intent = new Intent(this, CardListActivity.class);
        // Hands the held card to the list screen under the "current_card" key.
        intent.putExtra("current_card", mPresenter.withdrawCard);
        startActivity(intent);
    }

    @OnClick(R2.id.tv_agreement)
    void onClickAgreement() {
        // 防止快速点击
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        // With no URL yet, this asks the presenter with open=true, so onGetHemoAgreement opens the
        // PDF once the URL arrives.
        if (TextUtils.isEmpty(heMoAgreement)) {
            mPresenter.getHemoAgreement(true);
        } else {
            Intent intent = new Intent(this, PdfActivity.class);
            intent.putExtra("fileUrl", heMoAgreement);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(BaseEvent event) {
        // A chosen card replaces the held one and reruns every per-card check, the same sequence
        // as setDefaultCard plus checkCardPerfect.
        if (event instanceof ChooseCardEvent) {
            ChooseCardEvent chooseCardEvent = (ChooseCardEvent) event;
            imgCard.setImageURI(BaseURLConstant.parseImageUrl(chooseCardEvent.getCardBean().getUrl()));
            txtCardName.setText(chooseCardEvent.getCardBean().getDisplayInfo());

            mPresenter.withdrawCard = chooseCardEvent.getCardBean();
            checkComplete();

            checkMobileWithdrawEnabled();
            checkMinMoney();

            checkFeeTaxInfo();
            checkCardPerfect();
        } else if (event instanceof RefreshCardEvent) {
            mPresenter.getCardList();
        }
    }

    /**
     * 显示可转出余额
     */
    private void setAmountTxt() {
        balance = AccountManager.getInstance().getUserInfo().getBalance();
        SpannableString ss = new SpannableString("可转出" + StringUtil.parseAmountToStr(balance) + "元");
        // The size span covers the whole hint, so the hint draws at 14dp whatever text size the
        // field uses.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(DisplayUtils.dp2px(14.0F));
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        edtAmount.setHint(ss);
    }

    /**
     * 检测提现按钮是否可点击
     */
    private void checkComplete() {
        String methodType = BankCardManager.getInstance().getMethodType();

        String amount = edtAmount.getText().toString();
        // Example: with balance "100" and minMoney "1", an amount of "0.5" or "150" disables the
        // button and "50" enables it, but under the HEMO method only while the agreement box is
        // checked.
        if (mPresenter.withdrawCard != null
                && amount.length() > 0
                && StringUtil.parseFloat(amount) <= StringUtil.parseFloat(balance)
                && StringUtil.parseFloat(amount) >= StringUtil.parseFloat(minMoney)
                && (!BankCardManager.METHOD_TYPE_HEMO.equals(methodType) || checkAgreement.isChecked())) {
            btnWithdraw.setEnabled(true);
        } else {
            btnWithdraw.setEnabled(false);
        }
    }

    /**
     * 设置默认的提现银行卡
     */
    private void setDefaultCard() {
        // With no default card nothing here changes; the card row and the per-card checks wait for
        // a later card.
        CardBean defaultCardBean = BankCardManager.getInstance().getDefaultCard();
        if (defaultCardBean != null) {
            mPresenter.withdrawCard = defaultCardBean;
            llContent.setVisibility(View.VISIBLE);
            imgCard.setImageURI(BaseURLConstant.parseImageUrl(defaultCardBean.getUrl()));
            txtCardName.setText(defaultCardBean.getDisplayInfo());

            checkMobileWithdrawEnabled();
            checkMinMoney();

            checkFeeTaxInfo();
        }
    }

    @Override
    public void onGetDefaultCard(CardBean bean) {
        // Same display steps as setDefaultCard, plus checkCardPerfect, for a card handed back by
        // the presenter.
        llContent.setVisibility(View.VISIBLE);
        imgCard.setImageURI(BaseURLConstant.parseImageUrl(bean.getUrl()));
        txtCardName.setText(bean.getDisplayInfo());

        checkMobileWithdrawEnabled();
        checkMinMoney();

        checkFeeTaxInfo();
        checkCardPerfect();
    }

    private void checkMobileWithdrawEnabled() {
        // withdraw() reads this visibility to decide whether a verification code is required.
        if (BankCardManager.getInstance().getMobile_member_withdraw_enabled()) {
            viewVerifyCode.setVisibility(View.VISIBLE);
        } else {
            viewVerifyCode.setVisibility(View.GONE);
        }
    }

    private void checkFeeTaxInfo() {
        String methodType = BankCardManager.getInstance().getMethodType();
        // Only the HEMO method shows fee/tax text and the agreement row; any other method hides
        // both.
        if (BankCardManager.METHOD_TYPE_HEMO.equals(methodType)) {
            String withdraw_fee = BankCardManager.getInstance().getWithdrawFee();
            String withdraw_tax = BankCardManager.getInstance().getWithdrawTax();
            String feeAndTax = "";
            // Example: fee "0.5" and tax "20" give "(收取0.5%手续费、20%个税)", tax only gives "(20%个税)",
            // and both empty leave the text hidden.
            if (!TextUtils.isEmpty(withdraw_fee) && !TextUtils.isEmpty(withdraw_tax)) {
                feeAndTax = "(收取" + withdraw_fee + "%手续费、" + withdraw_tax + "%个税)";
            } else if (TextUtils.isEmpty(withdraw_fee) && !TextUtils.isEmpty(withdraw_tax)) {
                feeAndTax = "(" + withdraw_tax + "%个税)";
            } else if (!TextUtils.isEmpty(withdraw_fee) && TextUtils.isEmpty(withdraw_tax)) {
                feeAndTax = "(收取" + withdraw_fee + "%手续费)";
            }
            if (!TextUtils.isEmpty(feeAndTax)) {
                tvFeeTaxInfo.setText(feeAndTax);
                tvFeeTaxInfo.setVisibility(View.VISIBLE);
            } else {
                tvFeeTaxInfo.setText("");
                tvFeeTaxInfo.setVisibility(View.GONE);
            }

            // 显示合作协议
            viewAgreement.setVisibility(View.VISIBLE);

            // 没有获取过合作协议，先后台获取
            if (TextUtils.isEmpty(heMoAgreement)) {
                mPresenter.getHemoAgreement(false);
            }

        } else {
            tvFeeTaxInfo.setText("");
            tvFeeTaxInfo.setVisibility(View.GONE);

            viewAgreement.setVisibility(View.GONE);
        }
    }

    private void checkMinMoney() {
        String min_money = BankCardManager.getInstance().getMin_money();
        if (!TextUtils.isEmpty(min_money)) {
            // Example: a manager minimum of "10" makes any amount under 10 disable the button, and
            // the label reads "*最低提现余额10元".
            minMoney = BankCardManager.getInstance().getMin_money();
            tvWithdrawMinMoney.setText("*最低提现余额" + BankCardManager.getInstance().getMin_money() + "元");
        } else {
            minMoney = "1";
            tvWithdrawMinMoney.setText("*最低提现余额1元");
        }
    }

    private boolean checkCardPerfect() {
        if (mPresenter.withdrawCard != null) {
            // Replaces the held card with the manager's current copy by id, so flags such as
            // is_perfect and is_register reflect later edits.
            mPresenter.withdrawCard = BankCardManager.getInstance().getCardById(mPresenter.withdrawCard.getId());

            String methodType = BankCardManager.getInstance().getMethodType();  //查询当前商家的支付方式
            // Under the ZANHUA method the result is false either way; a card whose is_register is
            // not "1" only triggers the presenter's sign-status request.
            if (BankCardManager.METHOD_TYPE_ZANHUA.equals(methodType)) {
                if ("1".equals(mPresenter.withdrawCard.getIs_register())) {
                    return false;
                } else {
                    mPresenter.signStatusOfChannel(mPresenter.withdrawCard.getId(), methodType);
                    return false;
                }
            } else {
                // Other methods block the withdrawal when is_perfect equals "1" and no dialog is
                // already held; otherwise the withdrawal goes on.
                if (mPresenter.withdrawCard != null && "1".equals(mPresenter.withdrawCard.getIs_perfect())) {
                    if (dialogsInBase == null) {
                        showPerfectInfoDialog("");
                        return true;
                    }
                }
            }
        }

        return false;
    }

    private void showPerfectInfoDialog(final String message) {
        // A dialog already on screen wins, and the new message is dropped.
        if (isPerfectInfoDialogShow) return;
        dialogsInBase = new CommonDialogsInBase();
        // A non-empty message is appended in parentheses after the prompt; an empty one adds
        // nothing.
        dialogsInBase.displayTwoBtnDialog(this, "银行卡信息不完善", "取消", "立即完善", "请立即完善银行卡信息" + (StringUtil.isEmpty(message) ? "" : ("(" + message + ")")), new OnBtnClickL() {
            @Override
            public void onBtnClick(DialogInterface dialog) {  //取消
                // Every exit path (the cancel button, the complete button and a cancel by back
                // press) clears both fields, so the next check can show the dialog again.
                dialog.dismiss();
                dialogsInBase = null;
                isPerfectInfoDialogShow = false;
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick(DialogInterface dialog) {  //立即完善
                Intent intent = new Intent(WithdrawActivity.this, AddCardActivity.class);
                // Uses the held card's id.
                intent.putExtra("bankcardId", mPresenter.withdrawCard.getId());
                startActivity(intent);
                dialog.dismiss();
                dialogsInBase = null;
                isPerfectInfoDialogShow = false;
            }
        }, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                LogUtils.d("perfect info dialog canceled.");
                dialogsInBase = null;
                isPerfectInfoDialogShow = false;
            }
        });
        // Set after the display call, so the guard above holds for any later call.
        isPerfectInfoDialogShow = true;
    }
}
