/*
 * Saves a material's pictures and two share QR codes to the gallery and reports progress to an
 * IDownloadView. initParams turns the bundle's image list into full urls. Two DiscoverBiz requests
 * then run one after the other, goods code first and article code second, and only the end of the
 * second starts the download. The download runs on a new thread, one url at a time, and every view
 * callback is posted to the main thread through handler. A picture that fails aborts with
 * onDownloadFail; a QR code that fails only sets its flag in onDownloadSuccess.
 */
package com.velritia.rrdcommon.business.discover.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.velritia.rrdcommon.base.app.App;
import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.business.discover.model.DiscoverBean;
import com.velritia.rrdcommon.business.discover.model.DiscoverBiz;
import com.velritia.rrdcommon.business.discover.view.iview.IDownloadView;
import com.velritia.rrdcommon.constant.BaseURLConstant;
import com.velritia.rrdcommon.net.callback.Callback;
import com.velritia.rrdcommon.utils.AppTools;
import com.velritia.rrdcommon.utils.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载素材: saves the material's pictures, then its goods and article QR codes, to the gallery.
 * A missing QR code does not fail the download; the view is told which one is missing.
 */
public class DownloadPresenter extends BasePresenter<IDownloadView> {
    private static final String QR_GOODS = "goods";
    private static final String QR_ARTICLE = "article";

    private DiscoverBiz discoverBiz = new DiscoverBiz();
    private Handler handler = new Handler(Looper.getMainLooper());
    private List<String> imgUrls = new ArrayList<>();
    private String id;
    /**
     * Holds the goods result while the article request runs, since each request gets its own
     * Callback with its own qrUrl.
     */
    private String goodsQrUrl;

    /**
     * 读取图片列表和素材id，先取两个二维码地址，再开始下载
     */
    @SuppressWarnings("unchecked")
    public void initParams(Bundle args) {
        ArrayList<DiscoverBean.DiscoverImgBean> imgList =
                (ArrayList<DiscoverBean.DiscoverImgBean>) args.getSerializable("discover");
        for (DiscoverBean.DiscoverImgBean img : imgList) {
            imgUrls.add(BaseURLConstant.parseImageUrl(img.getImg()));
        }
        id = args.getString("id");
        getQrCode(QR_GOODS);
    }

    private void getQrCode(final String type) {
        discoverBiz.getShareQrCode(id, type, new Callback() {
            // Starts null for each request and is set only on errcode 0 with a data object. In any
            // other case null is passed on to save, which then reports that code as missing.
            private String qrUrl;

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.getJSONObject("data");
                if (response.getIntValue("errcode") == 0 && data != null) {
                    // The full code url is the two parts joined, with imgUrl as the prefix.
                    qrUrl = data.getString("imgUrl") + data.getString("url");
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }

            @Override
            public void onStop() {
                // The chain moves on from onStop rather than onSuccess, so the next step does not
                // depend on this request having succeeded.
                if (QR_GOODS.equals(type)) {
                    goodsQrUrl = qrUrl;
                    getQrCode(QR_ARTICLE);
                } else {
                    download(goodsQrUrl, qrUrl);
                }
            }
        });
    }

    private void download(final String goodsQr, final String articleQr) {
        new Thread(() -> {
            // Two extra slots count the QR codes, which report no progress of their own; for
            // example, with 3 pictures total is 5 and progress goes 20, 40, 60.
            int total = imgUrls.size() + 2;
            for (int i = 0; i < imgUrls.size(); i++) {
                // The dialog was closed: stop here.
                if (getView() == null) {
                    return;
                }
                if (!save(imgUrls.get(i))) {
                    handler.post(() -> {
                        if (getView() != null)
                            getView().onDownloadFail();
                    });
                    return;
                }
                // Integer division rounds down; for example, 1 picture gives a total of 3 and a
                // progress of 33.
                final int progress = (i + 1) * 100 / total;
                handler.post(() -> {
                    if (getView() != null)
                        getView().onProgress(progress);
                });
            }
            // Both codes are tried even if the first fails; a false save, including one for a null
            // url, becomes an empty flag for the view.
            final boolean goodsQrEmpty = !save(goodsQr);
            final boolean articleQrEmpty = !save(articleQr);
            handler.post(() -> {
                if (getView() != null)
                    getView().onDownloadSuccess(goodsQrEmpty, articleQrEmpty);
            });
        }).start();
    }

    /**
     * 下载一张图片存入相册，地址为空或下载失败时返回 false
     */
    private boolean save(String url) {
        if (StringUtil.isEmpty(url)) {
            return false;
        }
        // MalformedURLException is an IOException, so a bad url also returns false. decodeStream
        // gives null for data that is not an image, and an empty path from saveImageToGallery
        // counts as failure.
        try (InputStream in = new URL(url).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap != null && StringUtil.isNotEmpty(AppTools.saveImageToGallery(App.getContext(), bitmap));
        } catch (IOException e) {
            return false;
        }
    }
}
