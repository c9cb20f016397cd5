/*
 * A dialog that shows an animated indicator and a percentage while DownloadPresenter downloads a
 * post's images. newInstance packs the image list and post id into arguments, onViewCreated hands
 * those arguments to the presenter, and the presenter then reports back through onProgress,
 * onDownloadSuccess or onDownloadFail. Success, failure and the cancel button all close the
 * dialog; success also opens DownloadSuccessActivity with two QR flags.
 */
package com.velritia.rrdcommon.business.discover.view.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.base.view.fragment.BaseDialogFragment;
import com.velritia.rrdcommon.business.discover.model.DiscoverBean;
import com.velritia.rrdcommon.business.discover.presenter.DownloadPresenter;
import com.velritia.rrdcommon.business.discover.view.activity.DownloadSuccessActivity;
import com.velritia.rrdcommon.business.discover.view.iview.IDownloadView;
import com.velritia.rrdcommon.widget.BaseToast;

import java.util.ArrayList;

/**
 * 下载进度dialog
 */
public class DownloadProgressDialog extends BaseDialogFragment<IDownloadView, DownloadPresenter>
        implements IDownloadView {

    /**
     * The image list and id are stored under "discover" and "id"; these are the arguments passed
     * to the presenter's initParams.
     */
    public static DownloadProgressDialog newInstance(ArrayList<DiscoverBean.DiscoverImgBean> imgList, String id) {
        DownloadProgressDialog dialog = new DownloadProgressDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("discover", imgList);
        bundle.putSerializable("id", id);
        dialog.setArguments(bundle);
        return dialog;
    }

    @BindView(R2.id.img_progress)
    ImageView imgProgress;

    @BindView(R2.id.txt_progress)
    TextView txtProgress;

    @Override
    protected DownloadPresenter createPresenter() {
        return new DownloadPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_download_progress;
    }

    @Override
    protected void initView() {
        super.initView();
        // The cast requires the layout's progress image to be an AnimationDrawable; the null check
        // covers an image with no drawable.
        AnimationDrawable animation = (AnimationDrawable) imgProgress.getDrawable();
        if (animation != null) {
            animation.start();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() != null) {
            // Taps outside the dialog do not close it, so only the cancel button or a result ends
            // it.
            getDialog().setCanceledOnTouchOutside(false);
        }
        // Work is handed to the presenter only after the view and dialog exist.
        mPresenter.initParams(getArguments());
    }

    @OnClick(R2.id.btn_cancel)
    void cancel() {
        // dismissAllowingStateLoss closes the dialog even after the host's state has been saved,
        // where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void onProgress(int progress) {
        // For example, 45 is shown as "45 %".
        txtProgress.setText(progress + " %");
    }

    @Override
    public void onDownloadSuccess(boolean goodsQrEmpty, boolean articleQrEmpty) {
        // Closes the dialog first, then opens the success screen with the presenter's two QR-empty
        // flags.
        dismissAllowingStateLoss();
        Intent intent = new Intent(getContext(), DownloadSuccessActivity.class);
        intent.putExtra("goodsQrEmpty", goodsQrEmpty);
        intent.putExtra("articleQrEmpty", articleQrEmpty);
        startActivity(intent);
    }

    @Override
    public void onDownloadFail() {
        dismissAllowingStateLoss();
        BaseToast.showShort("下载失败");
    }

}
