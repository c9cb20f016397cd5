/*
 * Drives the add or edit bank card screen: it loads banks for a picker, loads address data,
 * uploads identity photos to Qiniu, and submits the card. After a submit it refetches the card
 * list and stores it in BankCardManager. When the server returns card data, it also posts
 * RefreshCardEvent and closes the screen, opening WithdrawActivity first when exactly one card
 * exists. Photo uploads need a Qiniu token, which is fetched on the first upload and cached in
 * qiNiuToken for later ones. Results reach the screen through IAddCardView methods, each guarded
 * by a null check on the view.
 */
package com.velritia.rrdcommon.business.withdraw.presenter;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.withdraw.model.BankBean;
import com.velritia.rrdcommon.business.withdraw.model.BankCardManager;
import com.velritia.rrdcommon.business.withdraw.model.CardBean;
import com.velritia.rrdcommon.business.withdraw.model.WithdrawBiz;
import com.velritia.rrdcommon.business.withdraw.view.activity.WithdrawActivity;
import com.velritia.rrdcommon.business.withdraw.view.iview.IAddCardView;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.event.FinishCardListEvent;
import com.velritia.rrdcommon.event.RefreshCardEvent;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.ErrorHintView;
import com.velritia.rrdcommon.widget.addresspicker.AddressPickTask;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加提现卡
 */

public class AddCardPresenter extends BasePresenter<IAddCardView> {

    /**
     * Created on the first loadAddressData call and reused afterwards, so a callback passed on
     * later calls is not attached.
     */
    public AddressPickTask mTask;

    private WithdrawBiz withdrawBiz = new WithdrawBiz();
    /**
     * Starts empty until getBankList replaces it with the parsed server list.
     */
    public List<BankBean> bankBeanList = new ArrayList<>();

    /**
     * Empty until the first token request succeeds; uploadImg uses it to decide whether a token
     * request is needed.
     */
    private String qiNiuToken;

