/*
 * A PopupWindow whose content is a vertical LinearLayout; each addMenuItem appends a PopupMenuItem
 * and wires its click. The listener is read at tap time, so it may be set before or after items
 * are added.
 */
package com.rw.rwblelights.dialog.PopupMenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * A drop-down list of items shown under the anchor's right end; a tap hands the item and its index to the
 * listener and closes the menu.
 */
public class PopupMenu extends PopupWindow {
    private final LinearLayout itemsView;
    private OnItemOnClickListener listener;

    public PopupMenu(Context context, int width, int height) {
        super(width, height);
        itemsView = new LinearLayout(context);
        itemsView.setOrientation(LinearLayout.VERTICAL);
        setContentView(itemsView);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
    }

    public void setItemOnClickListener(OnItemOnClickListener listener) {
        this.listener = listener;
    }

    public void addMenuItem(final PopupMenuItem item) {
        // The index is the child count before the item is added, so items are numbered 0, 1, 2 in
        // the order they were added.
        final int index = itemsView.getChildCount();
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu closes before the listener runs, so a listener that opens another
                // window finds this one already dismissed.
                dismiss();
                if (listener != null) {
                    listener.onItemClick(item, index);
                }
            }
        });
        itemsView.addView(item);
    }

    public void show(View anchor) {
        showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    public interface OnItemOnClickListener {
        void onItemClick(PopupMenuItem item, int index);
    }
}
