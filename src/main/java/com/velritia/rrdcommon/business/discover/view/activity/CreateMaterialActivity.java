/*
 * Screen for writing or editing a material post made of a text description, a picture grid and one
 * chosen goods item. A DiscoverBean passed as the "editBean" extra switches it to edit mode and
 * prefills all three parts. checkAll enables submit once the text has at least 10 characters,
 * goods are chosen and at least one picture is present. Pictures come from the camera or album,
 * each opened only after a permission activity returns OK, and are added to PicAdapter. Submitting
 * uploads pictures that lack a URL through the presenter. onUploadPicSuccess stores each returned
 * URL, and once none is missing, submitMaterial sends the post.
 */
package com.velritia.rrdcommon.business.discover.view.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chinatelecom.dialoglibrary.listener.OnBtnClickL;
import com.chinatelecom.dialoglibrary.listener.OnOperItemClickL;
import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.base.view.activity.BaseActivity;
import com.velritia.rrdcommon.base.view.activity.RequestPermissionActivity;
import com.velritia.rrdcommon.business.discover.model.DiscoverBean;
import com.velritia.rrdcommon.business.discover.model.PicBean;
import com.velritia.rrdcommon.business.discover.model.SearchGoodsBean;
import com.velritia.rrdcommon.business.discover.presenter.CreateMaterialPresenter;
import com.velritia.rrdcommon.business.discover.view.adapter.OnRecyclerItemClickListener;
import com.velritia.rrdcommon.business.discover.view.adapter.PicAdapter;
import com.velritia.rrdcommon.business.discover.view.adapter.SimpleItemTouchHelperCallback;
import com.velritia.rrdcommon.business.discover.view.iview.ICreateMaterialView;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.event.DiscoverRefreshEvent;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.DialogUtil;
import com.velritia.rrdcommon.utils.GlideEngine;
import com.velritia.rrdcommon.utils.GlideUtil;
import com.velritia.rrdcommon.widget.CommonDialogsInBase;
import com.velritia.rrdcommon.widget.common.CommonDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建 / 编辑素材
 */
