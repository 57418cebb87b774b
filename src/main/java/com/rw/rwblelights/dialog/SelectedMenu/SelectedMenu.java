/*
 * Offers five device styles as a single-choice list in an AlertDialog; the ct, rgb, rgb_ct, ir and
 * rf titles map to style numbers 1, 2, 4, 13 and 15. setDeviceStyle chooses which row is checked
 * when show runs. Tapping a row reports the item, whose getDeviceStyle gives the number, and the
 * cancel button reports only the menu.
 */
package com.rw.rwblelights.dialog.SelectedMenu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.rw.teknoliteLightIng.R;

/**
 * Lists the device styles the panels know, with the current one marked; a tap hands the chosen
 * item and its index to the listener and closes the menu.
 */
public class SelectedMenu {
    private final AlertDialog.Builder builder;
    private final SelectedMenuItem[] items;
    /**
     * Zero until setDeviceStyle is called, and no item has style 0, so in that case no row is
     * checked.
     */
    private int deviceStyle;
    private OnItemOnClickListener itemListener;
    private OnClickListener cancelListener;

    public SelectedMenu(Context context) {
        builder = new AlertDialog.Builder(context);
        items = new SelectedMenuItem[]{
                new SelectedMenuItem(context.getString(R.string.light_ct), 1),
                new SelectedMenuItem(context.getString(R.string.light_rgb), 2),
                new SelectedMenuItem(context.getString(R.string.light_rgb_ct), 4),
                new SelectedMenuItem(context.getString(R.string.light_ir), 13),
                new SelectedMenuItem(context.getString(R.string.light_rf), 15)};
    }

    public SelectedMenu setTitleText(String text) {
        builder.setTitle(text);
        return this;
    }

    public SelectedMenu setCancelText(String text) {
        builder.setNegativeButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (cancelListener != null) {
                    cancelListener.onClick(SelectedMenu.this);
                }
            }
        });
        return this;
    }

    public SelectedMenu setDeviceStyle(int deviceStyle) {
        this.deviceStyle = deviceStyle;
        return this;
    }

    public SelectedMenu setItemOnClickListener(OnItemOnClickListener listener) {
        itemListener = listener;
        return this;
    }

    public SelectedMenu setCancelClickListener(OnClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public void show() {
        // Stays -1 when no item has this style, which AlertDialog takes as no row checked; for
        // example, style 13 checks row 3.
        int checked = -1;
        for (int i = 0; i < items.length; i++) {
            if (items[i].getDeviceStyle() == deviceStyle) {
                checked = i;
            }
        }
        // The list is set on the builder at each show, so a style changed between two show calls
        // is reflected by the second.
        builder.setSingleChoiceItems(new ArrayAdapter<>(builder.getContext(), android.R.layout.simple_list_item_single_choice, items),
                checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (itemListener != null) {
                            // items[which] is the item behind the tapped row, because the adapter
                            // holds the array in order.
                            itemListener.onItemClick(items[which], which);
                        }
                    }
                }).show();
    }

    public interface OnItemOnClickListener {
        void onItemClick(SelectedMenuItem item, int index);
    }

    public interface OnClickListener {
        void onClick(SelectedMenu sweetAlertDialog);
    }
}
