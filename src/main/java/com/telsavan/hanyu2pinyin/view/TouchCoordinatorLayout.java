/*
 * Extends CoordinatorLayout so that each touch event reaching dispatchTouchEvent is first passed
 * to an optional TouchCoordinatorListener. The listener only observes: it returns nothing, and the
 * layout's result comes unchanged from the superclass.
 */
package com.telsavan.hanyu2pinyin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class TouchCoordinatorLayout extends CoordinatorLayout {
    TouchCoordinatorListener touchCoordinatorListener;

    public TouchCoordinatorLayout(@NonNull Context context) {
        super(context);
    }

    public TouchCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchCoordinatorListener != null) {
            // Runs before the superclass routes the event, so the listener sees every event,
            // including those a child later consumes; with no listener set, the call is skipped.
            touchCoordinatorListener.dispatchTouchEventCoordinator(ev);
        }
        return super.dispatchTouchEvent(ev);
    }


    public void setTouchCoordinatorListener(TouchCoordinatorListener touchCoordinatorListener) {
        this.touchCoordinatorListener = touchCoordinatorListener;
    }


    public interface TouchCoordinatorListener {
        void dispatchTouchEventCoordinator(MotionEvent ev);
    }
}
