/*
 * Shows the goods services as a full-screen dialog with a list. newInstance stores the label list
 * in the arguments under labels, and initView reads it back into a new GoodsServiceListAdapter.
 * onStart plays the enter animations: the backdrop fades in and the container slides up. onDismiss
 * starts the exit animations before the base dismissal. A tap on the backdrop or on the complete
 * button closes the dialog.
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
import com.velritia.rrdcommon.business.goods.view.adapter.GoodsServiceListAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * 服务列表弹框
 * */

public class GoodsServiceFragment extends BaseFragment {
    @BindView(R2.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R2.id.list_service)
    RecyclerView listService;
    @BindView(R2.id.ll_container)
    LinearLayout llContainer;

    public GoodsServiceFragment() {
        // setStyle only takes effect before the dialog is created, so it is applied at
        // construction.
        setStyle(STYLE_NORMAL, R.style.FullScreenTransDialog);
    }

    public static GoodsServiceFragment newInstance(List<GoodsInfo.GoodsLabelBean> labels){
        GoodsServiceFragment fragment = new GoodsServiceFragment();
        Bundle bundle = new Bundle();
        // Casting to Serializable requires a list type that implements it, such as ArrayList; any
        // other list throws ClassCastException here.
        bundle.putSerializable("labels", (Serializable) labels);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_list;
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
    protected void initView() {
        super.initView();
        GoodsServiceListAdapter adapter = new GoodsServiceListAdapter();
        listService.setLayoutManager(new LinearLayoutManager(getContext()));
        listService.setAdapter(adapter);
        Bundle bundle = getArguments();
        // getArguments is null unless the fragment came from newInstance, and in that case this
        // line throws. A null labels list is accepted and shows an empty list.
        List<GoodsInfo.GoodsLabelBean> labels = (List<GoodsInfo.GoodsLabelBean>) bundle.getSerializable("labels");
        adapter.refreshData(labels);
    }

    @OnClick({R2.id.btn_complete, R2.id.rl_content})
    void onCompleteClick(){
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The animations are loaded with the activity as context, so they are skipped once the
        // fragment has no activity.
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
