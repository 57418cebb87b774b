package com.rw.rwblelights.macro;

import com.rw.rwblelights.activitys.App;

public class Macro {
    /**
     * The screen width in pixels, read from the metrics App keeps, so App.onCreate must run first.
     */
    public static final int SCREEN_WIDTH = App.getMetrics().widthPixels;
}