    /**
     * 绑定 bank卡
     */
    public void makeBankCard(final String id, final String methodType, String accountName, String accountNo, String shortForm, String bank,
                             String braBankName, String districtCode, String cityCode, String provinceCode, String iDentity, String frontFileUrl,
                             String backFileUrl, String bankMobile) {
        // The loading HUD shown in onStart is not dismissed on success; getCardList, called next,
        // shows it again and its onStop dismisses it. Only the failure path dismisses it here.
        withdrawBiz.addCard(id, methodType, accountName, accountNo, shortForm, bank, braBankName, districtCode, cityCode, provinceCode,
                iDentity, frontFileUrl, backFileUrl, bankMobile, new Callback() {

                    @Override
                    public void onStart() {
                        if (getView() != null) {
                            getView().getProgressHUD().showLoadingProgressHUD();
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        // Any answer from the server, error or not, leads to a card-list refresh;
                        // a non-zero errcode only adds a toast with errmsg.
                        if ("0".equals(response.getString("errcode"))) {
                        } else {
                            BaseToast.showShort(response.getString("errmsg"));
                        }
                        getCardList();
                    }

                    @Override
                    public void onFail(int errorNo, String errorMsg) {
                        BaseToast.showShort(errorMsg);
                        if (getView() != null) {
                            getView().getProgressHUD().dismiss();
                        }
                    }

                    @Override
                    public void onStop() {
                    }
                });
    }

    /**
     * 获取默认提现银行卡
     */
    public void getCardList() {
        // Uses the method type stored in BankCardManager, so it must be set before this runs.
        String methodType = BankCardManager.getInstance().getMethodType();
        withdrawBiz.getCardList(methodType, new Callback() {

            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                if ("0".equals(response.getString("errcode"))) {
                    JSONObject data = response.getJSONObject("data");
                    if (data != null && getView() != null) {
                        // handleData is reached only with a live view and a non-null data object.
                        handleData(data);
                    }
                } else {
                    if (getView() != null) {
                        // A non-zero errcode shows the empty state rather than a toast.
                        getView().getErrorHintView().showErrorHintView(ErrorHintView.CODE_EMPTY);
                    }
                }
            }

            @Override
            public void onFail(int errorNo, String errorMsg) {
                BaseToast.showShort(errorMsg);
                if (getView() != null) {
                    getView().getErrorHintView().showErrorHintView(errorNo);
                }
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().getProgressHUD().dismiss();
                }
            }
        });
    }

    /**
     * Parses data.data as a CardBean array into BankCardManager, then finishes the activity for
     * any non-empty string. For example, one parsed card closes the card list via
     * FinishCardListEvent and opens WithdrawActivity, while any other count simply returns to the
     * previous screen. An empty string clears the stored cards and keeps this screen open. The
     * member-withdraw flag is stored in every case.
     */
    private void handleData(JSONObject data) {
        String cardDataStr = data.getString("data");
        if (StringUtil.isNotEmpty(cardDataStr)) {
            List<CardBean> cardDataBeanList = JSON.parseArray(cardDataStr, CardBean.class);
            BankCardManager.getInstance().setCardList(cardDataBeanList);
            EventBus.getDefault().post(new RefreshCardEvent());
            // With exactly one card, the card list screen is told to close and the withdraw screen
            // opens directly.
            if (cardDataBeanList != null && cardDataBeanList.size() == 1) {
                EventBus.getDefault().post(new FinishCardListEvent());
                Intent intent = new Intent(getActivity(), WithdrawActivity.class);
                getActivity().startActivity(intent);
            }
            getActivity().finish();
        } else {
            // setCardList(null) clears the stored list and default card through clearCardList.
            BankCardManager.getInstance().setCardList(null);
        }

        // Read even when no card data came back, so the flag always follows the latest response.
        String mobile_member_withdraw_enabled = data.getString("mobile_member_withdraw_enabled");
        BankCardManager.getInstance().setMobile_member_withdraw_enabled(mobile_member_withdraw_enabled);
    }

    /**
     * 银行信息
     */
    public void getBankList() {
        withdrawBiz.getBankList(new Callback() {

            @Override
            public void onSuccess(JSONObject response) {
                if ("0".equals(response.getString("errcode"))) {
                    JSONObject data = response.getJSONObject("data");
                    // The bank array sits under data.bank. Names are collected in the same order,
                    // so index i of bankNames matches index i of bankBeanList.
                    bankBeanList = JSON.parseArray(data.getString("bank"), BankBean.class);
                    // An empty or missing bank list leaves the view unnotified, and request
                    // failures are silent too.
                    if (bankBeanList != null && !bankBeanList.isEmpty()) {
                        List<String> bankNames = new ArrayList<>();
                        for (BankBean b : bankBeanList) {
                            bankNames.add(b.getName());
                        }
                        if (getView() != null) {
                            getView().onGetBankList(bankBeanList, bankNames);
                        }
                    }
                }
            }

            @Override
            public void onFail(int errorNo, String errorMsg) {
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }
        });
    }

    /**
     * 加载地址信息
     */
    public AddressPickTask loadAddressData(AddressPickTask.Callback callback) {
        // Later calls return the existing task without executing it again.
        if (mTask == null) {
            mTask = new AddressPickTask(getActivity());
            mTask.setHideProvince(false);
            mTask.setHideCounty(false);
            mTask.setCallback(callback);
            mTask.execute("上海", "上海市", "徐汇区");
        }
        return mTask;
    }

    /**
     * 上传身份证照片
     * @param uploadtype frontfile_url：身份证正面照，backfile_url:反面照
     */
    public void uploadImg(String uploadtype, File file) {
        // The first upload fetches a token and then uploads, while later uploads reuse the cached
        // token. Two uploads started before the first token arrives each request their own token.
        if (StringUtil.isEmpty(qiNiuToken)) {
            getQiniuToken(uploadtype, file);
        } else {
            upload(uploadtype, file);
        }
    }

    /**
     * 获取身份证照片上传的七牛token
     *
     * @param uploadtype frontfile_url：身份证正面照，backfile_url:反面照
     */
    public void getQiniuToken(final String uploadtype, final File file) {
        withdrawBiz.getQiNiuToken(new Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject response) {
                if ("0".equals(response.getString("errcode"))) {
                    JSONObject jsonObject = response.getJSONObject("data");
                    // The token is cached before uploading, so later uploads skip this request.
                    qiNiuToken = jsonObject.getString("token");
                    // With a null file, the request only refreshes the cached token and uploads
                    // nothing.
                    if (file != null) {
                        upload(uploadtype, file);
                    }
                } else {
                    if (getView() != null) {
                        // Token errors are reported through onUploadFail with the same uploadtype
                        // as a failed upload.
                        getView().onUploadFail(uploadtype);
                    }
                }
            }

            @Override
            public void onFail(int errorNo, String errorMsg) {
                if (getView() != null) {
                    getView().onUploadFail(uploadtype);
                }
            }

            @Override
            public void onStop() {
            }
        });
    }

    /**
     * 七牛上传图片
     */
    private void upload(final String uploadtype, File file) {
        UploadManager uploadManager = AppTools.initQiniu();
        uploadManager.put(file, null, qiNiuToken, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                        // uploadtype is passed back with every result and progress update so the
                        // view can tell which photo, front or back, it belongs to.
                        if (info.isOK()) {
                            LogUtils.i("qiniu", "Upload Success");
                            LogUtils.d("qiniu", "response: " + response.toString() + " \n key: " + key);
                            // The stored URL is getPicUrl plus the url field of the upload
                            // response; when that field is absent, optString gives "" and only the
                            // prefix remains.
                            String picUrl = BaseURLConstant.getPicUrl() + response.optString("url");
                            if (getView() != null) {
                                getView().onUploadSuccess(uploadtype, picUrl);
                            }
                        } else {
                            if (getView() != null) {
                                getView().onUploadFail(uploadtype);
                            }
                        }
                        LogUtils.i("qiniu", "info: " + String.valueOf(info));
                    }
                }, new UploadOptions(new HashMap<String, String>(), null, false,
                        new UpProgressHandler() {
                            @Override
                            public void progress(String key, double percent) {
                                // Progress is logged and forwarded to the view tagged with
                                // uploadtype.
                                LogUtils.i("qiniu", key + ": " + percent);
                                if (getView() != null) {
                                    getView().onUpdateUploadProgress(uploadtype, percent);
                                }
                            }
                        }, null)
        );
    }
}
