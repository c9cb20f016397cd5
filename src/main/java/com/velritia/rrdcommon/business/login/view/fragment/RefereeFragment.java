/*
 * Shows a referee's title and logo in a dialog and passes the user's choice on. newInstance stores
 * the RefereeBean in the arguments under "referee". initView reads it back into the two views that
 * ButterKnife binds. Confirm dismisses the dialog and then hands the same bean to the inherited
 * listener.
 */
package com.velritia.rrdcommon.business.login.view.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.base.view.fragment.BaseDialogFragment;
import com.velritia.rrdcommon.business.login.model.RefereeBean;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.widget.RrdAvatarDraweeView;

/**
 * 功能：显示推荐者
 */

public class RefereeFragment extends BaseDialogFragment {

    @BindView(R2.id.txt_nick_name)
    TextView txtNickName;
    @BindView(R2.id.img_account_head)
    RrdAvatarDraweeView imgAccountHead;

    private RefereeBean refereeBean;

    /**
     * Passing the bean as a Serializable argument lets it be read back in initView; a null bean is
     * stored as is and leaves both views unfilled.
     */
    public static RefereeFragment newInstance(RefereeBean refereeBean) {
        RefereeFragment fragment = new RefereeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("referee", refereeBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_referee;
    }

    @Override
    protected void initView() {
        super.initView();
        if (getArguments()!=null){
            refereeBean = (RefereeBean) getArguments().getSerializable("referee");
            if (refereeBean!=null){
                txtNickName.setText(refereeBean.getTitle());
                imgAccountHead.setImageURI(BaseURLConstant.parseImageUrl(refereeBean.getLogo()));
            }
        }
    }

    @OnClick(R2.id.btn_cancel)
    void cancel(){
        dismiss();
    }

    @OnClick(R2.id.btn_confirm)
    void confirm(){
        dismiss();
        // refereeBean is null when the arguments held none, so the listener can receive null;
        // cancel dismisses without calling the listener at all.
        if (listener!=null)listener.onConfirm(refereeBean);
    }
}
