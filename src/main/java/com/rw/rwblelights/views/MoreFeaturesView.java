/*
 * Builds a horizontally scrolling strip of nine image buttons, each tagged with its index 0..8 and
 * showing the same image. Every constructor calls initView to create the scroll view, the strip
 * and the buttons, which onLayout needs to exist. onLayout resizes the scroll view to this view's
 * size, and the strip to nine slots of a fifth of its width, whenever that size changes. The strip
 * is then wider than the view, so it scrolls.
 */
package com.rw.rwblelights.views;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.HorizontalScrollView;

import com.rw.teknoliteLightIng.R;

import java.util.ArrayList;

/**
 * 更多模式列表View
 */

public class MoreFeaturesView extends ConstraintLayout {

    /**
     * Size seen at the last layout; onLayout compares against it to skip work when nothing
     * changed.
     */
    private float width;
    private float height;

    private HorizontalScrollView mScrollView;
    private LinearLayout mBackgroundView;

    public final int ITEMS = 9;
    private boolean isChanged = false;

    private int mFeaturesIndex;


    private ArrayList<ImageButton> dataSource = new ArrayList<>();
    public MoreFeaturesView(Context context) {
        super(context);
        initView();
    }

    public MoreFeaturesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each constructor creates the scroll and strip views that onLayout resizes.
        initView();
    }

    public MoreFeaturesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * 当布局发生改变时,重新计算位置等
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (width == getWidth() && height == getHeight()) return;
        width = getWidth();
        height = getHeight();

        // Example: a 1003 px wide view gives itemWidth 200.6, truncated to 200 before multiplying,
        // so the strip is 1800 px wide.
        float itemWidth = width / 5.f;

        ViewGroup.LayoutParams lp = mBackgroundView.getLayoutParams();
        lp.width = ((int) itemWidth) * ITEMS;
        lp.height = ((int) height);
        mBackgroundView.setLayoutParams(lp);
        // The horizontal scroll view measures its child unbounded, so the strip's width is its
        // minimum too.
        mBackgroundView.setMinimumWidth(lp.width);


        ViewGroup.LayoutParams scrollLP = mScrollView.getLayoutParams();
        // The scroll view matches this view exactly, so the wider strip scrolls inside it.
        scrollLP.width = (int) width;
        scrollLP.height = (int) height;
        mScrollView.setLayoutParams(scrollLP);

    }


    private void initView() {


        mScrollView = new HorizontalScrollView(getContext());
        mScrollView.setHorizontalScrollBarEnabled(false);
        mScrollView.setBackgroundColor(Color.TRANSPARENT);
        addView(mScrollView);

        mBackgroundView = new LinearLayout(getContext());
        mBackgroundView.setBackgroundColor(Color.TRANSPARENT);
        // A HorizontalScrollView hosts a single direct child, so the buttons go into this strip,
        // not into the scroll view.
        mScrollView.addView(mBackgroundView);


        for (int i = 0; i < ITEMS; i++) {
            ImageButton button = new ImageButton(getContext());
            button.setImageResource(R.mipmap.switch_on);
            // Tag carries the button's position in the strip, the same as its index in dataSource.
            button.setTag(i);
            dataSource.add(button);

            mBackgroundView.addView(button);
        }
    }

}
