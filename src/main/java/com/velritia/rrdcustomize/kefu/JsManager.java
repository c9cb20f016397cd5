/*
 * Keeps the customer-service side informed about the user's orders and about the goods the user
 * last viewed. A lazily created singleton registers on the EventBus and owns an OrderBiz. update
 * requests the order list and then each order's detail, converts every detail with transfer2EcInfo
 * into a URL-encoded JSON payload, and posts it as a status update. sendNewOrder does the same for
 * one order whose id is parsed from a URL, and posts it as a new order. Goods data from
 * ReadingGoodsEvent is stored in fields and later read by transfer2ChatEcInfo, so the event must
 * arrive first for goods to appear in the chat payload.
 */
package com.velritia.rrdcustomize.kefu;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.business.account.model.AccountInfo;
import com.velritia.rrdcommon.business.manager.AccountManager;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.event.ReadingGoodsEvent;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.LogUtils;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.webview.JSCallHandler;
import com.velritia.rrdcustomize.goods.model.OrderBean;
import com.velritia.rrdcustomize.goods.model.OrderBiz;
import com.velritia.rrdcustomize.goods.model.OrderDetailBeanForKst;
import com.velritia.rrdcustomize.kefu.model.ChatBean;
import com.velritia.rrdcustomize.kefu.model.EcInfoBean;
import com.velritia.rrdcustomize.main.constant.URLConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客服，向客服发送订单信息以及接收发送商品信息
 */

public class JsManager {

    /**
     * Tag passed to LogUtils for this class's messages.
     */
    private final String TAG = "JsManager";
    /**
     * Created on the first getInstance call and never replaced. Its constructor registers it on
     * the bus, so goods events are captured from that first call onward.
     */
    private static JsManager instance;

    /**
     * These fields hold the last viewed goods and are overwritten by each ReadingGoodsEvent. They
     * start null, so no goods block is built until such an event has arrived.
     */
    private String goodsNo;
    private String goodsName;
    private String goodsPrice;
    private String goodsPhoto;
    private String attribute;
    private String goodsLinks;

    private OrderBiz mOrderBiz;

    /**
     * The outer null test skips the lock once the instance exists. The inner test stops two
     * threads that both saw null from each building an instance.
     */
    public static JsManager getInstance() {
        if (instance == null) {
            synchronized (JsManager.class) {
                if (instance == null) {
                    instance = new JsManager();
                }
            }
        }
        return instance;
    }

    private JsManager() {
        EventBus.getDefault().register(this);
        mOrderBiz = new OrderBiz();
    }

    /**
     * Does nothing itself; calling getInstance().init() only serves to create the instance and,
     * with it, the bus registration.
     */
    public void init() {
    }

    /**
     * 更新订单列表
     */
    public void update() {
        getOrderList();
    }

