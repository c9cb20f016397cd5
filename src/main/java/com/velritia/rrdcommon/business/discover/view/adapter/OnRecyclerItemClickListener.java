/*
 * Feeds every touch event of a RecyclerView into a GestureDetector and maps a single tap or a long
 * press to the row under the finger. Subclasses supply onItemClick and onItemLongClick. The
 * instance must be added to the same RecyclerView that is passed to the constructor, because the
 * hit test runs against that view.
 */
package com.velritia.rrdcommon.business.discover.view.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns taps and long presses on a RecyclerView into item callbacks. It never intercepts, so the
 * rows' own click listeners still work.
 */
public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private final RecyclerView recyclerView;
    private final GestureDetector gestureDetector;

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                RecyclerView.ViewHolder viewHolder = findViewHolder(e);
                if (viewHolder != null) {
                    onItemClick(viewHolder);
                }
                // Returning true marks the tap as handled for the detector; it does not consume
                // the RecyclerView event.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                RecyclerView.ViewHolder viewHolder = findViewHolder(e);
                if (viewHolder != null) {
                    onItemLongClick(viewHolder);
                }
            }
        });
    }

    private RecyclerView.ViewHolder findViewHolder(MotionEvent e) {
        // A touch between rows or outside them finds no child, so no callback fires.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        return child == null ? null : recyclerView.getChildViewHolder(child);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Because intercept returns false, RecyclerView keeps sending later events of the gesture
        // here instead of to onTouchEvent, so the detector sees all of them.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public abstract void onItemClick(RecyclerView.ViewHolder viewHolder);

    public abstract void onItemLongClick(RecyclerView.ViewHolder viewHolder);
}
