/*
 * Keeps the activity last passed to init in a static field, and pay reports its outcome through
 * that activity's PayCallback methods.
 */
package com.lordenia.hundredbook.utils;

import android.app.Activity;

/**
 * Stand-in for the Alipay and WeChat pay SDKs, which are billing and not rebuilt here.
 * Hands an order from the server to a payment channel (1 = WeChat, 2 = Alipay) and reports the
 * outcome to the activity given to init when it is a PayCallback.
 * No payment SDK is part of this build, so every payment is reported as failed (unpaid).
 */
public class PayUtils {

    /**
     * Outcome of a payment.
     */
    public interface PayCallback {
        /**
         * The payment succeeded.
         */
        void showMsg2(String msg);

        void onPayFailed();

        void onPayCancelled();
    }

    /**
     * Only the latest activity given to init receives outcomes; each later init replaces it.
     */
    private static Activity activity;

    public static void init(Activity payActivity) {
        activity = payActivity;
    }

    public static void pay(int type, String order) {
        // A null activity, or one that does not implement PayCallback, gets no callback at all.
        if (activity instanceof PayCallback) {
            ((PayCallback) activity).onPayFailed();
        }
    }
}
