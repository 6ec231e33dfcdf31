/*
 * onConfirm runs on the OK button and onCancel on the Cancel button.
 */
package com.lordenia.dialog.dialog.listener;

/**
 * The answer to a confirm dialog made by ToastUtils.createDialog.
 */
public interface DialogCallback {
    void onConfirm();

    void onCancel();
}
