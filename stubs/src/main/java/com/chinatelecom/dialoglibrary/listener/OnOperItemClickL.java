// Stand-in for the dialog library's listeners (com.chinatelecom.dialoglibrary): an item of an action sheet was tapped.
package com.chinatelecom.dialoglibrary.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {

    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
