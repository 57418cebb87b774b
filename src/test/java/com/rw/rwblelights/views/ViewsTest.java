/*
 * Tests the custom views alone, inflated from the app layouts or built in code, inside a plain
 * Activity. Each view is laid out at a fixed pixel size, drawn into a bitmap under native
 * graphics, and driven by touches or clicks. The tests check child counts and sizes, listener
 * callbacks and pixel colours.
 */
package com.rw.rwblelights.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.rw.rwblelights.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The custom views inflated, laid out, drawn and touched on their own.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest {
    /**
     * A bare Activity hosts one view at a time; each setContentView replaces the previous one.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Idling runs the layout pass, so the view has its final size before it is drawn into a bitmap
     * of the same size.
     */
    private Bitmap layOutAndDraw(View view, int width, int height) {
        activity.setContentView(view, new ViewGroup.LayoutParams(width, height));
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Detaches the view from its inflated parent, because a view that has a parent cannot be added
     * to another one.
     */
    private <T extends View> T inflate(int layout, int id) {
        T view = activity.getLayoutInflater().inflate(layout, null).findViewById(id);
        ((ViewGroup) view.getParent()).removeView(view);
        return view;
    }

    /**
     * Aims at the centre of child at; getX and getY are relative to the parent, which is the view
     * receiving the event.
     */
    private static void touch(View view, int action, View at) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                at.getX() + at.getWidth() / 2f, at.getY() + at.getHeight() / 2f, 0));
    }

    @Test
    public void colorPickerReportsTouchedColoursIrValues() {
        ColorPickerView picker = inflate(R.layout.panel_ir, R.id.colorpickerview);
        layOutAndDraw(picker, 500, 600);
        // At 500 by 600 the wheel has 16 children, and child 5 is 65 pixels wide.
        assertEquals(16, picker.getChildCount());
        assertEquals(65, picker.getChildAt(5).getWidth());

        final List<String> calls = new ArrayList<>();
        picker.setOnIrClickListener(new ColorPickerView.OnIrClickListener() {
            public void onBeganIrClick(int value) { calls.add("began " + value); }
            public void onEndedIrClick(int value) { calls.add("ended " + value); }
            public void onIrClick(int value) { calls.add("click " + value); }
        });
        touch(picker, MotionEvent.ACTION_DOWN, picker.getChildAt(5));
        touch(picker, MotionEvent.ACTION_MOVE, picker.getChildAt(6));
        touch(picker, MotionEvent.ACTION_UP, picker.getChildAt(6));
        touch(picker, MotionEvent.ACTION_DOWN, picker.getChildAt(15));
        // Each callback reports the child's IR value, not its index: child 6 reports 9 and child
        // 15 reports 7. A move onto a new child begins and clicks it, and the up ends the child
        // last touched.
        assertEquals(List.of("began 5", "click 5", "began 9", "click 9", "ended 9", "began 7", "click 7"), calls);

        // Built without attributes, it still creates 16 children and takes a touch.
        ColorPickerView inCode = new ColorPickerView(activity);
        layOutAndDraw(inCode, 500, 600);
        touch(inCode, MotionEvent.ACTION_DOWN, inCode.getChildAt(15));
        assertEquals(16, inCode.getChildCount());
    }

    @Test
    public void moreModeViewReportsTappedModeAndMovesItsIndicator() {
        // Taken from the main layout; once it is the content view, its buttons and indicator are
        // found through the activity.
        MoreModeView modes = inflate(R.layout.activity_main, R.id.moremodeview);
        layOutAndDraw(modes, 320, 56);
        final List<Integer> selected = new ArrayList<>();
        modes.setOnMoreModeListener(new MoreModeView.OnMoreModeListener() {
            public void onSelectMoreModeAtIndex(int index) { selected.add(index); }
        });
        View button = activity.findViewById(R.id.modeButton5);
        button.performClick();
        assertEquals(List.of(5), selected);
        View indicator = activity.findViewById(R.id.scrollIndicator);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        // Offset by half of the button width minus 5% of the view width; e.g. at 320 wide that is
        // 16, so a 64-wide button at x 128 puts the indicator at 152.
        assertEquals(button.getX() + (button.getWidth() - modes.getWidth() * 0.05f) / 2, indicator.getX(), 0.5f);

        layOutAndDraw(modes, 480, 56);
        // At 480 wide the background's minimum width becomes 960, twice the view width.
        assertEquals(960, ((ConstraintLayout) activity.findViewById(R.id.backgroundView)).getMinWidth());
    }

    @Test
    public void moreFeaturesViewLaysOutNineItemsFiveAcross() {
        MoreFeaturesView features = new MoreFeaturesView(activity);
        layOutAndDraw(features, 1000, 200);
        ViewGroup strip = (ViewGroup) ((ViewGroup) features.getChildAt(0)).getChildAt(0);
        assertEquals(9, strip.getChildCount());
        // Nine items in a 1800-wide strip are 200 each, five across the 1000-wide view, so the
        // strip scrolls right.
        assertEquals(1800, strip.getWidth());
        assertTrue(features.getChildAt(0).canScrollHorizontally(1));
    }

    @Test
    public void hueBarsDrawTheHueRange() {
        // Both the RGB panel's hue seek bar and a ViewGradient are drawn at 400 by 40.
        View bar = inflate(R.layout.panel_rgb, R.id.RGBRgbSeekBar);
        View gradient = new ViewGradient(activity, Robolectric.buildAttributeSet().build());
        for (View view : new View[]{bar, gradient}) {
            Bitmap bitmap = layOutAndDraw(view, 400, 40);
            int middle = bitmap.getPixel(200, 20);
            // The middle column is near cyan and column 30 near red, which fits a hue sweep across
            // the width.
            assertTrue(Color.red(middle) < 40 && Color.green(middle) > 200 && Color.blue(middle) > 200);
            int start = bitmap.getPixel(30, 20);
            assertTrue(Color.red(start) > 200 && Color.blue(start) < 40);
        }
        SeekBar hue = (SeekBar) bar;
        hue.setProgress(180);
        Bitmap drawn = layOutAndDraw(hue, 400, 40);
        Rect thumb = hue.getThumb().getBounds();
        // Thumb bounds are relative to the padded track, so padding is added; green below 200
        // shows the thumb covers the cyan at the centre.
        int centre = drawn.getPixel(hue.getPaddingLeft() + thumb.centerX(), 20);
        assertTrue(Color.green(centre) < 200);
    }
}
