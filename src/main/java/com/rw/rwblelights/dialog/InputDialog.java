/*
 * Builds an AlertDialog around a single-line EditText. The chained setters may run in any order
 * before show, because the confirm button reads confirmListener only when it is clicked. Cancel
 * closes the dialog without calling anything.
 */
package com.rw.rwblelights.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

/**
 * A title and a text field; confirm hands the typed text to its listener.
 */
public class InputDialog {
    private final AlertDialog.Builder builder;
    private final EditText editText;
    private OnClickListener confirmListener;

    public InputDialog(Context context) {
        editText = new EditText(context);
        editText.setSingleLine();
        builder = new AlertDialog.Builder(context).setView(editText);
    }

    public InputDialog setTitleText(String text) {
        builder.setTitle(text);
        return this;
    }

    public InputDialog setCancelText(String text) {
        builder.setNegativeButton(text, null);
        return this;
    }

    public InputDialog setConfirmText(String text) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With no listener, confirm just closes the dialog and the text is dropped. The
                // text is read at click time, so the listener gets whatever the field holds then,
                // possibly an empty string.
                if (confirmListener != null) {
                    confirmListener.onClick(InputDialog.this, editText.getText().toString());
                }
            }
        });
        return this;
    }

    public InputDialog setConfirmClickListener(OnClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public void show() {
        builder.show();
    }

    public interface OnClickListener {
        void onClick(InputDialog sweetAlertDialog, String name);
    }
}
