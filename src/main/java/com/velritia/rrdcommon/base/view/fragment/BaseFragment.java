package com.velritia.rrdcommon.base.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import com.velritia.rrdcommon.base.presenter.BasePresenter;
import com.velritia.rrdcommon.base.view.ProgressHUD;
import com.velritia.rrdcommon.base.view.intf.IBaseView;
import com.velritia.rrdcommon.event.BaseEvent;
import com.velritia.rrdcommon.widget.ErrorHintView;
import com.velritia.rrdcommon.widget.actionbar.BaseActionBar;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the fragments. onCreate builds the presenter and registers on EventBus; the layout is
 * inflated into a FrameLayout, so the error hint can lie over it, then the views are bound and
 * initView runs. A DialogFragment underneath: added to a container it is a plain fragment, shown
 * with show() it is a dialog.
 */
public abstract class BaseFragment<V extends IBaseView, T extends BasePresenter<V>> extends DialogFragment implements IBaseView {

    protected T mPresenter;

    private BaseActionBar mBaseActionBar;
    private ProgressHUD mProgressHUD;
    private ErrorHintView mErrorHintView;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        inflater.inflate(getLayoutId(), root, true);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView();
    }

    protected T createPresenter() {
        return null;
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    /**
     * Every fragment gets the events; fragments that act on some override this.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
    }

    public BaseActionBar getBaseActionBar() {
        if (mBaseActionBar == null) {
            mBaseActionBar = new BaseActionBar(this);
        }
        return mBaseActionBar;
    }

    @Override
    public ProgressHUD getProgressHUD() {
        if (mProgressHUD == null) {
            mProgressHUD = new ProgressHUD(getActivity());
        }
        return mProgressHUD;
    }

    /**
     * Shown over this fragment's view unless a parent is given.
     */
    @Override
    public ErrorHintView getErrorHintView() {
        if (mErrorHintView == null) {
            mErrorHintView = new ErrorHintView(getActivity(), getView());
        }
        return mErrorHintView;
    }

    public void showErrorHintView(int code) {
        getErrorHintView().showErrorHintView(code);
    }

    public void showErrorHintView(int imgRes, String msg) {
        getErrorHintView().showErrorHintView(imgRes, msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBaseActionBar = null;
        mErrorHintView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mProgressHUD != null && mProgressHUD.isShowing()) {
            mProgressHUD.dismiss();
        }
    }
}
