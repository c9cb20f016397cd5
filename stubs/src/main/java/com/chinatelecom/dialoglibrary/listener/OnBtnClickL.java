// Stand-in for the dialog library's listeners (com.chinatelecom.dialoglibrary): a dialog button was tapped.
package com.chinatelecom.dialoglibrary.listener;

import android.content.DialogInterface;

public interface OnBtnClickL {

    void onBtnClick(DialogInterface dialog);
}
