/*
 * Circular color picker: sixteen round child views are made once, and on each size change fifteen
 * are spaced around a ring with the last one at the center. A press on the center button selects
 * it for the whole gesture. Any other touch is projected onto the ring, and the button under the
 * projected point becomes the selection. Each selection restores the previous button's plain look
 * and enlarges the new one with a border. Listener callbacks report the irValues entry at the
 * selected view's id, which equals its index into colors, irValues and viewArray.
 */
package com.rw.rwblelights.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * 颜色选择View
 */

public class ColorPickerView extends ConstraintLayout {

    private float width;
    private float height;

    /**
     * Last touch point after projection onto the ring; reset to (0,0) on each press so a new press
     * starts without a remembered point.
     */
    private PointF recordPoint = new PointF(0,0);

    /**
     * Fill color per button, indexed by view id; the last entry is the center button. Must stay
     * the same length as irValues, since one button is made per color and its id indexes both
     * arrays.
     */
    private int [] colors = {Color.RED,0xffff4000, 0xffff8000, 0xffffc000,0xffffff00, 0xff00ff00,0xff00ff40, 0xff00ff80, 0xff00ffc0, 0xff00ffff,
                    0xff0000ff, 0xff4000ff, 0xff8000ff,0xffc000ff, 0xffff00ff,0xffffffff};
    /**
     * Value handed to the listener for each button, at the same index as its color.
     */
    private int [] irValues = {4, 8, 12, 16, 20, 5, 9, 13, 17, 21, 6, 10, 14, 18, 22, 7};

    /**
     * Ring radius from the last layout, reused by validPointForTouch to snap touches onto the
     * ring.
     */
    private float actualRadius;

    private ArrayList<View> viewArray = new ArrayList<>();
    private View selectView = null;

    private OnIrClickListener mListener;
    private int selectIndex = -1;

    /**
     * True while the current gesture began on the center button; move and up events then skip the
     * ring hit test.
     */
    private boolean isLastView = false;

    public ColorPickerView(Context context) {
        super(context);
        initView();
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
      当布局发生改变时,重新计算位置等
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Work runs only on a real size change, because changedView redraws every button without a
        // border and would drop the selection highlight.
        if (width == getWidth() && height == getHeight()) return;
        width = getWidth();
        height = getHeight();

        changedView();
    }

    /**
     * 初始化View,这是正真的初始化方法
     */
    private void initView() {
        // Id i ties each child to colors[i] and irValues[i]. Size and position are left to
        // changedView, which first runs on the first layout.
        for (int i = 0; i < colors.length; i++) {
            View view = new View(getContext());
            view.setId(i);
            addView(view);



            viewArray.add(view);

        }

    }


    /**
     * 布局发生改变的初始化
     */
    private void changedView() {

        // The pivot, by default the view's center, is the ring's center here and in
        // validPointForTouch.
        float centerX = getPivotX();
        float centerY = getPivotY();

        //设置半径
        float radius = 0.42f * Math.min(getWidth(),getHeight());

        //按钮大小
        float viewWidth = (float) (Math.min(getWidth(),getHeight()) * 0.13);




        // Example: a 1000 x 800 view gives radius 0.42 * 800 = 336 and a button size of 0.13 * 800
        // = 104.
        actualRadius   = radius;

        // Subtracting the offsets from the center puts button 1 straight above it (angle PI/2, so
        // y = centerY - radius), with neighbours 24 degrees apart. The last button's computed
        // angle is not used.
        for (int i = 0; i < viewArray.size(); i++) {

            //分离角度,二分之一PI + 2*PI*(i-1)/(n-1)
            float varyX = radius * (float) Math.cos(Math.PI / 2.0 + 2 * Math.PI * (i - 1) / (viewArray.size() - 1));
            float varyY = radius * (float) Math.sin(Math.PI / 2.0 + 2 * Math.PI * (i - 1) / (viewArray.size() - 1));

            View view = viewArray.get(i);


            // The last view, the white one, goes at the center instead of on the ring.
            if(i == viewArray.size() - 1){
                view.setX(centerX - viewWidth / 2);
                view.setY(centerY - viewWidth / 2);
            }else {
                view.setX(centerX - varyX  - viewWidth / 2);
                view.setY(centerY - varyY  - viewWidth / 2);
            }

            // Colors are reapplied with no border, so a size change also clears the selection
            // highlight.
            setViewFrame(view, (int)viewWidth, (int)viewWidth );

            setDrawable(view, colors[i], 0, 0);

        }
    }

