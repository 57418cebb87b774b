package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.FrameLayout;

/**
 * Stand-in for the AndroidSwipeLayout library (no package registry serves it). The first child is
 * the bottom view, kept at the right end; the last child is the surface. Swiping the surface to
 * the left by more than half the bottom view's width leaves it open over the bottom view; a tap
 * closes an open row, or else counts as a click on the row of the enclosing list.
 */
public class SwipeLayout extends FrameLayout {
    private final int touchSlop;
    private float downX;
    private float downTranslation;
    private boolean swiping;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View getSurfaceView() {
        return getChildAt(getChildCount() - 1);
    }

    public void open() {
        getSurfaceView().setTranslationX(-getChildAt(0).getWidth());
    }

    public void close() {
        getSurfaceView().setTranslationX(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A child's tap stays the child's: only a swipe is taken from it.
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            onTouchEvent(event);
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downTranslation = getSurfaceView().getTranslationX();
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!swiping && Math.abs(dx) > touchSlop) {
                    swiping = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (swiping) {
                    float width = getChildAt(0).getWidth();
                    getSurfaceView().setTranslationX(Math.max(-width, Math.min(0, downTranslation + dx)));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (swiping) {
                    if (getSurfaceView().getTranslationX() < -getChildAt(0).getWidth() / 2f) {
                        open();
                    } else {
                        close();
                    }
                } else if (downTranslation != 0) {
                    close();
                } else if (getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) getParent();
                    int position = list.getPositionForView(this);
                    list.performItemClick(this, position, list.getItemIdAtPosition(position));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    close();
                }
                break;
        }
        return true;
    }
}
