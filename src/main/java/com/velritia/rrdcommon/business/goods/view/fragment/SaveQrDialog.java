/*
 * Shows a goods share card built from a GoodsInfo: the picture, the title, the price with an
 * optional struck-through original price, the shop name and a QR code of the goods link. The
 * GoodsInfo travels through the arguments, so setMInfo must be called before the dialog shows,
 * which lets initView read it through getMInfo. Saving the card, from the button or from a
 * confirmed long press, first launches RequestPermissionActivity. Only an OK result in
 * onActivityResult renders ll_print to a bitmap and writes it to the gallery.
 */
package com.velritia.rrdcommon.business.goods.view.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chinatelecom.dialoglibrary.listener.OnBtnClickL;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.base.view.activity.RequestPermissionActivity;
import com.velritia.rrdcommon.base.view.fragment.BaseDialogFragment;
import com.velritia.rrdcommon.business.account.model.GoodsInfo;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.ImageUtil;
import com.velritia.rrdcommon.widget.BaseToast;
import com.velritia.rrdcommon.widget.CommonDialogsInBase;
import com.facebook.drawee.view.SimpleDraweeView;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 商品转发弹窗，保存图片、长按保存
 * */
public class SaveQrDialog extends BaseDialogFragment {
    @BindView(R2.id.simpleDraweeView)
    SimpleDraweeView simpleDraweeView;

    @BindView(R2.id.tv_goods_name)
    TextView  tv_goods_name;

    @BindView(R2.id.tv_goods_price)
    TextView tv_goods_price;

    @BindView(R2.id.tv_goods_del_price)
    TextView tv_goods_del_price;

    @BindView(R2.id.tv_shop_name)
    TextView tv_shop_name;

    @BindView(R2.id.iv_qrcode)
    ImageView iv_qrcode;

    @BindView(R2.id.ll_print)
    View ll_print;

    private String imgUrl;

    private OnBtnClickListener mListener;

    /**
     * Request code that routes the permission activity's result back to onActivityResult.
     */
    private static final int REQUEST_PERMISSION = 2000;


    public static SaveQrDialog newInstance(){
        return new SaveQrDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_save_shop_qrcode;
    }

    /**
     * Adds to any existing arguments instead of replacing them, so a second call just swaps the
     * stored goods.
     */
    public void setMInfo(GoodsInfo mInfo) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putSerializable("goodsInfo",mInfo);
        setArguments(bundle);
    }

    public GoodsInfo getMInfo() {
        Bundle bundle = getArguments();
        // Needs a prior setMInfo. With no arguments at all this throws, and with arguments but no
        // goods it returns null.
        return  (GoodsInfo) bundle.getSerializable("goodsInfo");
    }
    @Override
    protected void initView() {
        super.initView();
        GoodsInfo mInfo = getMInfo();
        if (!TextUtils.isEmpty(mInfo.getImg())) {
            simpleDraweeView.setImageURI(BaseURLConstant.parseImageUrl(mInfo.getImg()));
        }
        if (!TextUtils.isEmpty(mInfo.getTitle())) {
            tv_goods_name.setText(mInfo.getTitle());
        } else {
            tv_goods_name.setText("");
        }
        if (!TextUtils.isEmpty(mInfo.getUmp_price())) {

            // Stays zero when the text is not a number, so "abc" falls through to the plain price,
            // while "29.9" parses to 29.9 and takes the discount branch.
            double umpPrice = 0;

            try {
                umpPrice = Double.valueOf(mInfo.getUmp_price());
            } catch (Exception e) {

            }

            // Only a positive discount price is shown as the current price, with the regular price
            // struck through beside it: a discount price of 19.9 shows 19.9 and crosses out 29.9.
            // Zero or a negative value falls back to the regular price alone.
            if (umpPrice > 0) {
                tv_goods_price.setText("￥" + mInfo.getUmp_price());
                tv_goods_del_price.setVisibility(View.VISIBLE);
                tv_goods_del_price.setText("￥"+mInfo.getPrice());
                tv_goods_del_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                tv_goods_price.setText("￥"+mInfo.getPrice());
                // INVISIBLE, unlike GONE, keeps the crossed-out price's space in the layout.
                tv_goods_del_price.setVisibility(View.INVISIBLE);
            }
        } else {
            tv_goods_price.setText("￥"+mInfo.getPrice());
            tv_goods_del_price.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(mInfo.getShop_name())) {
            tv_shop_name.setText(mInfo.getShop_name());
        } else {
            tv_shop_name.setText("");
        }
        String url = AppTools.replaceBaseUrl(mInfo.getUrl());
        // Converts 100dp to pixels for this screen, for example 300px at density 3, so the code
        // has the same physical size on every device.
        int dp_100 = AppTools.dp2Px(getContext(), 100f);
        Bitmap bitmap = CodeUtils.createImage("" + url,
                dp_100,
                dp_100,
                null);
        iv_qrcode.setImageBitmap(bitmap);

        ll_print.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDialog();
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    @OnClick(R2.id.btn)
    void btn(){
        // A tap that follows the previous one too closely, as AppTools.isFastDoubleClick judges
        // it, is ignored, so a double tap does not open the permission screen twice.
        if (AppTools.isFastDoubleClick()) {
            return;
        }
        requestStoragePermission();
    }

    @OnClick(R2.id.rl_root)
    void outside(){
        dismiss();
    }

    /**
     * 将ll_print视图转化成图片保存到相册
     */
    private void saveToGallery() {
        // A null bitmap ends the method with no message. A non-empty file path means success and
        // closes the dialog, and an empty one keeps the dialog open and shows a failure toast.
        Bitmap bitmap = ImageUtil.printImage2(ll_print);
        if (bitmap != null) {
            String filePath = AppTools.saveImageToGallery(getContext(), bitmap);
            if (!TextUtils.isEmpty(filePath)) {
                BaseToast.showShort("成功保存到相册");
                dismiss();
            } else {
                BaseToast.showShort("保存失败");
            }
        }
    }

    private void requestStoragePermission() {
        Intent intent = new Intent(getContext(), RequestPermissionActivity.class);
        intent.putExtra("extra_permission_action", 3);
        // Started from the fragment, so the result arrives in this fragment's onActivityResult
        // under REQUEST_PERMISSION.
        startActivityForResult(intent, REQUEST_PERMISSION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERMISSION) {
            // Any other result code, such as a cancel, leaves the dialog open and saves nothing.
            if (Activity.RESULT_OK == resultCode) {
                saveToGallery();
            }
        }
    }

    /**
     * Confirmation shown on long press. Confirm closes the prompt and then saves the way the button
     * does, after the storage permission. Cancel only closes it.
     */
    private void showDialog() {
        new CommonDialogsInBase().displayTwoBtnDialog(getActivity(),
                null, "取消", "确定", "保存到手机相册",
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick(DialogInterface dialog) {
                        dialog.cancel();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick(DialogInterface dialog) {
                        dialog.cancel();
                        requestStoragePermission();
                    }
                }, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
    }

    interface OnBtnClickListener {
        void onclick();
    }

}
