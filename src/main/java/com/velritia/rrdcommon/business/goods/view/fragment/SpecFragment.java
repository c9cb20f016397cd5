/*
 * Shows a spec picker for one product and submits the choice either as an immediate purchase or as
 * an add-to-cart request. The arguments carry the product JSON, the type, the threshold and an
 * isSku flag; SpecAdapter shows the spec groups and reports the selected SKU. A SpecEvent
 * refreshes the stock text and caps the quantity button, and confirm sends the chosen SKU's props
 * and the count to BaseGoodsBiz.
 */
package com.velritia.rrdcommon.business.goods.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.business.goods.adapter.SpecAdapter;
import com.velritia.rrdcommon.business.goods.model.BaseGoodsBiz;
import com.velritia.rrdcommon.business.goods.model.Product;
import com.velritia.rrdcommon.business.goods.view.iview.IGoodsInfoView;
import com.velritia.rrdcommon.event.SpecEvent;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.ShopCountButton;

import org.greenrobot.eventbus.Subscribe;

/**
 * 规格选择弹框：type 0 加入购物车，1 立即购买
 */
public class SpecFragment extends BaseFragment {

    private Product product;
    private SpecAdapter specAdapter;
    private int type;
    private String threshold;
    /**
     * Purchase quantity, kept in step with countButton through its change listener and sent as a
     * string on confirm.
     */
    private int count = 1;

    private TextView tvStock;
    private ShopCountButton countButton;

    public SpecFragment() {
        // Set in the constructor so the style is in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.FullScreenTransDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_spec;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments must not be null; js_product holds the Product as JSON.
        product = JSON.parseObject(bundle.getString("js_product"), Product.class);
        type = bundle.getInt("type");
        threshold = bundle.getString("threshold");

        specAdapter = new SpecAdapter(product);
        RecyclerView rvSpec = view.findViewById(R.id.rv_spec);
        rvSpec.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSpec.setAdapter(specAdapter);
        // 无规格商品只有一个货品，不显示规格
        rvSpec.setVisibility("1".equals(bundle.getString("isSku")) ? View.VISIBLE : View.GONE);

        tvStock = view.findViewById(R.id.tv_stock);
        countButton = view.findViewById(R.id.count_button);
        countButton.setOnCountChangeListener(new ShopCountButton.OnCountChangeListener() {
            @Override
            public void onCountChange(int count) {
                SpecFragment.this.count = count;
            }
        });
        countButton.setCount(1);

        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        btnConfirm.setText(type == 1 ? "立即购买" : "加入购物车");
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastDoubleClick drops repeated taps so one press sends one request.
                if (!AppTools.isFastDoubleClick()) confirm();
            }
        });
        view.findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Without specs the list is hidden and the user cannot pick, so the stock is shown now
        // from whatever SKU the adapter already reports as selected.
        if (!"1".equals(bundle.getString("isSku"))) showSelected();
    }

    @Subscribe
    public void onEvent(SpecEvent event) {
        showSelected();
    }

    /**
     * 显示选中货品的库存，购买数量不超过库存
     */
    private void showSelected() {
        // A null selection means no complete SKU is chosen yet; the prompt replaces the stock text
        // and the quantity limit is left as it was.
        Product.ProductsBean selected = specAdapter.getSelectedProductBean();
        if (selected == null) {
            tvStock.setText("请选择规格");
            return;
        }
        int stock = StringUtil.parseInt(selected.getStock());
        tvStock.setText("库存" + stock);
        // The stock caps the quantity: with count 5 and stock 3 the button is set to 3, and with
        // stock 0 it is set to 0.
        countButton.setMaxCount(stock);
        if (count > stock) countButton.setCount(stock);
    }

    private void confirm() {
        Product.ProductsBean selected = specAdapter.getSelectedProductBean();
        if (selected == null) {
            BaseToast.showShort("请选择规格");
            return;
        }
        // Read before the request so the callback still has the activity after the dialog has been
        // dismissed and detached.
        final Activity activity = getActivity();
        Callback callback = new Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // A nonzero errcode keeps the dialog open and shows the server's message.
                if (!"0".equals(jsonObject.getString("errcode"))) {
                    BaseToast.showShort(jsonObject.getString("errmsg"));
                    return;
                }
                // AllowingStateLoss lets the dismiss go through even if the activity's state was
                // saved while the request ran.
                dismissAllowingStateLoss();
                if (type == 1) {
                    // 下单成功，由商品详情页跳转确认订单
                    if (activity instanceof IGoodsInfoView) {
                        ((IGoodsInfoView) activity).onSettlementSuccess(jsonObject.getJSONObject("data").getString("order_id"));
                    }
                } else {
                    BaseToast.showShort("已加入购物车");
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                BaseToast.showShort(msg);
            }
        };
        BaseGoodsBiz biz = new BaseGoodsBiz();
        // Only buying sends the threshold; adding to the cart sends the type value as a string
        // instead.
        if (type == 1) {
            biz.buyNow(product.getId(), String.valueOf(count), selected.getProps(), null, threshold, callback);
        } else {
            biz.reqAddGoods(product.getId(), String.valueOf(count), String.valueOf(type), selected.getProps(), null, callback);
        }
    }
}
