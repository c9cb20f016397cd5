/*
 * Loads paged points records together with the user's current and expected points. It keeps the
 * mall, exchange and transfer links from the last successful list response, and opens WebActivity
 * pages for the rules, mall, exchange and transfer, each with a fixed fallback URL. Paging uses an
 * offset that init resets and that handleIntegralList advances by the size of each non-empty page,
 * but only while a view is attached. getIntegralType separately loads the record types used to
 * filter the list.
 */
package com.velritia.rrdcustomize.account.presenter;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.ErrorHintView;
import com.velritia.rrdcommon.widget.window.TypeBean;
import com.velritia.rrdcustomize.account.model.AccountBiz;
import com.velritia.rrdcustomize.account.model.Integral;
import com.velritia.rrdcustomize.account.view.Iview.IIntegralView;
import com.velritia.rrdcustomize.main.constant.URLConstant;
import com.velritia.rrdcustomize.main.view.activity.WebActivity;

import java.util.List;

public class IntegralPresenter extends BasePresenter<IIntegralView> {

    private int PAGE_SIZE = 10;
    private int offset = 0;
    private int pageCount;

    // 积分商城链接
    private String mallUrl;
    // 积分兑换链接
    private String exchangeUrl;
    // 积分转赠链接
    private String transferUrl;

    private AccountBiz accountBiz = new AccountBiz();

    /**
     * 获取积分列表
     */
    public void getIntegralList(String type, final boolean init) {
        if (init) {
            offset = 0;
        }
        // Only the type and the current offset are sent; no page size goes with the request.
        accountBiz.reqIntegralList(type, String.valueOf(offset), new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject data) {
                // 获取请求接口后的errcode，判断是否请求成功
                final String errcode = data.getString("errcode");
                final boolean success = "0".equals(errcode);

                // A non-zero errcode is dropped with no view callback, even on the first load.
                if (success) {
                    JSONObject dataObj = data.getJSONObject("data");
                    String myIntegral = dataObj.getString("myCredit");
                    String expectIntegral = dataObj.getString("expectCredit");
                    String json = dataObj.getString("data");
                    // 积分商城链接
                    mallUrl = data.getString("mall_url");
                    // 积分兑换链接
                    exchangeUrl = data.getString("exchange_url");
                    // 积分转赠链接
                    transferUrl = data.getString("transfer_url");
                    // 积分列表
                    if (StringUtil.isNotEmpty(json)) {
                        handleIntegralList(json, init);
                    } else {
                        // An empty list string ends loading through onLoadComplete, even on the
                        // first load, instead of showing the empty hint.
                        if (getView() != null) {
                            getView().onLoadComplete();
                        }
                    }

                    // 设置个人积分
                    if (StringUtil.isNotEmpty(myIntegral) && getView() != null) {
                        getView().onGetIntegral(myIntegral, expectIntegral, transferUrl);
                    }
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
                // Failures during load more are silent; only the first load reports an error to
                // the view.
                if (init && getView() != null) {
                    getView().onGetIntegralFail(errno, errmsg);
                }
            }

            @Override
            public void onStop() {

            }
        });
    }

    /**
     * 处理积分列表
     *
     * @param listStr 积分列表数据
     */
    private void handleIntegralList(String listStr, boolean init) {
        List<Integral> integralList = JSON.parseArray(listStr, Integral.class);
        if (getView() != null) {
            if (integralList == null || integralList.isEmpty()) {
                // An empty page shows the empty hint on the first load, and on load more it only
                // ends loading.
                if (init) {
                    getView().onGetIntegralFail(ErrorHintView.CODE_EMPTY, "暂无数据");
                } else {
                    getView().onLoadComplete();
                }
            } else {
                getView().onGetIntegralList(integralList, init);
                // The offset moves after delivery. For example, 10 records from offset 0 make the
                // next request start at 10.
                offset += integralList.size();
            }
        }
    }

    /**
     * 跳转至积分规则页面
     */
    public void toIntegralRegular() {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("param_url", URLConstant.CREDIT_REGULAR_URL);
        intent.putExtra("param_title", "积分规则");
        getActivity().startActivity(intent);
    }

    /**
     * 跳转至积分商城页面
     */
    public void toIntegralSH() {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        // Prefers the mall link from the last list response, and otherwise uses the fixed
        // CREDIT_MALL_URL; the exchange and transfer pages below follow the same pattern.
        String url = mallUrl;
        if (StringUtil.isEmpty(mallUrl)) {
            url = URLConstant.CREDIT_MALL_URL;
        }
        intent.putExtra("param_url", url);
        intent.putExtra("param_title", "积分商城");
        getActivity().startActivity(intent);
    }

    /**
     * 跳转至积分兑换页面
     */
    public void toIntegralDH() {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        String url = exchangeUrl;
        if (StringUtil.isEmpty(exchangeUrl)) {
            url = URLConstant.CREDIT_EXCHANGE_URL;
        }
        intent.putExtra("param_url", url);
        intent.putExtra("param_title", "积分兑换");
        getActivity().startActivity(intent);
    }

    /**
     * 跳转至积分转赠页面
     */
    public void toIntegralTransfer() {
        Intent intent = new Intent(getActivity(), WebActivity.class);

        String url = transferUrl;
        if (StringUtil.isEmpty(transferUrl)) {
            url = URLConstant.CREDIT_TRANSFER_URL;
        }

        intent.putExtra("param_url", url);
        intent.putExtra("param_title", "积分转赠");
        getActivity().startActivity(intent);
    }

    /**
     * 获取积分类型列表
     */
    public void getIntegralType() {
        accountBiz.reqIntegralType(new Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject data) {
                // Reads the nested data.data string without checking errcode; the types reach the
                // view only when parsing gives a non-null list.
                JSONObject dataObj = data.getJSONObject("data");
                String json = dataObj.getString("data");
                // 积分记录类型列表
                if (StringUtil.isNotEmpty(json)) {
                    List<TypeBean> typesList = JSON.parseArray(json, TypeBean.class);
                    if (getView() != null && typesList != null) {
                        getView().onGetIntegralType(typesList);
                    }
                }
            }

            // A failure to load the types is ignored without any message.
            @Override
            public void onFail(int errno, String errmsg) {
            }

            @Override
            public void onStop() {
            }
        });
    }
}