public class CreateMaterialActivity extends BaseActivity<ICreateMaterialView, CreateMaterialPresenter>
        implements ICreateMaterialView {

    @BindView(R2.id.list_pics)
    RecyclerView rvPic;
    @BindView(R2.id.et_content)
    EditText etContent;
    @BindView(R2.id.tv_content_num)
    TextView tvContentNum;
    @BindView(R2.id.iv_image_selected)
    ImageView ivImageSelected;
    @BindView(R2.id.tv_text_select)
    TextView tvTextSelect;
    @BindView(R2.id.btn_submit)
    Button btnSubmit;
    @BindView(R2.id.scroll)
    NestedScrollView scrollView;

    /**
     * Request codes for startActivityForResult. onActivityResult dispatches on them, so each must
     * stay distinct from the others, including REQUEST_SELECT_GOODS.
     */
    private static final int REQUEST_CODE_MEDIA_FROM_ALBUM = 2001;
    private static final int REQUEST_CODE_MEDIA_TAKE_PHOTO = 2002;
    private static final int REQUEST_CAMERA_PERMISSION = 2004;
    private static final int REQUEST_READ_INFO_PERMISSION = 2005;

    /**
     * The goods picker's result intent must carry the chosen SearchGoodsBean as a Serializable
     * extra under NAME_SELECT_GOODS, which onActivityResult reads back.
     */
    public static final int REQUEST_SELECT_GOODS = 2006;
    public static final String NAME_SELECT_GOODS = "selectedGoods";

    private PicAdapter picAdapter;

    private int imgCount = 0;

    /**
     * Null means a new material is being created. Otherwise this bean is prefilled into the
     * screen, updated in place on submit and carried by the refresh event.
     */
    private DiscoverBean editBean; // 编辑的素材实体类
    /**
     * Null until goods are picked or prefilled from editBean, and submit stays disabled while it
     * is null.
     */
    private SearchGoodsBean selectedGoods;

    /**
     * Created in initView with empty strings and reused for the loading, error and success states
     * of the submit flow.
     */
    CommonDialog commonDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_material;
    }

    @Override
    protected CreateMaterialPresenter createPresenter() {
        return new CreateMaterialPresenter();
    }

    @Override
    protected void getParameters() {
        super.getParameters();
        // A missing extra leaves editBean null, which the rest of the screen treats as create
        // mode.
        editBean = (DiscoverBean) getIntent().getSerializableExtra("editBean");
    }

    @Override
    protected void initView() {
        super.initView();

        commonDialog = CommonDialog.newInstance("", "", "");
        init();
    }

    private void init() {
        if (editBean == null) {
            getBaseActionBar().customNavigationBarWithBackBtn("新建素材");
        } else {
            getBaseActionBar().customNavigationBarWithBackBtn("编辑素材");
        }

        // The toolbar back icon and the hardware back key both go through onFinish's confirm
        // dialog, and swipe-back is disabled as well.
        getBaseActionBar().getIvLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinish();
            }
        });
        setSwipeBackEnable(false);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text shows the minimum hint. 1 to 9 characters show how many are still
                // needed, so 4 typed gives 10 - 4 = 6. From 10 characters on it shows the length
                // over 200, for example 37/200.
                int length = etContent.getText().toString().length();
                if (length <= 0) {
                    tvContentNum.setText("至少输入10个字");
                } else if (length <= 9) {
                    tvContentNum.setText("还需输入" + (10 - length) + "个字");
                } else {
                    tvContentNum.setText(length + "/" + 200);
                }
                checkAll();
            }
        });
        etContent.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // On touch-down the scroll view is told not to intercept, so a drag inside the
                // text box scrolls its text instead of the page. Returning false lets the EditText
                // still handle the event.
                scrollView.requestDisallowInterceptTouchEvent(true);
            }
            return false;
        });

        //图片列表
        rvPic.setLayoutManager(new GridLayoutManager(this, 3));
        picAdapter = new PicAdapter();
        rvPic.setAdapter(picAdapter);
        // Whenever the adapter reports a data change, checkAll runs again so the submit state
        // follows the picture list.
        picAdapter.setOnDataChangedListener(new PicAdapter.OnDataChangedListener() {
            @Override
            public void onDataChanged() {
                checkAll();
            }
        });
        // A tap on the adapter's last cell opens the camera/album choice sheet.
        picAdapter.setOnLastClickListener(new PicAdapter.OnLastClickListener() {
            @Override
            public void onLastClick() {
                addPicture();
            }
        });

        // Drags are started by hand from the long-press listener below through
        // touchHelper.startDrag.
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(picAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(rvPic);
        rvPic.addOnItemTouchListener(new OnRecyclerItemClickListener(rvPic) {

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {

                //禁止拖动最后一项添加按钮
                if (viewHolder.getLayoutPosition() == picAdapter.getItemCount() - 1) {
                    if (picAdapter.hasAddItem()) {
                        return;
                    }
                }
                touchHelper.startDrag(viewHolder);
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {

            }
        });

        initByEdit();
    }

    private void initByEdit() {

        if (editBean == null) {
            return;
        }

        // The caret is placed after the prefilled description.
        etContent.setText(editBean.getDescription());
        etContent.setSelection(editBean.getDescription().length());

        // Existing images get only a URL and no local path, so uploadAllPhoto sends them as they
        // are and uploads only newly added pictures.
        List<DiscoverBean.DiscoverImgBean> images = editBean.getDiscover_img();
        for (DiscoverBean.DiscoverImgBean img : images) {
            PicBean imgBean = new PicBean();
            imgBean.setUrl(img.getImg());
            picAdapter.add(imgBean);
        }

        // The goods are rebuilt from the bean's goods id and image only. Title, link and price
        // stay unset unless goods are picked again, and updateDiscoverImgs copies them as they
        // are.
        selectedGoods = new SearchGoodsBean();
        selectedGoods.setId(editBean.getGoods_id());
        selectedGoods.setImg(editBean.getGoods_info().getImg());

        tvTextSelect.setVisibility(View.GONE);
        ivImageSelected.setVisibility(View.VISIBLE);
        GlideUtil.loadImage(this, BaseURLConstant.parseImageUrl(selectedGoods.getImg()), ivImageSelected);

        // Prefilled text, images and goods can already meet every condition, so the button state
        // is computed now.
        checkAll();
    }

    @OnClick(R2.id.ll_select_goods)
    void selectGoods() {

        if (AppTools.isFastDoubleClick()) {
            return;
        }

        Intent intent = new Intent(this, SearchMyGoodsActivity.class);
        // The current goods id is passed as "goodsId" only when goods are already chosen.
        if(selectedGoods != null) {
            intent.putExtra("goodsId", selectedGoods.getId());
        }
        startActivityForResult(intent, REQUEST_SELECT_GOODS);
    }

    @OnClick(R2.id.btn_submit)
    void submit() {

        if (AppTools.isFastDoubleClick()) {
            return;
        }

        uploadAllPhoto();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the confirm dialog and super.onKeyDown is not called, so the default
        // back handling does not run. Only the dialog's 确定 button finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onFinish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    void onFinish() {
        // The first button (取消) only dismisses the dialog. The second (确定) dismisses it and then
        // finishes, dropping whatever was entered.
        new CommonDialogsInBase().displayTwoBtnDialog(this, "提示", "取消", "确定",
                "您正在编辑内容，是否退出", new OnBtnClickL() {
                    @Override
                    public void onBtnClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick(DialogInterface dialog) {
                        dialog.dismiss();
                        finish();
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The keyboard is hidden whenever the screen pauses, including when a picker or permission
        // activity opens on top.
        AppTools.hideSoftInput(this);
    }

    //检查提交按钮是否可用状态
    private void checkAll() {
        // Submit needs at least 10 characters of text and chosen goods; the picture checks below
        // can only turn it off again.
        boolean content = etContent.getText().toString().length() >= 10;
        boolean isSelectGoods = selectedGoods != null;
        boolean submitEnable = isSelectGoods && content;

        // The add entry counts as an item, so a count of 1 with it present means no real picture,
        // and an empty adapter also disables submit. For example, one photo plus the add entry
        // gives 2 items and allows submit.
        if (picAdapter.hasAddItem()) {
            if (picAdapter.getItemCount() == 1) {
                submitEnable = false;
            }
        }
        if (picAdapter.getItemCount() == 0) {
            submitEnable = false;
        }
        btnSubmit.setEnabled(submitEnable);
    }

    //图片添加选择弹窗
    private void addPicture() {
        // The order of R.array.item_pic matters: onItemSelected maps position 0 to the camera and
        // position 1 to the album.
        String[] strs = getResources().getStringArray(R.array.item_pic);
        DialogUtil.showActionSheetDialog(this, strs, new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                CreateMaterialActivity.this.onItemSelected(position);
            }
        });
    }

    private void onItemSelected(int position) {
        // Any other position does nothing.
        switch (position) {
            case 0:
                requestScanPermission();
                break;

            case 1:
                requestStoragePermission();
                break;
        }
    }

    //请求相机权限
    private void requestScanPermission() {
        // Permissions are requested through RequestPermissionActivity. Its RESULT_OK, handled in
        // onActivityResult, starts the camera or the album picker.
        Intent intentCamera = new Intent(this, RequestPermissionActivity.class);
        intentCamera.putExtra("extra_permission_action", 8);
        startActivityForResult(intentCamera, REQUEST_CAMERA_PERMISSION);
    }

    //请求存储权限
    private void requestStoragePermission() {
        Intent intentRead = new Intent(this, RequestPermissionActivity.class);
        intentRead.putExtra("extra_permission_action", 3);
        startActivityForResult(intentRead, REQUEST_READ_INFO_PERMISSION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //相机权限
            case REQUEST_CAMERA_PERMISSION:
                if (Activity.RESULT_OK == resultCode) {
                    takeImgByCamera();
                }
                break;

            case REQUEST_CODE_MEDIA_FROM_ALBUM:
            case REQUEST_CODE_MEDIA_TAKE_PHOTO:
                try {
                    // A missing or empty selection leaves the grid unchanged.
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    if (null == result || result.size() == 0) {
                        return;
                    }
                    for (int i = 0; i < result.size(); i++) {
                        LocalMedia localMedia = result.get(i);
                        // 优先使用裁剪后的路径，其次真实路径，最后原始路径
                        if (!TextUtils.isEmpty(localMedia.getCutPath())) {
                            handlePictureSelectorResult(Uri.fromFile(new File(localMedia.getCutPath())));
                            return;
                        }
                        if (!TextUtils.isEmpty(localMedia.getRealPath())) {
                            handlePictureSelectorResult(Uri.fromFile(new File(localMedia.getRealPath())));
                            continue;
                        }
                        handlePictureSelectorResult(Uri.fromFile(new File(localMedia.getPath())));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handlePictureSelectorResult(null);
                }
                break;

            //读取存储权限
            case REQUEST_READ_INFO_PERMISSION:
                if (Activity.RESULT_OK == resultCode) {
                    selectImgFromAlbum();
                }
                break;

            case REQUEST_SELECT_GOODS:
                if (Activity.RESULT_OK == resultCode) {
                    // An absent extra gives null. In that case the goods image is hidden, the
                    // prompt text is shown again, and checkAll disables submit.
                    selectedGoods = (SearchGoodsBean) data.getSerializableExtra(NAME_SELECT_GOODS);
                    if(selectedGoods != null) {
                        tvTextSelect.setVisibility(View.GONE);
                        ivImageSelected.setVisibility(View.VISIBLE);
                        GlideUtil.loadImage(this, BaseURLConstant.parseImageUrl(selectedGoods.getImg()), ivImageSelected);
                    } else {
                        tvTextSelect.setVisibility(View.VISIBLE);
                        ivImageSelected.setVisibility(View.GONE);
                    }
                    checkAll();
                }
                break;
        }
    }

    /**
     * Blank paths are dropped before a PicBean is added for the path.
     */
    private void add(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        imgCount = picAdapter.getItemCount();
        picAdapter.add(new PicBean(path));
    }

    @Override
    protected void handlePictureSelectorResult(Uri uri) {
        super.handlePictureSelectorResult(uri);

        if (uri == null) {
            return;
        }

        // These URIs come from Uri.fromFile, so getPath gives back the local file path.
        add(uri.getPath());
    }

    @Override
    protected void selectImgFromAlbum() {
        // This counts the remaining slots. The add entry is included in getItemCount, so one slot
        // is added back. With three photos plus the add entry, getItemCount is 4 and maxNum is MAX
        // - 4 + 1 = MAX - 3.
        int maxNum;
        if (picAdapter.hasAddItem()) {
            maxNum = PicAdapter.MAX - picAdapter.getItemCount() + 1;
        } else {
            maxNum = PicAdapter.MAX - picAdapter.getItemCount();
        }
        // The selection comes back in onActivityResult under REQUEST_CODE_MEDIA_FROM_ALBUM.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE )
                .withAspectRatio(1, 1)
                .maxSelectNum(maxNum)
                .isMaxSelectEnabledMask(true)
                .forResult(REQUEST_CODE_MEDIA_FROM_ALBUM);
    }

    /**
     * Takes a single shot and crops it to a square. The result arrives under
     * REQUEST_CODE_MEDIA_TAKE_PHOTO and goes through the same path as album picks.
     */
    @Override
    protected void takeImgByCamera() {
        //调用照相机
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isEnableCrop(true)
                .withAspectRatio(1, 1)
                .forResult(REQUEST_CODE_MEDIA_TAKE_PHOTO);
    }

    //上传全部图片
    private void uploadAllPhoto() {

        // A list of at most one item is ignored. checkAll already keeps submit disabled when only
        // the add entry is present.
        LinkedList<PicBean> data = picAdapter.getItems();
        int count = data.size();
        if (count <= 1) {
            return;
        }

        List<String> list = new ArrayList<>();
        boolean next = true;
        // Items whose path is "last" are skipped. Pictures without a URL are uploaded together
        // with their list index, which onUploadPicSuccess uses to store the URL. Pictures that
        // already have a URL go straight into the list. If nothing needed uploading, the post is
        // submitted at once.
        for (int i = 0; i < data.size(); i++) {
            PicBean picBean = data.get(i);
            if ("last".equals(picBean.getPath())) {
            } else {
                if (TextUtils.isEmpty(picBean.getUrl())) {
                    mPresenter.uploadImg(new File(picBean.getPath()), i);
                    next = false;
                } else {
                    list.add(picBean.getUrl());
                }
            }
        }

        if (next) {
            submitMaterial(list);
        }

        // onSubmitFail and onSubmitSuccess later call showError or showSuccess on this same
        // dialog.
        commonDialog.showLoading(getSupportFragmentManager(), "正在加载中...");
    }

    @Override
    public void onUploadPicSuccess(String url, int position) {

        // position is the index that was passed to uploadImg, so it must still match the adapter
        // list when the upload returns.
        LinkedList<PicBean> data = picAdapter.getItems();
        data.get(position).setUrl(url);

        List<String> list = new ArrayList<>();
        boolean next = true;
        // Each item is read through its view holder's bindData, and the scan stops at the first
        // picture still without a URL. The callback that fills the last missing URL finds them all
        // and submits.
        for (int i = 0; i < data.size(); i++) {
            PicAdapter.PicViewHolder hold = ((PicAdapter.PicViewHolder) rvPic.findViewHolderForAdapterPosition(i));
            PicBean picBean = hold.bindData;
            if (TextUtils.equals(picBean.getPath(), "last")) {
                continue;
            } else {
                if (TextUtils.isEmpty(picBean.getUrl())) {
                    next = false;
                    break;
                } else {
                    list.add(picBean.getUrl());
                }
            }
        }

        if (next) {
            submitMaterial(list);
        }
    }

    //提交素材
    private void submitMaterial(List<String> list) {

        // id stays null for a new material, and in edit mode the bean's id is sent. selectedGoods
        // is read without a null check, relying on checkAll having enabled submit only with goods
        // chosen.
        String id = null;
        if(editBean != null) {
            id = editBean.getId();
        }
        String content = etContent.getText().toString();
        String goodsId = selectedGoods.getId();

        mPresenter.submitMaterial(id, content, goodsId, list);

        // editBean is updated right after the request is issued, before its outcome is known.
        updateDiscoverImgs(list);
    }

    //更新discoverBean对象的图片
    private void updateDiscoverImgs(List<String> list) {

        if(editBean == null) {
            return;
        }

        // Nothing changes when not editing, when no URLs were sent, or when the bean had no
        // images. The discover id for the new image entries is copied from the bean's first old
        // image.
        if (list == null || list.size() == 0) {
            return;
        }

        List<DiscoverBean.DiscoverImgBean> oldImgs = editBean.getDiscover_img();
        if(oldImgs == null || oldImgs.size() == 0) {
            return;
        }

        DiscoverBean.DiscoverImgBean oldImg = oldImgs.get(0);
        List<DiscoverBean.DiscoverImgBean> newImgs = new ArrayList<>();
        for (String url : list) {
            DiscoverBean.DiscoverImgBean discoverImgBean = new DiscoverBean.DiscoverImgBean();
            discoverImgBean.setDiscover_id(oldImg.getDiscover_id());
            discoverImgBean.setImg(url);
            newImgs.add(discoverImgBean);
        }
        // The image list, description, status and goods are replaced so that the bean posted in
        // DiscoverRefreshEvent matches what was submitted.
        editBean.setDiscover_img(newImgs);
        editBean.setDescription(etContent.getText().toString());

        //提交后置为待审核状态
        editBean.setStatus("10");

        if (selectedGoods != null) {
            DiscoverBean.GoodsInfoBean newInfo = new DiscoverBean.GoodsInfoBean();
            newInfo.setId(selectedGoods.getId());
            newInfo.setImg(selectedGoods.getImg());
            newInfo.setTitle(selectedGoods.getTitle());
            newInfo.setDetail_url(selectedGoods.getLink_url());
            newInfo.setPrice(selectedGoods.getPrice());

            editBean.setGoods_info(newInfo);

            editBean.setGoods_id(selectedGoods.getId());
        }
    }

    @Override
    public void onSubmitFail(int code, String msg) {
        commonDialog.showError(msg);
    }

    @Override
    public void onSubmitSuccess() {
        commonDialog.showSuccess("提交成功，请耐心等待审核~");

        // The refresh event is posted only in edit mode and carries editBean as updated by
        // updateDiscoverImgs.
        if (editBean != null) {
            DiscoverRefreshEvent refreshEvent = new DiscoverRefreshEvent(editBean);
            EventBus.getDefault().post(refreshEvent);
        }
    }

    @Override
    public void onReqComplete() {

    }

}