    /**
     * Every event is consumed. Down and move report onBeganIrClick when a selection exists, up
     * reports onEndedIrClick, and selectIndex adds onIrClick only when the index differs from the
     * last one reported.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:

                // Reset so that onIrClick fires on every new press, even on the same button or spot.
                selectIndex = -1;
                recordPoint = new PointF(0,0);

                View view = viewArray.get(viewArray.size() - 1);
                // The RectF holds x, y, width and height in left, top, right and bottom, which is
                // how isRectContainPoint reads it. The center button is tested with the raw touch
                // point, not the projected one.
                RectF viewRect = new RectF(view.getX(), view.getY(), view.getWidth(), view.getHeight());
                PointF cPoint = new PointF(event.getX(), event.getY());

                if(isRectContainPoint(viewRect, cPoint)){
                    isLastView = true;
                    didSelect(view);

                }else {
                    isLastView = false;
                    onTouchReceived(event);

                }

                //触点不在任何按钮上时尚无选中项
                if(selectView == null) break;

                if(mListener != null){
                    mListener.onBeganIrClick(irValues[selectView.getId()]);
                }
                selectIndex(selectView.getId());

                break;

            case MotionEvent.ACTION_MOVE:

                // A gesture that began on the center button keeps it selected; its moves never
                // reach the ring test.
                if(!isLastView){
                    onTouchReceived(event);

                    if(selectView == null) break;

                    if(mListener != null){
                        mListener.onBeganIrClick(irValues[selectView.getId()]);
                    }
                    selectIndex(selectView.getId());
                }

                break;
            case MotionEvent.ACTION_UP:
                // On release the ring test runs once more at the lift-off point, before
                // onEndedIrClick reports the selection.
                if(!isLastView) {
                    onTouchReceived(event);
                }
                if(selectView == null) break;
                if(mListener != null){
                    mListener.onEndedIrClick(irValues[selectView.getId()]);
                }
                selectIndex(selectView.getId());
                break;
        }

        return true;
    }

    /**
     * 点击后选中的View获取到
     * @param event
     */
    private void onTouchReceived(MotionEvent event) {

        // Example: with the center at (500, 400) and radius 336, a touch at (500, 100) projects to
        // (500, 64), which lies inside button 1's box, x 448..552 and y 12..116.
        PointF tPoint = validPointForTouch(new PointF(event.getX(), event.getY()));

        //如果点击的坐标仍是上一个坐标,则不处理
        if(tPoint.x == recordPoint.x && tPoint.y == recordPoint.y) return;

        recordPoint = tPoint;

        // Each button whose box holds the point is selected in turn, so where boxes overlap the
        // highest index wins. A point inside no box keeps the previous selection.
        for (int i = 0; i < viewArray.size(); i++) {
            View view = viewArray.get(i);
            RectF viewRect = new RectF(view.getX(), view.getY(), view.getWidth(), view.getHeight());
            boolean isContain = isRectContainPoint(viewRect, tPoint);
            if(!isContain) continue;
            didSelect(view);
        }
    }

    private void selectIndex(int selectIndex) {

        // A repeat of the last reported index is ignored until ACTION_DOWN resets selectIndex to
        // -1.
        if(this.selectIndex != selectIndex){
            this.selectIndex = selectIndex;

            if(mListener != null){
                mListener.onIrClick(irValues[selectIndex]);
            }
        }
    }


