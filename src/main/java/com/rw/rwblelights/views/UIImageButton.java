package com.rw.rwblelights.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * The image button the layouts use for bar, switch and connect buttons.
 */
public class UIImageButton extends ImageButton {
    public UIImageButton(Context context) {
        super(context);
    }

    public UIImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