    public void getOrderList() {
        // The four string arguments are passed as shown. The reply is used only when errcode is 0
        // and a "data" object is present.
        mOrderBiz.getOrderList("", "", "0", "5", new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onSuccess(JSONObject json) {

                if (json.getIntValue("errcode") == 0) {
                    JSONObject jsonObject = json.getJSONObject("data");
                    if (jsonObject != null) {
                        handleResult(jsonObject);
                    }
                }

            }

            @Override
            public void onFail(int errorNo, String strMsg) {

            }
        });
    }

    private void handleResult(JSONObject jsonObject) {
        // The order array sits one level deeper, as a JSON string under "data" inside the outer
        // "data" object. An empty string or an empty array stops processing here.
        String orderListJson = jsonObject.getString("data");
        if (StringUtil.isNotEmpty(orderListJson)) {
            List<OrderBean> orderList = JSON.parseArray(orderListJson, OrderBean.class);
            if (orderList == null || orderList.isEmpty()) return;
            handleOrderList(orderList);
        }
    }

    private void handleOrderList(List<OrderBean> orderList) {
        if (orderList == null) {
            return;
        }
        // One detail request is fired per order without waiting. Replies may arrive in any order,
        // and each sends its own status update.
        for (OrderBean bean : orderList) {
            String orderId = bean.getId();
            mOrderBiz.getOrderDetail(orderId, new Callback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onStop() {

                }

                @Override
                public void onSuccess(JSONObject json) {
                    if(json.getIntValue("errcode") == 0){
                        JSONObject jsonObject = json.getJSONObject("data");
                        if (jsonObject != null) {
                            OrderDetailBeanForKst orderDetail = JSON.toJavaObject(jsonObject, OrderDetailBeanForKst.class);
                            String ecInfoStr = transfer2EcInfo(orderDetail);
                            // A null payload, which transfer2EcInfo returns when any step throws,
                            // is dropped by the empty check in updateOrderStatus.
                            updateOrderStatus(ecInfoStr);
                        }
                    }
                }

                @Override
                public void onFail(int errorNo, String strMsg) {

                }
            });
        }

    }

    /**
     * 转换订单中商品的状态
     *
     * @param goods_item_refund_status 商品的退款状态
     * @param orderDetail 订单详情实体
     */
    private void transferOrderStatusTokstStatus(String goods_item_refund_status, OrderDetailBeanForKst orderDetail) {
        // Starts from "1" and writes the result back into the detail's statusForKst. Once that
        // value is "6" or "7", later calls return early and the value sticks for the rest of the
        // order's goods. For example, an item with refund status "31" sets "7", and every later
        // item is skipped.
        String order_status = orderDetail.getStatusForKst();

        String refund_status = orderDetail.getRefund_status();
        String status = orderDetail.getStatus();
        String kst_status = "1";

        if ("6".equals(order_status) || "7".equals(order_status)) {
            return;
        }
        // With an order-level refund status of "0", the order status picks the value: 19 or 20
        // give 1, 30 to 32 give 2, 40 gives 3, 50 gives 4, 10 to 13 give 5, and anything else
        // keeps "1".
        if ("0".equals(refund_status)) {
            if ("19".equals(status) || "20".equals(status)) {
                kst_status = "1";
            } else if ("30".equals(status)
                    || "31".equals(status) || "32".equals(status)) {
                kst_status = "2";

            } else if ("40".equals(status)) {
                kst_status = "3";
            } else if ("50".equals(status)) {
                kst_status = "4";
            } else if ("10".equals(status) || "11".equals(status) || "12".equals(status) || "13".equals(status)) {
                kst_status = "5";
            }
        } else {
            // Otherwise the item's own refund status decides: 10, 11, 12, 20, 22 or 30 give "6",
            // 31 gives "7", and anything else leaves "1". For example, order refund "1" with item
            // refund "22" gives "6".
            if ("10".equals(goods_item_refund_status) || "11".equals(goods_item_refund_status)
                    || "12".equals(goods_item_refund_status) || "20".equals(goods_item_refund_status)
                    || "22".equals(goods_item_refund_status) || "30".equals(goods_item_refund_status)) {
                kst_status = "6";
            }
            if ("31".equals(goods_item_refund_status)) {
                kst_status = "7";

            }
        }
        orderDetail.setStatusForKst(kst_status);

    }

    /**
     * 更新客服端订单状态
     *
     * @param ecInfo 订单相关信息
     */
    public void updateOrderStatus(String ecInfo) {
        // Null or empty payloads are skipped, so a failed conversion sends nothing.
        if (TextUtils.isEmpty(ecInfo)) return;
        LogUtils.i(TAG, "updateOrderStatus--ecInfo:" + ecInfo);
        // A successful reply is ignored, and a failure is only logged with its message and code.
        mOrderBiz.sendUpdateOrderStatus(ecInfo, new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onSuccess(JSONObject json) {

            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                LogUtils.e(TAG, "onFail" + strMsg + errorNo);
            }
        });
    }

    /**
     * 发送新订单到客服端
     *
     * @param url 订单地址
     */
    public void sendNewOrder(String url) {
        String orderId = parseOrderId(url);
        // parseOrderId yields null unless the URL contains "order_id", and in that case no request
        // is made.
        if (TextUtils.isEmpty(orderId)) return;
        LogUtils.i(TAG, "sendNewOrder--orderId:" + orderId);
        mOrderBiz.getOrderDetail(orderId, new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onSuccess(JSONObject json) {

                if(json.getIntValue("errcode") == 0){
                    JSONObject jsonObject = json.getJSONObject("data");
                    if (jsonObject != null) {
                        OrderDetailBeanForKst orderDetail = JSON.toJavaObject(jsonObject, OrderDetailBeanForKst.class);
                        String ecInfoStr = transfer2EcInfo(orderDetail);
                        // Same conversion as the status path, but the payload goes out as a new
                        // order instead of a status update.
                        sendNewOrderToKst(ecInfoStr);
                    }
                }
            }

            @Override
            public void onFail(int errorNo, String strMsg) {

            }
        });
    }

    /**
     * 将订单信息及客户信息转为客服接入方式
     *
     * @param orderDetail 订单详情实体
     * @return 客服信息
     */
    private String transfer2EcInfo(OrderDetailBeanForKst orderDetail) {
        // Stays null if any step throws, for example when no user info exists or the detail is
        // null. Callers treat null as nothing to send.
        String result = null;
        try {
            EcInfoBean ecInfo = new EcInfoBean();

            EcInfoBean.EcvBean ecv = new EcInfoBean.EcvBean();
            EcInfoBean.EcoBean eco = new EcInfoBean.EcoBean();
            ecInfo.setEcv(ecv);
            ecInfo.setEco(eco);
            // The customer id is the member account with a "vip" prefix, so account "1024" becomes
            // "vip1024".
            ecv.setVipNo("vip" + AccountManager.getInstance().getUserInfo().getMember_account());
            ecv.setVipName(AccountManager.getInstance().getUserInfo().getName());
            eco.setOrderNo(orderDetail.getOrder_sn());
            eco.setAddTime(orderDetail.getCreated_at());
            eco.setTotalPrice(orderDetail.getAmount());
            eco.setTerminalType("tt_mb");
            eco.setRecName(orderDetail.getConsignee());
            // City, district and street address are joined with no separator between them.
            eco.setRecAddress(orderDetail.getCity_name() + orderDetail.getDistrict_name() + orderDetail.getAddress());
            eco.setPayWay(orderDetail.getPayment_name());
            eco.setRecPhone(orderDetail.getMobile());

            List<EcInfoBean.EcoBean.GoodsBean> goodsList = new ArrayList<>();
            List<OrderDetailBeanForKst.OrderGoodsBean> goods = new ArrayList<>();
            List<OrderDetailBeanForKst.OrderGoodsBean> ordergoods = orderDetail.getOrder_package_goods();
            List<OrderDetailBeanForKst.OrderGoodsBean> normalGoods = orderDetail.getOrder_goods();
            // Package goods come first and normal goods after them, in one list. This order
            // decides which item's status conversion runs last.
            if (ordergoods != null && ordergoods.size() > 0) {
                goods.addAll(ordergoods);
            }
            if (normalGoods != null && normalGoods.size() > 0) {
                goods.addAll(normalGoods);
            }

            if (goods.size() > 0) {
                for (OrderDetailBeanForKst.OrderGoodsBean g : goods) {
                    EcInfoBean.EcoBean.GoodsBean gbean = new EcInfoBean.EcoBean.GoodsBean();
                    gbean.setGoodsName(g.getGoods_name());
                    gbean.setGoodsNo(g.getGoods_id());
                    gbean.setGoodsAttr(g.getProps());
                    gbean.setGoodsNum(g.getQuantity());
                    gbean.setGoodsPhoto(URLConstant.parseImageUrl(g.getGoods_img()));
                    gbean.setGoodsPrice(g.getPrice());
                    gbean.setIsComplete("true");
                    goodsList.add(gbean);
                    // The conversion mutates the detail on each pass, so the status read after the
                    // loop reflects the last item that changed it. With no goods, the status stays
                    // as parsed from the response.
                    transferOrderStatusTokstStatus(g.getRefund_status(), orderDetail);
                }
            }
            eco.setGoods(goodsList);
            eco.setStatus(orderDetail.getStatusForKst());

            // The bean is serialized with fastjson, then encoded as a URL component by UrlDeal
            // before being sent.
            String str = JSONObject.toJSONString(ecInfo);
            result = UrlDeal.encodeURIComponent(str);


        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 发送请求到客服端
     *
     * @param ecInfo 客服端信息
     */
    private void sendNewOrderToKst(String ecInfo) {
        // Null or empty payloads, including those from a failed conversion, are not sent.
        if(TextUtils.isEmpty(ecInfo)) return;
        LogUtils.i(TAG, "sendNewOrderToKst-ecInfo:" + ecInfo);
        mOrderBiz.sendNewOrder(ecInfo, new Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onSuccess(JSONObject json) {

            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                LogUtils.e(TAG, "onFail" + strMsg + errorNo);
            }
        });
    }

    /**
     * 解析订单id
     *
     * @param url 订单地址
     */
    private String parseOrderId(String url) {
        // Only URLs containing the text "order_id" are decoded into parameters. For example,
        // "...?order_id=88&x=1" would give "88".
        if(StringUtil.isNotEmpty(url) && url.contains("order_id")){
            Map<String, String> params = JSCallHandler.decodeUrl(url);
            //从参数中取出订单id
            return params.get("order_id");
        }
        return null;
    }

    /**
     * Subscribes to BaseEvent and filters by type, so other BaseEvent subclasses are delivered
     * here too and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        if (event instanceof ReadingGoodsEvent) {
            ReadingGoodsEvent goodsEvent = (ReadingGoodsEvent) event;
            this.goodsNo = goodsEvent.getGoodsNo();
            this.goodsName = goodsEvent.getGoodsName();
            this.goodsPrice = goodsEvent.getGoodsPrice();
            this.goodsPhoto = goodsEvent.getGoodsPhoto();
            this.attribute = goodsEvent.getAttribute();
            this.goodsLinks = goodsEvent.getGoodsLinks();
        }
    }

    /**
     * 将阅读的商品信息转为客服接入方式
     *
     * @return 编码后的客服信息
     */
    public String transfer2ChatEcInfo() {
        // Returns null when no user is logged in, or when building, serializing or encoding the
        // payload throws.
        AccountInfo accountInfo = AccountManager.getInstance().getUserInfo();
        if (accountInfo == null) return null;
        String result = null;
        try {
            ChatBean chat = new ChatBean();

            ChatBean.EcvBean ecv = new ChatBean.EcvBean();
            ChatBean.EcgBean ecg = new ChatBean.EcgBean();
            chat.setEcv(ecv);
            chat.setEcg(ecg);

            ecv.setVipNo("vip" + accountInfo.getMember_account());
            ecv.setVipName(accountInfo.getName());
            // Gender code "1" maps to 男 and "2" to 女. Anything else, including null, becomes an
            // empty string.
            if ("1".equals(accountInfo.getGender())) {
                ecv.setGender("男");
            } else if ("2".equals(accountInfo.getGender())) {
                ecv.setGender("女");
            }else{
                ecv.setGender("");
            }
            ecv.setAddress(accountInfo.getCity());
            ecv.setPhone(accountInfo.getMobile());
            // Fields this class has no source for are sent as empty strings.
            ecv.setLastLoginTime("");
            ecv.setBirthday("");
            ecv.setRegTime("");
            ecv.setIsComplete("true");

            // The goods block is filled only when number, name, price and photo are all non-empty.
            // A missing attribute becomes "", and links are passed as they are. Otherwise the
            // block is serialized with its fields unset.
            if (StringUtil.isNotEmpty(goodsNo) && StringUtil.isNotEmpty(goodsName) && StringUtil.isNotEmpty(goodsPrice)
                    && StringUtil.isNotEmpty(goodsPhoto)) {
                ecg.setGoodsNo(goodsNo);
                ecg.setGoodsName(goodsName);
                ecg.setGoodsPhoto(goodsPhoto);
                ecg.setGoodsPrice(goodsPrice);
                ecg.setAttribute(attribute != null ? attribute : "");
                ecg.setGoodsLinks(goodsLinks);
                ecg.setIsComplete("true");
            }

            // Serialized with fastjson and then URL-component-encoded, the same as the order
            // payload.
            String str = JSONObject.toJSONString(chat);
            Log.e("tttt", "" + str);
            result = UrlDeal.encodeURIComponent(str);

        } catch (Exception e) {

        }
        return result;

    }
}
