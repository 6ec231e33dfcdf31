/*
 * Shows toasts through the application context and builds OK/Cancel alert dialogs. Each button of
 * a dialog calls the matching method of the DialogCallback passed in.
 */
package com.lordenia.dialog.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.lordenia.dialog.dialog.listener.DialogCallback;
import com.lordenia.hundredbook.app.APPApplication;

/**
 * Short messages (toasts) and confirm dialogs.
 */
public class ToastUtils {

    public static void show(String msg) {
        // Uses APPApplication's static context, so it works without an Activity, but only after
        // APPApplication.onCreate has set that context.
        Toast.makeText(APPApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A dialog with a title, a message and confirm/cancel buttons; the caller shows it.
     */
    public static Dialog createDialog(Context context, String title, String content,
                                      final DialogCallback callback) {
        // context must be an Activity context for the dialog to be shown. callback must be
        // non-null, because both button handlers call it without a check.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // AlertDialog dismisses itself after a button handler returns, so
                        // callbacks need not dismiss it.
                        callback.onConfirm();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the Cancel button calls onCancel. Closing the dialog with back or
                        // an outside touch calls neither method.
                        callback.onCancel();
                    }
                })
                .create();
    }
}
