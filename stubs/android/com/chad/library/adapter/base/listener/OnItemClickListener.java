/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which is not
 * served here; holds only what the app calls. Added with RecyclerView.addOnItemTouchListener: a
 * tap on a data row calls onSimpleItemClick with the RecyclerView's BaseQuickAdapter (looked up at
 * tap time), the row's view and the position of the row's item in getData(). Taps on the header,
 * footer, empty and load-more rows, on a view inside the row that has its own click listener (such
 * as one registered with BaseViewHolder.addOnClickListener), and the tap that stops a fling are
 * not reported.
 */
package com.chad.library.adapter.base.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector mGestureDetector;
    private RecyclerView mRecyclerView;
    private boolean mDownStoppedScroll;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        mRecyclerView = rv;
        if (mGestureDetector == null) {
            mGestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    onTap(event);
                    return false;
                }
            });
        }
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownStoppedScroll = rv.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING;
        }
        mGestureDetector.onTouchEvent(e);
        return false; // only watches; the rows and the RecyclerView handle the touch as usual
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void onTap(MotionEvent e) {
        RecyclerView rv = mRecyclerView;
        if (mDownStoppedScroll || rv == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        View row = rv.findChildViewUnder(e.getX(), e.getY());
        if (row == null) {
            return;
        }
        int adapterPosition = rv.getChildViewHolder(row).getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int position = adapterPosition - adapter.getHeaderLayoutCount();
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        if (hitsChildWithClickListener(row, e.getX() - row.getLeft() - row.getTranslationX(),
                e.getY() - row.getTop() - row.getTranslationY())) {
            return;
        }
        onSimpleItemClick(adapter, row, position);
    }

    /** Whether (x, y), in the row's coordinates, falls on a visible descendant with its own click listener. */
    private static boolean hitsChildWithClickListener(View row, float x, float y) {
        if (!(row instanceof ViewGroup)) {
            return false;
        }
        ViewGroup group = (ViewGroup) row;
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            float childX = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
            float childY = y + group.getScrollY() - child.getTop() - child.getTranslationY();
            if (child.getVisibility() == View.VISIBLE && childX >= 0 && childY >= 0
                    && childX < child.getWidth() && childY < child.getHeight()
                    && (child.hasOnClickListeners() || hitsChildWithClickListener(child, childX, childY))) {
                return true;
            }
        }
        return false;
    }
}
