/*
 * Loads a paged list of orders, filtered by order state and search keyword, and runs the per-order
 * actions. initParams sets the filter from the screen's Bundle before the first load. getOrderList
 * asks OrderBiz for one page of 10 starting at offset. handleResult parses the page, advances
 * offset and passes the page to IOrderListView. The confirm, extend and remind actions each show
 * the progress HUD while their request runs, and reload the list with REFRESH when the server
 * returns errcode "0".
 */
package com.velritia.rrdcustomize.goods.presenter;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.ErrorHintView;
import com.velritia.rrdcustomize.goods.model.OrderBean;
import com.velritia.rrdcustomize.goods.model.OrderBiz;
import com.velritia.rrdcustomize.goods.view.Iview.IOrderListView;

import java.util.List;

public class OrderListPresenter extends BasePresenter<IOrderListView> {

    /**
     * loadType values passed to getOrderList and handed back unchanged to the view with each
     * result or failure, so the view can tell a reload from an appended page.
     */
    public final int REFRESH = 0;
    public final int LOAD_MORE = 1;

    /**
     * Filter values sent to the server as the order state; the empty string requests orders in
     * every state.
     */
    public static final String PARAM_ORDER_STATE_ALL = "";
    public static final String PARAM_ORDER_STATE_UNPAY = "topay";
    public static final String PARAM_ORDER_STATE_UNSEND = "tosend";
    public static final String PARAM_ORDER_STATE_SEND = "send";
    public static final String PARAM_ORDER_STATE_UNCOMMENT = "tocomment";
    public static final String PARAM_ORDER_STATE_FINISH = "finish";

    /**
     * Five filter values in positional order, for callers that pick a state by index.
     */
    public static final String[] ORDER_STATES = {PARAM_ORDER_STATE_ALL, PARAM_ORDER_STATE_UNPAY,
            PARAM_ORDER_STATE_UNSEND, PARAM_ORDER_STATE_SEND, PARAM_ORDER_STATE_FINISH};

    private OrderBiz mOrderBiz = new OrderBiz();
    /**
     * Count of orders received since the last REFRESH, sent as the start of the next page. For
     * example, pages of 10, 10 and 4 leave it at 24.
     */
    private int offset;

    /**
     * 订单状态
     */
    public String state = PARAM_ORDER_STATE_ALL;

    /**
     * 搜索订单使用
     */
    private String keyword = "";
    /**
     * When true, a REFRESH also shows the loading HUD, which onStop dismisses.
     */
    public boolean fromSearch = false;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Reads "order_state" and "from_search". A null Bundle or a missing key leaves the defaults:
     * all states, not from search.
     */
    public void initParams(Bundle bundle) {
        if (bundle != null) {
            state = bundle.getString("order_state", PARAM_ORDER_STATE_ALL);
            fromSearch = bundle.getBoolean("from_search", false);
        }
    }


