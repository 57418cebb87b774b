/*
 * Wraps an AlertDialog whose list is backed by an ArrayAdapter. addDeviceData can keep adding
 * names while the dialog is shown, because the adapter it fills is the one the dialog displays.
 */
package com.rw.rwblelights.dialog.ScanDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.rw.rwblelights.models.DeviceModel;

import java.util.HashSet;
import java.util.Set;

/**
 * Lists the lights found while scanning, by name, each device id once; Done calls its listener
 * and closes.
 */
public class ScanDialog {
    private final AlertDialog.Builder builder;
    private final ArrayAdapter<String> adapter;
    /**
     * Ids already listed, so repeated scan results for one light produce one row.
     */
    private final Set<String> deviceIds = new HashSet<>();
    private OnClickListener confirmListener;

    public ScanDialog(Context context) {
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        builder = new AlertDialog.Builder(context).setAdapter(adapter, null);
    }

    public ScanDialog setTitleText(String text) {
        builder.setTitle(text);
        return this;
    }

    public ScanDialog setConfirmText(String text) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (confirmListener != null) {
                    confirmListener.onClick(ScanDialog.this);
                }
            }
        });
        return this;
    }

    public ScanDialog setConfirmClickListener(OnClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public void show() {
        builder.show();
    }

    public void addDeviceData(DeviceModel model) {
        // add returns false for an id already in the set, so a second result with id A1B2C3 adds
        // no row, even if its name differs.
        if (deviceIds.add(model.getDeviceId())) {
            adapter.add(model.getDeviceName());
        }
    }

    public interface OnClickListener {
        void onClick(ScanDialog sweetAlertDialog);
    }
}
