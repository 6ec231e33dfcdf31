// Stand-in for TalkingData's analytics agent (com.tendcloud.tenddata), which no reachable
// registry serves; written from this project's calls only. It sends nothing and only logs.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

/**
 * Analytics calls, written to the log instead of being sent anywhere.
 */
public final class TCAgent {
    private static final String TAG = "TCAgent";

    public static void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, "event " + eventId + ": " + label);
    }

    public static void onPageStart(Context context, String pageName) {
        Log.i(TAG, "page start " + pageName);
    }
}