    /**
     * 获取订单列表
     */
    public void getOrderList(final int loadType) {

        // REFRESH restarts at offset 0. LOAD_MORE keeps the offset that handleResult has
        // accumulated.
        if (loadType == REFRESH) {
            offset = 0;

            if (fromSearch) {
                getView().getProgressHUD().showLoadingProgressHUD();
            }
        }

        // The page size is fixed at 10; the offset and size are sent as strings.
        mOrderBiz.getOrderList(state, keyword, String.valueOf(offset), "10",
                new Callback() {
                    @Override
                    public void onStart() {

                    }

                    // Tells the view the request has ended and dismisses the HUD. Both calls are
                    // skipped if the view has been detached.
                    @Override
                    public void onStop() {
                        if (getView() != null) {
                            getView().onReqComplete();
                            getView().getProgressHUD().dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                        // A response that arrives after the view is detached is dropped.
                        if (getView() == null) return;

                        // fastjson's getIntValue yields 0 for a missing key, so a response without
                        // errcode takes the success branch.
                        int errCode = jsonObject.getIntValue("errcode");
                        if (errCode == 0) {

                            JSONObject jsonData = jsonObject.getJSONObject("data");

                            // When the "data" object is missing, the view gets no result or
                            // failure call; only onStop reaches it.
                            if (jsonData != null) {
                                handleResult(jsonData, loadType);
                            }
                        } else {
                            String errMsg = jsonObject.getString("errmsg");
                            getView().getOrderFail(loadType, errCode, errMsg);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg) {

                        if (getView() != null) {
                            getView().getOrderFail(loadType, errCode, msg);
                        }
                    }

                });
    }

    /**
     * The orders are nested as a JSON array string under data.data and parsed into OrderBean. A
     * non-empty list advances offset by its size: LOAD_MORE at offset 10 that receives 3 orders
     * leaves offset at 13. An empty list is reported as ErrorHintView.CODE_EMPTY with the no-data
     * message. An empty inner string produces no view call.
     */
    private void handleResult(JSONObject jsonData, int loadType) {
        String strData = jsonData.getString("data");
        if (StringUtil.isNotEmpty(strData)) {
            List<OrderBean> datas = JSON.parseArray(strData, OrderBean.class);
            if (datas != null && !datas.isEmpty()) {
                offset += datas.size();
                getView().onGetOrderList(datas, loadType);
            } else {
                getView().getOrderFail(loadType, ErrorHintView.CODE_EMPTY, "暂无相关数据");
            }
        }
    }

    /**
     * 按钮点击处理
     */
    public void onActionClick(int position, OrderBean orderBean) {

        String orderId = orderBean.getId();
        // Action codes: 1 confirms receipt, 2 extends the receipt period, 3 reminds the seller to
        // ship, 4 goes to payment. Any other value does nothing.
        switch (position) {
            case 1:
                confirmAccept(orderId);
                break;
            case 2:
                delayAccept(orderId);
                break;
            case 3:
                sendRemind(orderId);
                break;
            case 4:
                toPay();
                break;
        }
    }

    /**
     * 确认收货
     */
    public void confirmAccept(final String orderId) {

        // The HUD is shown in onStart and dismissed in onStop, and each call is skipped when the
        // view is gone.
        mOrderBiz.confirmAccept(orderId, new Callback() {
            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().getProgressHUD().dismiss();
                }
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // errcode is compared as a string here, while getOrderList reads it as an int.
                // fastjson's getString turns a numeric 0 into "0".
                if ("0".equals(jsonObject.getString("errcode"))) {
                    BaseToast.showShort("已确认收货");
                    // A successful action reloads the list from offset 0 (REFRESH),
                    // so the changed order shows its new state.
                    getOrderList(REFRESH);
                } else {
                    BaseToast.showShort(jsonObject.getString("errmsg"));
                }
            }

            // A failed request only shows its message; the list is not reloaded.
            @Override
            public void onFail(int errorCode, String msg) {
                BaseToast.showShort(msg);
            }
        });
    }

    /**
     * 提醒发货
     */
    public void sendRemind(final String orderId) {

        // Same flow as confirmAccept, sending the ship reminder through remindSend.
        mOrderBiz.remindSend(orderId, new Callback() {

            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().getProgressHUD().dismiss();
                }
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if ("0".equals(jsonObject.getString("errcode"))) {
                    BaseToast.showShort("提醒成功");
                    getOrderList(REFRESH);
                } else {
                    BaseToast.showShort(jsonObject.getString("errmsg"));
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                BaseToast.showShort(msg);
            }
        });
    }

    /**
     * 延长收货
     */
    public void delayAccept(final String orderId) {

        // Same flow as confirmAccept; the extension is sent through OrderBiz.delaySend.
        mOrderBiz.delaySend(orderId, new Callback() {

            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().getProgressHUD().showLoadingProgressHUD();
                }
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().getProgressHUD().dismiss();
                }
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if ("0".equals(jsonObject.getString("errcode"))) {
                    BaseToast.showShort("已延长收货");
                    getOrderList(REFRESH);
                } else {
                    BaseToast.showShort(jsonObject.getString("errmsg"));
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                BaseToast.showShort(msg);
            }
        });
    }

    /**
     * 去支付
     */
    private void toPay() {
    }

}
