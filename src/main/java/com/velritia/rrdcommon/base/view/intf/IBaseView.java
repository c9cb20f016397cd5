package com.velritia.rrdcommon.base.view.intf;

import com.velritia.rrdcommon.base.view.ProgressHUD;
import com.velritia.rrdcommon.widget.ErrorHintView;

/**
 * What every screen offers its presenter: the loading HUD and the error hint.
 */
public interface IBaseView {

    ProgressHUD getProgressHUD();

    ErrorHintView getErrorHintView();
}
