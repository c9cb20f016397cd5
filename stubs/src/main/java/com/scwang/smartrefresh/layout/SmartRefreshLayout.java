// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh): a pull-to-refresh layout that keeps its refresh, load-more and no-more-data state and calls the listeners.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pulling the content down past the trigger distance while it is at its top starts a refresh;
 * pushing it up while it is at its end starts a load-more, unless load-more is off or there is no
 * more data. Each stays on until its finish call.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private ScrollBoundaryDecider mBoundaryDecider;
    private boolean mEnableLoadmore = true;
    private boolean mNoMoreData;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mDragging;
    private float mDownY;
    private final int mTouchSlop;
    private final int mTriggerDistance;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
    }

    public void setScrollBoundaryDecider(ScrollBoundaryDecider decider) {
        mBoundaryDecider = decider;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    /**
     * true: there is no more data, so load-more no longer starts.
     */
    public void setLoadmoreFinished(boolean finished) {
        // This stub only stops load-more from starting; the library also switches its footer to
        // the no-more-data state.
        mNoMoreData = finished;
    }

    /**
     * Starts a refresh on the next frame, as if the user had pulled; nothing happens while a
     * refresh or load-more runs.
     */
    public void autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                if (!mRefreshing && !mLoading) {
                    startRefresh();
                }
            }
        });
    }

    @Override
    public void finishRefresh() {
        // The refresh ends at once in this stub; the library ends it through its header's finish
        // animation.
        mRefreshing = false;
    }

    public void finishLoadmore() {
        mLoading = false;
    }

    /**
     * success is ignored in this stub; the library passes it on to the footer, which shows whether
     * loading failed.
     */
    public void finishLoadmore(boolean success) {
        mLoading = false;
    }

    public void finishLoadmoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
    }

    public void resetNoMoreData() {
        mNoMoreData = false;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoading() {
        return mLoading;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    private void startRefresh() {
        mRefreshing = true;
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : this;
    }

    private boolean canRefresh() {
        if (mRefreshing || mLoading) {
            return false;
        }
        View content = getContent();
        return mBoundaryDecider != null ? mBoundaryDecider.canRefresh(content) : !content.canScrollVertically(-1);
    }

    private boolean canLoadmore() {
        if (mRefreshing || mLoading || !mEnableLoadmore || mNoMoreData) {
            return false;
        }
        View content = getContent();
        return mBoundaryDecider != null ? mBoundaryDecider.canLoadmore(content) : !content.canScrollVertically(1);
    }

    private boolean startsDrag(float dy) {
        return (dy > mTouchSlop && canRefresh()) || (dy < -mTouchSlop && canLoadmore());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mDragging = startsDrag(ev.getY() - mDownY);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                mDragging = mDragging || startsDrag(dy);
                if (mDragging) {
                    // Only the content moves, by half the pull; this stub draws no header or
                    // footer, unlike the library.
                    getContent().setTranslationY(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getContent().setTranslationY(0);
                if (mDragging && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (dy >= mTriggerDistance && canRefresh()) {
                        startRefresh();
                    } else if (-dy >= mTriggerDistance && canLoadmore()) {
                        mLoading = true;
                        if (mLoadmoreListener != null) {
                            mLoadmoreListener.onLoadmore(this);
                        }
                    }
                }
                mDragging = false;
                return true;
            default:
                return true;
        }
    }
}
