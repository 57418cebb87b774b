/*
 * Menu bar of eight mode buttons found among the child views by id, with an indicator view placed
 * under the selected one. On the first size change the buttons are collected and given a click
 * handler that reads the button's tag as its index, tells the listener and moves the indicator.
 * Each size change also widens the background, sets the indicator to 5% of this view's width and
 * re-places it for mSelectedIndex. scrollToMoreModeAtIndex needs onLayout to have run, since the
 * button list and the indicator are set there.
 */
package com.rw.rwblelights.views;

import android.content.Context;
import android.graphics.PointF;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.rw.teknoliteLightIng.R;

import java.util.ArrayList;

/**
 * 更多模式菜单栏
 */

public class MoreModeView extends ConstraintLayout {

    private float width;
    private float height;

    /**
     * -1 means no selection, which hides the indicator.
     */
    private int mSelectedIndex = -1;

    private ImageButton mSelectedButton;

    private ArrayList<ImageButton> dataSource = new ArrayList<>();
    /**
     * Size seen at the last layout, starting at (0,0) so the first real size triggers setup.
     */
    private PointF mSize = new PointF(0,0);

    private OnMoreModeListener mListener;
    private View scrollIndicator;

    public MoreModeView(Context context) {
        super(context);
    }

    public MoreModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreModeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The relayout work runs when the width or the height differs from the recorded size.
        if (mSize.x == getWidth() && mSize.y == getHeight()) return;

        mSize.x = getWidth();
        mSize.y = getHeight();


        // Buttons are gathered only once. The index a click reports comes from the button's tag,
        // not from this order.
        if(dataSource.size() == 0){
            dataSource.add(findViewById(R.id.modeButton));
            dataSource.add(findViewById(R.id.modeButton1));
            dataSource.add(findViewById(R.id.modeButton2));
            dataSource.add(findViewById(R.id.modeButton3));
            dataSource.add(findViewById(R.id.modeButton4));
            dataSource.add(findViewById(R.id.modeButton5));
            dataSource.add(findViewById(R.id.modeButton6));
            dataSource.add(findViewById(R.id.modeButton7));

            for (ImageButton button:dataSource
                 ) {
                button.setOnClickListener(onMoreModeClick);
            }

        }

        ConstraintLayout layout = findViewById(R.id.backgroundView);

        // The background gets at least twice this view's width, e.g. 2000 px for a 1000 px view.
        layout.setMinWidth(getWidth() * 2);

        scrollIndicator = findViewById(R.id.scrollIndicator);

        // Indicator width is 5% of this view's width, the same figure setScrollIndicatorOffset
        // uses to center it.
        scrollIndicator.getLayoutParams().width = (int) (getWidth() * 0.05f);

        // Re-places the indicator for the current selection, since the buttons may have moved with
        // the new size.
        scrollToMoreModeAtIndex(mSelectedIndex);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);

    }

    public void scrollToMoreModeAtIndex(int index){

        // Only the upper end is clamped: with eight buttons, index 10 becomes 7, while any
        // negative index hides the indicator.
        mSelectedIndex = Math.min(dataSource.size() - 1, index);

        if(mSelectedIndex < 0){
            scrollIndicator.setVisibility(GONE);
            return;
        }
        scrollIndicator.setVisibility(VISIBLE);

        mSelectedButton = dataSource.get(mSelectedIndex);

        // The indicator is placed from the button's left edge and bottom edge.
        setScrollIndicatorOffset(mSelectedButton.getX(), mSelectedButton.getY() + mSelectedButton.getHeight());

    }

    public void setScrollIndicatorOffset(float x, float y){

        System.out.println(" mSelectedButton " + mSelectedButton.getWidth() + " scrollIndicator " + scrollIndicator.getWidth());

        // Centers the indicator under the button: with a 1000 px view (50 px indicator) and a 120
        // px button at x 300, x = 300 + (120 - 50) / 2 = 335; y sits 15 px below the given offset.
        scrollIndicator.setX(x + (mSelectedButton.getWidth() - getWidth() * 0.05f) / 2);
        scrollIndicator.setY(y + 15);
    }


    private View.OnClickListener onMoreModeClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each button needs a tag holding an integer string, which becomes the index reported
            // and selected.
            int index = Integer.parseInt(v.getTag().toString());

            if(mListener != null){
                // The listener gets the raw tag index before scrollToMoreModeAtIndex clamps it.
                mListener.onSelectMoreModeAtIndex(index);
            }

            scrollToMoreModeAtIndex(index);
        }
    };

    public interface OnMoreModeListener{

        void onSelectMoreModeAtIndex(int index);

    }

    public void setOnMoreModeListener(OnMoreModeListener listener){
        mListener = listener;
    }

}
