/*
 * A horizontal quantity stepper: an EditText sits between a reduce and a plus button, inflated
 * from view_shop_count and bound by ButterKnife in init. mCount holds the current value and a
 * TextWatcher keeps it in step with the text. Every change ends in setBtnState, which greys out
 * reduce at 1 or below and plus at maxCount or above. Button clicks and setCount write the text
 * and then call the listener, while typed input reaches the listener only when the keyboard's done
 * or enter action fires. setCountNoEvent updates the text and buttons without a callback.
 */
package com.velritia.rrdcommon.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velritia.rrdcommon.R;
import com.velritia.rrdcommon.R2;
import com.velritia.rrdcommon.utils.StringUtil;

/**
 * 商品数量加减控件
 */
public class ShopCountButton extends LinearLayout {

    /**
     * Default upper limit held by maxCount until setMaxCount replaces it.
     */
    private static final int MAX_LENGTH = 99999;

    @BindView(R2.id.txt_counter)
    EditText mTxtCounter;
    @BindView(R2.id.btn_reduce)
    Button btnReduce;
    @BindView(R2.id.btn_plus)
    Button btnPlus;

    /**
     * Starts at 1, the floor that reduce clamps to.
     */
    private int mCount = 1;
    private int maxCount = MAX_LENGTH;



    public ShopCountButton(Context context) {
        super(context);
        init();
    }

    public ShopCountButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShopCountButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ShopCountButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * 添加计数改变监听器
     *
     * @param listener
     */
    public void setOnCountChangeListener(OnCountChangeListener listener) {
        this.mListener = listener;
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);

        // Inflating with attachToRoot true adds the layout's views as children of this
        // LinearLayout, so binding against root finds them; the bound fields stay null until
        // ButterKnife.bind runs.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_shop_count, this, true);
        ButterKnife.bind(this, root);
        mTxtCounter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the soft keyboard or a hardware enter key commits the typed value to the
                // listener; event is null for IME actions, hence the null check, and returning
                // true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (mListener != null) {
                        mListener.onCountChange(StringUtil.parseInt(mTxtCounter.getText().toString()));
                    }
                    return true;
                }
                return false;
            }
        });
        mTxtCounter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typed text also sets mCount, so plus and reduce step from the typed value.
                int count = StringUtil.parseInt(s.toString());
                mCount = count;
                if (count > maxCount){
                    mTxtCounter.setText(String.valueOf(maxCount));
                    // Setting the text re-enters this watcher with maxCount, which sets mCount to
                    // it; the outer call then still disables plus because count > maxCount.
                    mTxtCounter.setSelection(mTxtCounter.length());
                }
                setBtnState(count);
            }
        });
    }

    /**
     * 计数减少一个
     */
    @OnClick(R2.id.btn_reduce)
    void reduce() {
        // Decrement, then clamp: from 1 it goes to 0 and back to 1, so the count never drops below
        // 1 here.
        mCount--;
        if (mCount <= 1) {
            mCount = 1;
        }
        setBtnState(mCount);
        // The setText inside setCountText re-runs the text watcher, which sets mCount and the
        // buttons again from the same value before the listener is notified.
        setCountText();
    }

    /**
     * 设置btn状态
     * @param number
     */
    private void setBtnState(int number) {
        // Both thresholds are inclusive: at exactly 1 reduce is disabled, at exactly maxCount plus
        // is disabled, and with maxCount of 1 both are off.
        if (number <= 1) {
            btnReduce.setEnabled(false);
            btnReduce.setTextColor(Color.parseColor("#bdbdbd"));
        } else {
            btnReduce.setEnabled(true);
            btnReduce.setTextColor(Color.parseColor("#333333"));
        }
        if (number >= maxCount) {
            btnPlus.setEnabled(false);
            btnPlus.setTextColor(Color.parseColor("#bdbdbd"));
        } else {
            btnPlus.setEnabled(true);
            btnPlus.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * 计数增加一个
     */
    @OnClick(R2.id.btn_plus)
    void plus() {
        mCount++;
        // Clamp to the limit, e.g. with maxCount 99999 a press at 99999 stays at 99999.
        if (mCount >= maxCount) {
            mCount = maxCount;
        }
        setBtnState(mCount);
        setCountText();

    }

    /**
     * 设置输入框框内容
     */
    private void setCountText() {
        // The watcher may rewrite the text and mCount if the value exceeds maxCount, so the
        // listener receives mCount as the watcher left it.
        mTxtCounter.setText(String.valueOf(mCount));
        mTxtCounter.setSelection(mTxtCounter.length());
        if (mListener != null) {
            mListener.onCountChange(mCount);
        }
    }

    private int getCount() {
        return mCount;
    }

    /**
     * 设置商品数量
     * @param count 商品数量
     */
    public void setCount(int count) {
        // No clamping here: setCount(150) with maxCount 100 stores 150 and disables plus, then the
        // watcher rewrites the text to 100 and sets mCount to 100, and the listener receives 100.
        this.mCount = count;
        setBtnState(count);
        setCountText();
    }

    /**
     * 获取最大购买数量
     * @return
     */
    public int getMaxCount() {
        return maxCount;
    }

    /**
     * 设置最大购买数量
     * @param maxCount
     */
    public void setMaxCount(int maxCount) {
        // Only stores the limit; the current count and the button states follow it on the next
        // click, edit or setCount call.
        this.maxCount = maxCount;
    }

    /**
     * 设置商品数量，但不通知 onCountChange
     * @param count 商品数量
     */
    public void setCountNoEvent(int count) {
        this.mCount = count;
        // setText still triggers the text watcher, but the watcher never calls the listener, so no
        // onCountChange fires.
        mTxtCounter.setText(String.valueOf(count));
        mTxtCounter.setSelection(mTxtCounter.length());
        setBtnState(mCount);
    }

    /**
     * Null until setOnCountChangeListener is called; every notification checks for null first.
     */
    private OnCountChangeListener mListener;

    /**
     * Receives the count after button clicks, setCount, and a done or enter action in the text
     * field.
     */
    public interface OnCountChangeListener {
        /**
         * 计数改变监听器
         *
         * @param count 商品数量
         */
        void onCountChange(int count);
    }
}
