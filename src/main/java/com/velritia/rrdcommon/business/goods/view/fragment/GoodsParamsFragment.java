/*
 * Shows goods specifications as a full-screen dialog that holds a list. newInstance stores the
 * property list in the arguments under propsBeans, and initView later reads it back and hands it
 * to a new GoodsParamListAdapter. onStart fades the backdrop in and slides the container up.
 * onDismiss starts the reverse animations before the base dismissal runs. A tap on the backdrop or
 * on the complete button closes the dialog.
 */
package com.velritia.rrdcommon.business.goods.view.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.base.view.fragment.BaseFragment;
import com.velritia.rrdcommon.business.account.model.GoodsInfo;
import com.velritia.rrdcommon.business.goods.view.adapter.GoodsParamListAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * 规格列表弹框
 * */

public class GoodsParamsFragment extends BaseFragment {
    @BindView(R2.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R2.id.list_goods_params)
    RecyclerView listGoodsPrams;
    @BindView(R2.id.ll_container)
    LinearLayout llContainer;

    public GoodsParamsFragment() {
        // The style is set at construction because setStyle only takes effect if it is called
        // before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.FullScreenTransDialog);
    }

    public static GoodsParamsFragment newInstance(List<GoodsInfo.GoodsPropsBean> propsBeans){
        GoodsParamsFragment paramsFragment = new GoodsParamsFragment();
        Bundle bundle = new Bundle();
        // The cast needs a list type that implements Serializable, such as ArrayList; any other
        // list throws ClassCastException here. A null list is stored as null.
        bundle.putSerializable("propsBeans", (Serializable) propsBeans);
        paramsFragment.setArguments(bundle);
        return paramsFragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_params;
    }

    @Override
    protected void initView() {
        super.initView();
        GoodsParamListAdapter adapter = new GoodsParamListAdapter();
        listGoodsPrams.setLayoutManager(new LinearLayoutManager(getContext()));
        listGoodsPrams.setAdapter(adapter);
        Bundle bundle = getArguments();
        // This depends on the fragment being built through newInstance: without arguments,
        // getArguments returns null and this line throws. A null list just shows no rows.
        List<GoodsInfo.GoodsPropsBean> propsBeans = (List<GoodsInfo.GoodsPropsBean>) bundle.getSerializable("propsBeans");
        adapter.refreshData(propsBeans);
    }

    @OnClick({R2.id.btn_complete, R2.id.rl_content})
    void onCompleteClick(){
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        /**
         * 进场动画，设置startAnimation
         */
        rlContent.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_in));
        llContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_enter));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (getActivity() != null) {
            /**
             * 退场动画，设置startAnimation
             */
            rlContent.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_out));
            llContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_exit));
        }
        super.onDismiss(dialog);
    }

}
