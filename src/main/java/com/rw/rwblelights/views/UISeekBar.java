/*
 * Seek bar whose track is a hue gradient, from red around the whole color wheel back to red,
 * painted as a pill-shaped rounded rectangle over its full size before the default seek bar
 * drawing.
 */
package com.rw.rwblelights.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class UISeekBar  extends SeekBar {
    public UISeekBar(Context context) {
        super(context);
    }

    public UISeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UISeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public UISeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(){




    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn before super.onDraw, so the default track and thumb show over this gradient.
        Paint paint = new Paint();

        // 21 stops, one every 0.05 of the width from 0 to 1; stop i has hue 18 * i degrees, e.g.
        // stop 10 at the midpoint is hue 180.
        int count = 21;

        int [] colors = new int[count];
        float [] locations = new float[count];

        for (int i = 0; i < locations.length; i++) {
            locations[i] = 0.f + 0.05f * i;
            colors[i] = Color.HSVToColor(new float[]{locations[i] * 360.f, 100.f, 100.f});
        }

        Shader shader = new LinearGradient(0, 0, getWidth(), 0, colors, locations, Shader.TileMode.CLAMP);
        paint.setShader(shader);

        // With a shader set, the gradient supplies the fill colors and the paint color adds only
        // its opaque alpha. Stroke width has no effect on a FILL-style paint.
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(5.0f);


        // Corner radii of half the height, computed with integer division, round both ends into
        // semicircles; e.g. a 45 px height gives radius 22.
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), getHeight() / 2, getHeight() / 2, paint);

        super.onDraw(canvas);

    }


}
