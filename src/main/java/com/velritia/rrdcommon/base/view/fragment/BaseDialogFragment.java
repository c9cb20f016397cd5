package com.velritia.rrdcommon.base.view.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.base.view.intf.IBaseView;

/**
 * Base of the fragments shown as dialogs: a dialog window without a title bar. An activity that
 * implements OnConfirmListener becomes the listener that the dialog's confirm calls.
 */
public abstract class BaseDialogFragment<V extends IBaseView, T extends BasePresenter<V>> extends BaseFragment<V, T> {

    public interface OnConfirmListener {
        void onConfirm(Object item);
    }

    protected OnConfirmListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnConfirmListener) {
            listener = (OnConfirmListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStyle(STYLE_NO_TITLE, getTheme());
        super.onCreate(savedInstanceState);
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }
}
