/*
 * View that paints the same 21-stop hue gradient as UISeekBar, drawn after the default View
 * drawing as a pill shape inset half a pixel on each side.
 */
package com.rw.rwblelights.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class ViewGradient extends View {
    public ViewGradient(Context context) {
        super(context);
    }

    public ViewGradient(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewGradient(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ViewGradient(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();

        int count = 21;

        int [] colors = new int[count];
        float [] locations = new float[count];

        for (int i = 0; i < locations.length; i++) {
            // Stops run every 0.05 from 0 to 1, and each hue is its location times 360, e.g. 18
            // degrees at the second stop.
            locations[i] = 0.f + 0.05f * i;
            colors[i] = Color.HSVToColor(new float[]{locations[i] * 360.f, 100.f, 100.f});
        }

        // The gradient spans the view's full width; CLAMP holds the end colors beyond that span.
        Shader shader = new LinearGradient(0, 0, getWidth() , 0, colors, locations, Shader.TileMode.CLAMP);
        paint.setShader(shader);


        // Corner radius is half the height by integer division, which rounds both ends; e.g. a 30
        // px tall view gets radius 15.
        canvas.drawRoundRect(0.5f, 0.5f, getWidth() - 0.5f, getHeight() - 0.5f, getHeight() / 2, getHeight() / 2, paint);
    }

}
