/*
 * Shows one spec group's values as checkable tags and keeps every tag of the product in one of
 * three states: "0" selectable, "1" selected, "2" disabled. A tap writes the tapped tag's status
 * and this group's selection. setStatus then recomputes every group from all selections and the
 * product stock, the outer SpecAdapter is refreshed, and a SpecEvent(0) is posted on the default
 * EventBus. Statuses and parent ids are stored on the Product model itself, so any adapter holding
 * the same product reads the same state.
 */
package com.velritia.rrdcustomize.goods.view.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.event.SpecEvent;
import com.velritia.rrdcommon.utils.StringUtil;
import com.velritia.rrdcustomize.R;
import com.velritia.rrdcommon.business.goods.adapter.SpecAdapter;
import com.velritia.rrdcommon.business.goods.model.Product;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 规格标签 adapter
 */

public class SpecItemAdapter extends RecyclerView.Adapter<SpecItemAdapter.SpecItemHolder> {
    private List<Product.GoodsPropsBean.GpsBean> gpsBeanList;
    /**
     * The group this adapter shows; setStatus compares its id to decide which selected value
     * becomes selGpsBean.
     */
    private Product.GoodsPropsBean selGoodsPropsBean;
    private Product product;
    /**
     * This group's selected value, or null when the group has none.
     */
    private Product.GoodsPropsBean.GpsBean selGpsBean;
    private SpecAdapter specAdapter;

    public SpecItemAdapter(SpecAdapter specAdapter, Product product, Product.GoodsPropsBean goodsPropsBean) {
        this.specAdapter = specAdapter;
        this.product = product;
        this.selGoodsPropsBean = goodsPropsBean;
        this.gpsBeanList = goodsPropsBean.getGps();
        // Runs before the first bind so selGpsBean and the disabled tags already match the
        // selections stored on the product.
        setStatus();
        Log.i("temp", "new SpecItemAdapter");
    }

    @Override
    public SpecItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpecItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spec_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(final SpecItemHolder holder, int position) {
        final Product.GoodsPropsBean.GpsBean gpsBean = gpsBeanList.get(position);
        holder.tvName.setText(gpsBean.getProp_value());

        // Status "0" gives an enabled, unchecked tag, "1" a checked one, and "2" a disabled,
        // unchecked one.
        switch (gpsBean.getStatus()) {
            case "0":
                holder.tvName.setEnabled(true);
                holder.tvName.setChecked(false);
                break;
            case "1":
                holder.tvName.setEnabled(true);
                holder.tvName.setChecked(true);
                break;
            case "2":
                holder.tvName.setEnabled(false);
                holder.tvName.setChecked(false);
                break;
        }

        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the group's previous choice to "0" before the new status is written, so a
                // tap replaces the selection instead of adding a second one.
                if (selGpsBean != null) {
                    selGpsBean.setStatus("0");
                }
                // The CheckBox has already toggled itself when this runs, so tapping a checked tag
                // clears it and leaves this group with no selection.
                gpsBean.setStatus(holder.tvName.isChecked() ? "1" : "0");
                selGpsBean = holder.tvName.isChecked() ? gpsBean : null;
                // Must follow the status write, because setStatus rebuilds the selection list from
                // every tag whose status is "1".
                setStatus();
                // setStatus can change tags in every group, so the outer adapter is notified
                // rather than only this list.
                specAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new SpecEvent(0));
            }
        });
    }

    @Override
    public int getItemCount() {
        return gpsBeanList.size();
    }

    public Product.GoodsPropsBean.GpsBean getSelGpsBean() {
        return selGpsBean;
    }

    /**
     * 根据上下文，更新标签状态
     */
    private void setStatus() {
        //选中的规格参数
        List<Product.GoodsPropsBean.GpsBean> selGpsBeans = new ArrayList<>();

        //正向设置
        for (Product.GoodsPropsBean goodsPropsBean : product.getGoods_props()) {
            for (Product.GoodsPropsBean.GpsBean gpsBean : goodsPropsBean.getGps()) {
                // The first pass collects every selected tag across all groups and stamps it with
                // its group id.
                if (gpsBean.getStatus().equals("1")) {
                    //更新选中的规格标签
                    if (selGoodsPropsBean.getId().equals(goodsPropsBean.getId())) {
                        selGpsBean = gpsBean;
                    }
                    // The second pass reads this parentId to build keys and to skip selections
                    // from the tag's own group.
                    gpsBean.setParentId(goodsPropsBean.getId());
                    selGpsBeans.add(gpsBean);
                }
            }
        }

        //反向设置
        for (Product.GoodsPropsBean goodsPropsBean : product.getGoods_props()) {
            for (Product.GoodsPropsBean.GpsBean gpsBean : goodsPropsBean.getGps()) {
                // Selected tags keep "1" and are never disabled by stock.
                if (gpsBean.getStatus().equals("1")) { //选择状态的标签直接跳过
                    Log.i("temp", "jump:" + gpsBean.getProp_value());
                    continue;
                }
                // Keys have the form groupId:vid. Example: group 2, value 5, with value 3 selected
                // in group 1, gives ["2:5", "1:3"]. Selections in group 2 itself are left out, so
                // other values there can still be chosen as replacements.
                List<String> productText = new ArrayList<>();
                productText.add(goodsPropsBean.getId() + ":" + gpsBean.getProp_vid());
                for (Product.GoodsPropsBean.GpsBean selectedBean : selGpsBeans) {
                    if (goodsPropsBean.getId().equals(selectedBean.getParentId()))
                        continue;
                    productText.add(selectedBean.getParentId() + ":" + selectedBean.getProp_vid());
                }
                // The tag starts disabled and goes back to "0" only if some product has every key
                // and a parsed stock above zero.
                gpsBean.setStatus("2");
                //查找库存中符合条件的产品
                for (Product.ProductsBean productsBean : product.getProducts()) {
                    Log.i("temp", "productPropText:" + productsBean.getProps() + "=" + productsBean.getStock());
                    boolean isMismatch = false;
                    // Each key must be one of the product's own keys, so "1:1" does not match "1:11".
                    List<String> productKeys = Arrays.asList(productsBean.getProps().split("[^\\w:]+"));
                    // If even one key is missing, the product does not count.
                    for (String propText : productText) {
                        if (!productKeys.contains(propText)) {
                            isMismatch = true;
                        }
                    }
                    if (!isMismatch && StringUtil.parseInt(productsBean.getStock()) > 0)
                        gpsBean.setStatus("0");
                }
            }
        }
    }

    class SpecItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        CheckBox tvName;

        SpecItemHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills tvName through SpecItemAdapter$SpecItemHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
