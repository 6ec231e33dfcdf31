/*
 * Sends a market details link for appId to the named market app first. If that start fails, it
 * resends the link to whatever app handles market links.
 */
package com.lordenia.hundredbook.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the app's page in an app market so the user can review it.
 */
public class ReviewUtils {

    /**
     * appId is the package shown; marketId, when set, is the market app's package to open it in.
     * Without that market the page opens in any app that handles market links.
     */
    public static void openMarket(Context context, String appId, String marketId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId));
        // NEW_TASK lets a non-activity context, such as the application, start the market screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(marketId)) {
            intent.setPackage(marketId);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Clearing the package widens the second attempt to any handler, so a page still opens
            // when the preferred market is missing. When marketId was empty, this simply repeats
            // the same intent.
            intent.setPackage(null);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                // no app market on this device
            }
        }
    }
}
