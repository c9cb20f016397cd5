/*
 * Is a full-width popup with a title, a LoopView wheel and confirm and cancel buttons, all bound
 * by ButterKnife from window_condition_select. setItems loads the options and selects the start
 * position given to the constructor. Confirm closes the popup and reports the selected index,
 * while cancel only closes it.
 */
package com.velritia.rrdcommon.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.widget.wheelview.LoopView;

import java.util.List;

/**
 * 底部滚轮单选弹窗，点确定后回调选中的序号
 */
public class ConditionSelectWindow extends PopupWindow {

    /**
     * These fields are bound by ButterKnife in the constructor, using R2 ids.
     */
    @BindView(R2.id.j_optionspicker)
    LoopView mLoopView;
    @BindView(R2.id.txt_title)
    TextView txtTitle;

    /**
     * Applied again every time setItems loads a new list.
     */
    private final int mInitPosition;
    private OnPickCompleteListener mListener;

    /**
     * @param initPosition 设置选项后默认选中的序号
     */
    public ConditionSelectWindow(Context context, int initPosition) {
        super(context);
        this.mInitPosition = initPosition;
        View view = LayoutInflater.from(context).inflate(R.layout.window_condition_select, null);
        // Binding happens before setContentView, so the fields and click handlers are ready when
        // the constructor returns.
        ButterKnife.bind(this, view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Focusable and outside-touchable with a background set, so back and outside taps close
        // the popup.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setTitle(String title) {
        txtTitle.setText(title);
    }

    public void setItems(List<String> items) {
        mLoopView.setItems(items);
        // The start position is set after the items, because it needs them in place.
        mLoopView.setCurrentPosition(mInitPosition);
    }

    public void setOnCompleteListener(OnPickCompleteListener listener) {
        this.mListener = listener;
    }

    @OnClick(R2.id.j_btnSubmit)
    void complete() {
        // The popup closes before the listener is called.
        dismiss();
        if (mListener != null) {
            // The index is whatever LoopView reports as its selected item.
            mListener.complete(mLoopView.getSelectedItem());
        }
    }

    @OnClick(R2.id.btn_canecl)
    void cancel() {
        // Cancel only closes the popup and calls no listener.
        dismiss();
    }

    public interface OnPickCompleteListener {
        void complete(int index);
    }
}
