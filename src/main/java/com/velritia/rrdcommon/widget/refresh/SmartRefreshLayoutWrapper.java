/*
 * Extends the library refresh layout with a bottom hint shown when load-more reports that there is
 * no more data. The hint TextView is built hidden in the constructor and added as a child only
 * after inflation, so it comes after the content view. finishLoadmoreWithNoMoreData shows it and
 * resetNoMoreData hides it, each after the library's own handling. setupRefreshAndLoadListener
 * routes both pull gestures to a list screen.
 */
package com.velritia.rrdcommon.widget.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 项目统一的刷新布局：可把下拉刷新、上拉加载交给IBaseViewForList；
 * 加载更多遇到没有更多数据时在底部显示提示文字，重新刷新后隐藏
 */
public class SmartRefreshLayoutWrapper extends SmartRefreshLayout {

    /**
     * Created in the constructor and attached in onFinishInflate; its color and text setters can
     * be called at any time.
     */
    private final TextView mNoMoreHint;

    public SmartRefreshLayoutWrapper(Context context) {
        this(context, null);
    }

    public SmartRefreshLayoutWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        mNoMoreHint = new TextView(context);
        mNoMoreHint.setText("没有更多了");
        mNoMoreHint.setTextColor(Color.parseColor("#999999"));
        mNoMoreHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // 8dp of padding on every side, converted to pixels.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        mNoMoreHint.setPadding(padding, padding, padding, padding);
        mNoMoreHint.setVisibility(View.GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 放在内容之后，内容仍是第一个子控件
        addView(mNoMoreHint, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    /**
     * 下拉调用view.refreshList()，上拉调用view.loadList()
     */
    public void setupRefreshAndLoadListener(final IBaseViewForList view) {
        // Both listeners keep the given view until they are replaced; each gesture calls straight
        // through to it with no other state.
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                view.refreshList();
            }
        });
        setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                view.loadList();
            }
        });
    }

    /**
     * 深色背景页面使用白色提示文字
     */
    public void useWhiteStyle() {
        // Changes only the color; text, size and visibility stay as they are.
        mNoMoreHint.setTextColor(Color.WHITE);
    }

    /**
     * 没有更多数据时的提示文字
     */
    public void setNoMoreText(String text) {
        // Replaces the default hint text; visibility is still driven only by the two no-more-data
        // methods.
        mNoMoreHint.setText(text);
    }

    @Override
    public void finishLoadmoreWithNoMoreData() {
        super.finishLoadmoreWithNoMoreData();
        // Shown only after the library marks that there is no more data, and stays until
        // resetNoMoreData.
        mNoMoreHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void resetNoMoreData() {
        super.resetNoMoreData();
        // Hidden again once the library clears its no-more state.
        mNoMoreHint.setVisibility(View.GONE);
    }
}
