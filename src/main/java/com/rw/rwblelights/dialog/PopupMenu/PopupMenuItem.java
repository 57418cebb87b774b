/*
 * A TextView row with its icon on the left, padded by 12 dp on three sides and twice that on the
 * right.
 */
package com.rw.rwblelights.dialog.PopupMenu;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One row of PopupMenu: its icon and title.
 */
public class PopupMenuItem extends TextView {

    public PopupMenuItem(Context context, String title, int iconResId) {
        super(context);
        // 12 dp in pixels: on a screen of density 2.0 this is 24 px, so the right padding is 48
        // px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setText(title);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(padding, padding, padding * 2, padding);
        setCompoundDrawablePadding(padding);
        setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
    }
}
