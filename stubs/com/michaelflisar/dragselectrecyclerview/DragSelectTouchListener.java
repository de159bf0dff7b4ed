package com.michaelflisar.dragselectrecyclerview;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for DragSelectRecyclerView's DragSelectTouchListener (JitPack only, not served by any
 * reachable registry): added to a RecyclerView, it turns a long press into a drag selection.
 * startDragSelection(position), called from the item's long press, starts it; moving the finger
 * over the items reports the range from that item to the one under the finger; lifting it ends
 * the drag. withSelectListener sets who hears it (a DragSelectionProcessor) and returns itself.
 */
public class DragSelectTouchListener implements RecyclerView.OnItemTouchListener {

    /** Hears a drag: its first item, each new range from the first to the current item, the end. */
    public interface OnDragSelectListener {
        void onSelectionStarted(int start);

        void onSelectionChanged(int start, int current);

        void onSelectionFinished(int end);
    }

    private OnDragSelectListener mSelectListener;
    private boolean mActive;
    private int mStart;
    private int mLast;

    public DragSelectTouchListener withSelectListener(OnDragSelectListener selectListener) {
        mSelectListener = selectListener;
        return this;
    }

    public void startDragSelection(int position) {
        mActive = true;
        mStart = position;
        mLast = position;
        if (mSelectListener != null) {
            mSelectListener.onSelectionStarted(position);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (mActive) {
            onTouchEvent(rv, e);
        }
        return mActive;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (!mActive) {
            return;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Nothing scrolls when the finger nears an edge, unlike the library, which
                // auto-scrolls the list.
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                int position = child == null ? RecyclerView.NO_POSITION : rv.getChildAdapterPosition(child);
                if (position != RecyclerView.NO_POSITION && position != mLast) {
                    mLast = position;
                    if (mSelectListener != null) {
                        mSelectListener.onSelectionChanged(mStart, position);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mActive = false;
                if (mSelectListener != null) {
                    mSelectListener.onSelectionFinished(mLast);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
