/*
 * Keeps the shopping cart's state and drives its requests. getShoppingCartList fetches the cart as
 * groups (cartBeanList) and flattens them into goodsBeanList. Selection, counting, deletion, price
 * refresh and settlement all read goodsBeanList, through the checked flags stored on each
 * ListBean. Items whose status is "1" are invalid. They are skipped by selection, counts and the
 * ids sent for deletion, pricing and settlement, and are collected separately by
 * clearAllInvalidGoods. Each change request (delete, quantity, remarks) ends by fetching the cart
 * again, and most of them also re-request the checked total through refreshAmount.
 */
package com.velritia.rrdcustomize.goods.presenter;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.goods.view.activity.GoodsInfoActivity;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.net.callback.SimpleCallback;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcustomize.goods.model.GoodsBiz;
import com.velritia.rrdcustomize.goods.model.ShoppingCartBean;
import com.velritia.rrdcustomize.goods.view.Iview.IShoppingCartView;
import com.velritia.rrdcustomize.main.constant.URLConstant;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartPresenter extends BasePresenter<IShoppingCartView> {

    /**
     * 编辑模式
     */
    public int currentMode = 0;

    private GoodsBiz mGoodsBiz = new GoodsBiz();

    /**
     * Groups from the last successful fetch. goodsBeanList holds all of their items in one flat
     * list, rebuilt by handleData after each fetch that returns groups. Both lists are cleared
     * when the cart comes back empty.
     */
    private List<ShoppingCartBean> cartBeanList = new ArrayList<>();
    private List<ShoppingCartBean.ListBean> goodsBeanList = new ArrayList<>();

    /**
     * 获取购物车列表数据
     */
    public void getShoppingCartList() {
        // Hides any earlier error or empty hint before the request, so it does not stay on screen
        // over new data.
        if (getView() != null)
            getView().getErrorHintView().hiddenErrorHintView();

        mGoodsBiz.getShoppingCartList(new Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
                if (getView() != null) {
                    getView().onReqListStop();
                }
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {

                // A null response or a detached view leaves both lists unchanged.
                if (jsonObject == null || getView() == null) return;

                JSONObject jsonData = jsonObject.getJSONObject("data");
                if (jsonData != null) {
                    String listData = jsonData.getString("data");
                    // An empty inner "data" string changes nothing; only onStop reaches the view.
                    if (StringUtil.isNotEmpty(listData)) {
                        List<ShoppingCartBean> shoppingCartBeans = JSON.parseArray(listData, ShoppingCartBean.class);
                        // An empty cart clears both lists, so counts drop to 0 and the checked id
                        // string becomes empty, before the empty-cart hint is shown.
                        if (getView() == null || shoppingCartBeans == null || shoppingCartBeans.isEmpty()) {
                            cartBeanList.clear();
                            goodsBeanList.clear();
                            getView().onGetShoppingCartFail();
                            getView().showErrorHintView(R.mipmap.ic_shopping_empty, "购物车竟然是空的");
                            return;
                        }

                        // Both lists are replaced before the view is notified, so counts the view
                        // reads in its callback already reflect the new items.
                        cartBeanList.clear();
                        cartBeanList.addAll(shoppingCartBeans);
                        handleData();

                        ((IShoppingCartView) getView()).onGetShoppingCartList(shoppingCartBeans);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (getView() != null) {
                    getView().onGetShoppingCartFail();
                    getView().showErrorHintView(errorCode);
                }
            }
        });
    }

    /**
     * Appends each group's items in order; a group whose list is null adds nothing. Groups with 2
     * and 3 items give 5 entries.
     */
    private void handleData() {
        goodsBeanList.clear();
        for (ShoppingCartBean bean : cartBeanList) {
            if (bean.getList() != null)
                goodsBeanList.addAll(bean.getList());
        }
    }

    /**
     * 跳转到商品详情
     */
    public void toGoodsDetails(String goodsId) {
        // The detail URL is the base URL with goodsId appended. The id and a share flag go along
        // as extras.
        Intent intent = new Intent(getActivity(), GoodsInfoActivity.class);
        intent.putExtra("param_url", URLConstant.GOODS_DETAILS_URL + goodsId);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("param_support_share", true);
        getActivity().startActivity(intent);
    }

    /**
     * 获取购物车中选中状态的商品
     */
    private String getCheckedGoodsId() {
        // Comma-joined ids of checked, valid items, such as "12,15". It is empty when none
        // qualify, because a comma is added only before the second and later ids.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < goodsBeanList.size(); i++) {
            ShoppingCartBean.ListBean listBean = goodsBeanList.get(i);
            if (listBean.isChecked() && isValidGoods(listBean)) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(listBean.getId());
            }
        }

        return sb.toString();
    }

    /**
     * 获取选中状态商品数量
     */
    public int getCheckedGoodsNum() {
        int count = 0;
        for (int i = 0; i < goodsBeanList.size(); i++) {
            ShoppingCartBean.ListBean listBean = goodsBeanList.get(i);
            if (listBean.isChecked() && isValidGoods(listBean)) {
                // Sums quantities, not rows: checked items with quantities "2" and "3" give 5.
                count += StringUtil.parseInt(listBean.getQuantity());
            }
        }

        return count;
    }

    /**
     * 获取有效商品数量
     */
    public int getValidGoodsNum() {
        // Counts rows, not quantities, and ignores the checked state.
        int count = 0;
        for (int i = 0; i < goodsBeanList.size(); i++) {
            if (isValidGoods(goodsBeanList.get(i))) {
                count++;
            }
        }

        return count;
    }

    /**
     * 删除购物车商品
     */
    public void deleteGoodsList() {
        // Deletes the checked valid items; the id string can be empty when nothing is checked.
        String goodsIds = getCheckedGoodsId();
        deleteGoods(goodsIds);
    }

    public void deleteGoods(String goodsIds) {
        mGoodsBiz.deleteGoods(goodsIds, new Callback() {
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
                // On success both the cart fetch and the price refresh start right away; neither
                // waits for the other.
                if ("0".equals(jsonObject.getString("errcode"))) {
                    BaseToast.showShort("删除成功");
                    getShoppingCartList();

                    refreshAmount();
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
     * 修改商品备注
     */
    public void modifyGoodsRemarks(String goodsSaveId, String goodsId, String productId, String goodsRemarks) {

        // Uses the same updateGoodsInfo request as updateGoodsNum, with the remarks as the fourth
        // argument.
        mGoodsBiz.updateGoodsInfo(goodsSaveId, goodsId, productId, goodsRemarks, new Callback() {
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
                    BaseToast.showShort("修改成功");
                    refreshAmount();
                } else {
                    BaseToast.showShort(jsonObject.getString("errmsg"));
                }
                // The cart is fetched again whether or not the update succeeded, and also after a
                // failed request, so the list shows the server's state.
                getShoppingCartList();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                BaseToast.showShort(msg);
                getShoppingCartList();
            }
        });
    }

    /**
     * 更新商品数量
     */
    public void updateGoodsNum(int goodsNum, ShoppingCartBean.ListBean expandListBean) {
        // The item's save id, goods id and product id are sent as strings, together with the
        // requested quantity.
        String goodsSaveId = String.valueOf(expandListBean.getId());
        String goodsId = String.valueOf(expandListBean.getGoods_id());
        String productId = String.valueOf(expandListBean.getProduct_id());
        String number = String.valueOf(goodsNum);

        mGoodsBiz.updateGoodsInfo(goodsSaveId, goodsId, productId, number, new Callback() {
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
                // Only errors show a message. On any response the cart is fetched again and the
                // price refreshed; a failed request fetches the cart but does not refresh the
                // price.
                if (!"0".equals(jsonObject.getString("errcode"))) {
                    BaseToast.showShort(jsonObject.getString("errmsg"));
                }
                getShoppingCartList();

                refreshAmount();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                BaseToast.showShort(msg);

                getShoppingCartList();
            }
        });
    }


    /**
     * 单个商品选中状态改变
     */
    public void onGoodsCheckChanged(boolean isChecked, ShoppingCartBean.ListBean currentBean) {

        // Sets the flag on every entry whose id matches, and only when the clicked item is valid.
        // The view is then told whether any valid item is still checked, and whether all of them
        // are.
        String currentGoodsId = currentBean.getId();
        for (ShoppingCartBean.ListBean listBean : goodsBeanList) {
            String goodsSaveId = listBean.getId();
            if (currentGoodsId.equals(goodsSaveId) && isValidGoods(currentBean)) {
                listBean.setChecked(isChecked);
            }
        }

        boolean existGoodsChecked = false;
        for (ShoppingCartBean.ListBean listBean : goodsBeanList) {
            if (isValidGoods(listBean) && listBean.isChecked()) {
                existGoodsChecked = true;
                break;
            }
        }

        if (getView() != null)
            getView().onGoodsChecked(existGoodsChecked);

        checkIsSelectedAll(currentBean);
    }

    /**
     * Status "1" marks an invalid item; any other value, including null, counts as valid.
     */
    private boolean isValidGoods(ShoppingCartBean.ListBean currentBean) {
        return !"1".equals(currentBean.getStatus());
    }

    /**
     * 商品的所有商品是否全选
     */
    private void checkIsSelectedAll(ShoppingCartBean.ListBean currentBean) {

        // Stays true when every valid item is checked, and also when there are no valid items at
        // all.
        boolean isChecked = true;
        for (ShoppingCartBean.ListBean listBean : goodsBeanList) {
            if (isValidGoods(listBean) && !listBean.isChecked()) {
                isChecked = false;
                break;
            }
        }

        // 更新界面
        if (getView() != null)
            getView().onCheckAll(isChecked);
    }

    /**
     * Sends all status-"1" ids in one deleteGoods request, or shows "no invalid goods" when there
     * are none.
     */
    public void clearAllInvalidGoods() {
        if (StringUtil.isNotEmpty(getInvalidGoodsId())) {
            deleteGoods(getInvalidGoodsId());
        } else {
            BaseToast.showShort("无失效商品");
        }
    }

    /**
     * Comma-joined ids of the status-"1" items, in the same format as getCheckedGoodsId.
     */
    private String getInvalidGoodsId() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < goodsBeanList.size(); i++) {
            ShoppingCartBean.ListBean listBean = goodsBeanList.get(i);
            if ("1".equals(listBean.getStatus())) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(listBean.getId());
            }
        }

        return sb.toString();
    }

    /**
     * 全选点击处理
     */
    public void checkAllGoods(boolean isChecked) {
        // Changes only valid items and does not call the view or refreshAmount itself.
        for (ShoppingCartBean.ListBean listBean : goodsBeanList) {
            if (isValidGoods(listBean)) {
                listBean.setChecked(isChecked);
            }
        }
    }

    public void refreshAmount() {
        // Prices the currently checked valid items. On errcode "0" the view receives data._price
        // as a string; other codes and failures change nothing.
        mGoodsBiz.refreshShoppingCartAmount(getCheckedGoodsId(), new Callback() {
            @Override
            public void onSuccess(JSONObject result) {
                if ("0".equals(result.getString("errcode"))) {
                    JSONObject jsonData = result.getJSONObject("data");
                    if (jsonData != null) {
                        String price = jsonData.getString("_price");
                        if (getView() != null) getView().onGetCheckGoodsAmount(price);
                    }
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onFail(int errorCode, String msg) {

            }
        });
    }


    /**
     * 用于修改规格
     */
    public void reqGoodsSKU(String goodsId, final String product_id) {
        // SimpleCallback is set to show the HUD automatically and not show the error hint. On
        // success, the raw data string and the caller's product_id go to the view.
        mGoodsBiz.reqGoodsSKU(goodsId, new SimpleCallback(getView()) {
            @Override
            protected void onSuccessEnsureView(JSONObject jsonObject) {
                super.onSuccessEnsureView(jsonObject);
                ShoppingCartPresenter.this.getView().showGoodsSKU(jsonObject.getString("data"), product_id);
            }
        }.setAutoShowProgressHUD(true).setAutoShowErrorHint(false));
    }

    public void settlement() {
        // Settles the checked valid items. On errcode "0" the order_id from the response data is
        // passed to the view; otherwise the server's message is shown.
        mGoodsBiz.settlement(getCheckedGoodsId(), new Callback() {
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
                    JSONObject data = jsonObject.getJSONObject("data");
                    String orderId = data.getString("order_id");

                    if (getView() != null) getView().onSettlementSuccess(orderId);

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
}
