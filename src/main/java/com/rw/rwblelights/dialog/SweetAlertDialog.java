/*
 * Wraps an AlertDialog.Builder with chainable setters. The confirm button reads confirmListener
 * when clicked, so setConfirmClickListener may come before or after setConfirmText. The cancel
 * button only closes the dialog.
 */
package com.rw.rwblelights.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * An alert with title, text, a cancel button and a confirm button that calls its listener.
 */
public class SweetAlertDialog {
    private final AlertDialog.Builder builder;
    private OnClickListener confirmListener;

    public SweetAlertDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public SweetAlertDialog setTitleText(String text) {
        builder.setTitle(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        builder.setMessage(text);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        builder.setNegativeButton(text, null);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With no listener, confirm just closes the dialog, as cancel does.
                if (confirmListener != null) {
                    confirmListener.onClick(SweetAlertDialog.this);
                }
            }
        });
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnClickListener listener) {
        confirmListener = listener;
        return this;
    }

    /**
     * Each call builds and shows a new dialog from the same builder, so calling it twice opens two
     * dialogs.
     */
    public void show() {
        builder.show();
    }

    public interface OnClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }
}
