/*
 * Shows the values of one spec group as checkboxes and keeps every value's status string in step
 * with the choices made across all groups. Status "1" means chosen, "0" available and "2"
 * disabled. setStatus recomputes "0" and "2" for each unchosen value in every group, not only this
 * one, by checking whether some product with stock matches that value together with the choices
 * made in other groups. A tap updates the chosen value, reruns setStatus, redraws the parent
 * SpecAdapter and posts a SpecEvent; after that, SpecAdapter.getSelectedProductBean can read
 * selGpsBean.
 */
package com.velritia.rrdcommon.business.goods.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.business.goods.model.Product;
import com.velritia.rrdcommon.event.SpecEvent;
import com.velritia.rrdcommon.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SpecItemAdapter extends RecyclerView.Adapter<SpecItemAdapter.SpecItemHolder> {

    private Product product;
    private List<Product.GoodsPropsBean.GpsBean> gpsBeanList;
    /**
     * The value in this group whose status is "1", or null. It is set by setStatus and by the
     * click handler.
     */
    private Product.GoodsPropsBean.GpsBean selGpsBean;
    private Product.GoodsPropsBean selGoodsPropsBean;
    private SpecAdapter specAdapter;

    public SpecItemAdapter(SpecAdapter specAdapter, Product product, Product.GoodsPropsBean gpsBean) {
        this.specAdapter = specAdapter;
        this.product = product;
        this.selGoodsPropsBean = gpsBean;
        this.gpsBeanList = selGoodsPropsBean.getGps();
        // Running the status pass here picks up any value already marked "1" in this group as
        // selGpsBean, and marks disabled values before the first bind.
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
        String status = gpsBean.getStatus();
        // A status other than "0", "1" or "2" leaves the CheckBox's enabled and checked state as
        // the recycled view last had them.
        switch (status) {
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
                // Resetting the old choice first means this group ends the tap with one chosen
                // value or none.
                if (selGpsBean != null) {
                    selGpsBean.setStatus("0");
                }
                // The CheckBox has already toggled by the time this runs. Tapping the selected
                // value therefore sets it back to "0" and leaves this row with no selection.
                gpsBean.setStatus(holder.tvName.isChecked() ? "1" : "0");
                selGpsBean = holder.tvName.isChecked() ? gpsBean : null;
                setStatus();
                // setStatus may have changed values in other groups, so the whole spec list is
                // redrawn, not just this row.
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

    class SpecItemHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_name)
        CheckBox tvName;

        SpecItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Pass one gathers every chosen value in all groups and stamps it with its group id as
     * parentId, which getSelectedProductBean later joins with prop_vid. Pass two tests each
     * unchosen value. For example, with value 3 of group 10 chosen, value 7 of group 11 is tested
     * with the keys ["11:7", "10:3"], while value 4 of group 10 is tested with ["10:4"] alone,
     * because a group's own choice is left out. A value ends as "0" if some product holds every
     * key and has stock above zero; otherwise it ends as "2".
     */
    private void setStatus() {
        // 收集已选中的规格
        List<Product.GoodsPropsBean.GpsBean> currentGpsBeanList = new ArrayList<>();
        List<Product.GoodsPropsBean> goodsPropsBeans = product.getGoods_props();
        for (Product.GoodsPropsBean goodsPropsBean : goodsPropsBeans) {
            List<Product.GoodsPropsBean.GpsBean> gpsBeans = goodsPropsBean.getGps();
            for (Product.GoodsPropsBean.GpsBean gpsBean : gpsBeans) {
                if (gpsBean.getStatus().equals("1")) {
                    if (selGoodsPropsBean.getId().equals(goodsPropsBean.getId())) {
                        selGpsBean = gpsBean;
                    }
                    gpsBean.setParentId(goodsPropsBean.getId());
                    currentGpsBeanList.add(gpsBean);
                }
            }
        }

        // 判断规格状态
        for (Product.GoodsPropsBean goodsPropsBean : goodsPropsBeans) {
            List<Product.GoodsPropsBean.GpsBean> gpsBeans = goodsPropsBean.getGps();
            for (Product.GoodsPropsBean.GpsBean gpsBean : gpsBeans) {
                // Chosen values keep "1" and are not tested again.
                if (gpsBean.getStatus().equals("1")) {
                    Log.i("temp", "jump:" + gpsBean.getProp_value());
                    continue;
                }

                List<String> selectedPropText = new ArrayList<>();
                selectedPropText.add(goodsPropsBean.getId() + ":" + gpsBean.getProp_vid());
                for (Product.GoodsPropsBean.GpsBean currentGpsBean : currentGpsBeanList) {
                    if (goodsPropsBean.getId().equals(currentGpsBean.getParentId()) == false) {
                        selectedPropText.add(currentGpsBean.getParentId() + ":" + currentGpsBean.getProp_vid());
                    }
                }

                // 默认没库存
                gpsBean.setStatus("2");

                List<Product.ProductsBean> productsBeans = product.getProducts();
                for (Product.ProductsBean productsBean : productsBeans) {
                    String productPropText = productsBean.getProps();

                    Log.i("temp", "productPropText:" + productPropText + "=" + productsBean.getStock());

                    boolean jump = false;
                    // Each key must be one of the product's own keys, so "1:1" does not match "1:11".
                    List<String> productKeys = Arrays.asList(productPropText.split("[^\\w:]+"));
                    for (String s : selectedPropText) {
                        if (productKeys.contains(s) == false) {
                            jump = true;
                        }
                    }
                    if (jump == false) {
                        // Stock is parsed through StringUtil.parseInt, and only a value above zero
                        // makes the option available again.
                        if (StringUtil.parseInt(productsBean.getStock()) > 0) {
                            gpsBean.setStatus("0");
                        }
                    }
                }
            }
        }
    }
}
