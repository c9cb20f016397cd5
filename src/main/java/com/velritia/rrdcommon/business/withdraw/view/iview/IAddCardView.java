/*
 * Callbacks for the add-card screen: the bank list with its names, plus upload progress, success
 * with a URL, or failure for each ID photo side.
 */
package com.velritia.rrdcommon.business.withdraw.view.iview;

import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.business.withdraw.model.BankBean;

import java.util.List;

/**
 * type 为身份证照片的哪一面："front" 或 "back"
 */
public interface IAddCardView extends IBaseView {

    void onGetBankList(List<BankBean> banks, List<String> bankNames);

    void onUploadSuccess(String type, String url);

    void onUploadFail(String type);

    void onUpdateUploadProgress(String type, double progress);
}