    private void didSelect(View selectView) {


        // The previous selection gets its plain background and normal scale back. selectView is
        // null only before the first selection.
        if(this.selectView != null){
            setDrawable(this.selectView, colors[this.selectView.getId()], 0, 0);

            ViewCompat.animate(this.selectView).setDuration(0).scaleX(1.f).scaleY(1.f).start();
        }

        this.selectView = selectView;

        // The center button, whose fill is white, gets a 12 px red border; every other button gets
        // a white one.
        if(this.selectView.getId() == colors.length -1){
            setDrawable(this.selectView, colors[this.selectView.getId()], 12, Color.RED);
        }else {
            setDrawable(this.selectView, colors[this.selectView.getId()], 12, Color.WHITE);
        }

        // Zero duration applies the 1.3x enlargement at once. Hit boxes still use the unscaled
        // width and height.
        ViewCompat.animate(this.selectView).setDuration(0).scaleX(1.3f).scaleY(1.3f).start();

    }

    /**
     * 设置View的背景色
     * @param view 需要设置的View
     * @param drawableColor 背景颜色
     * @param strokeWidth 边框宽度
     * @param strokeColor 边框颜色
     */
    private void setDrawable(View view, int drawableColor, int strokeWidth, int strokeColor){
        // A corner radius equal to the view's width is at least half the side of a square view,
        // which rounds the shape into a circle.
        GradientDrawable drawable = new GradientDrawable();
        //设置颜色
        drawable.setColor(drawableColor);
        //显示圆形
        drawable.setCornerRadius(view.getWidth());
        //显示外框颜色和大小
        drawable.setStroke(strokeWidth, strokeColor);

        view.setBackground(drawable);
    }



    /**
     * 设置View的大小
     * @param view
     * @param width
     * @param height
     */
    private void setViewFrame(View view, int width, int height) {
        // The cast holds because initView added each view to this ConstraintLayout without
        // explicit params.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);
    }

    /**
     * 根据手指划入的区域获取合理的点的位置
     * @param tPoint 点的坐标
     * @return 新的点的位置
     */
    private PointF validPointForTouch(PointF tPoint) {

        //圆心坐标
        float centerX = getPivotX();
        float centerY = getPivotY();


        //有效区域for point
        PointF validPoint = new PointF(0,0);

        // Only the direction from the center is kept, so any touch maps to the ring point at that
        // angle. A touch exactly at the center gets angle 0 and maps to the ring's rightmost
        // point.
        float rotate = (float)Math.atan2(tPoint.y - centerY, tPoint.x - centerX);

        validPoint.x = centerX + (float)(Math.abs(actualRadius) * Math.cos(rotate));
        validPoint.y = centerY + (float)(Math.abs(actualRadius) * Math.sin(rotate));

        return validPoint;

    }

    /**
     * 根据矩形和点的参数来判断点是否在矩形中
     * @param rect 矩形
     * @param point 点坐标
     * @return 返回是否在矩形中
     */
    private boolean isRectContainPoint(RectF rect, PointF point){
        float rectX = rect.left;
        float rectY = rect.top;
        float rectW = rect.right;
        float rectH = rect.bottom;

        float pointX = point.x;
        float pointY = point.y;

        // The test includes all four edges; the box runs from x to x + width and from y to y +
        // height.
        if (pointX >= rectX && pointX <= rectX + rectW && pointY >= rectY && pointY <= rectY + rectH) {
            return true;
        }

        return false;
    }

    /**
     * onBeganIrClick fires on press and move, onEndedIrClick on release, and onIrClick only when
     * the selected index changes; each receives that button's irValues entry.
     */
    public interface OnIrClickListener{
        void onBeganIrClick(int value);
        void onEndedIrClick(int value);
        void onIrClick(int value);
    }

    /**
     * May be null; every callback site checks for a listener first.
     */
    public void setOnIrClickListener(OnIrClickListener listener){
        mListener = listener;
    }
}
