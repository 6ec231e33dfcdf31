/*
 * Keeps one process-wide monitor that registers a connectivity broadcast receiver when its first
 * listener arrives and unregisters it when the last one leaves. The receiver re-reads the state
 * through NetworkUtils and notifies listeners only when the state differs from the last known
 * value. That value is seeded at first registration. The listener list is a plain ArrayList with
 * no synchronisation.
 */
package com.lordenia.hundredbook.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches connectivity while it has listeners and tells them when it changes.
 */
public class NetworkStateMonitor {
    private static NetworkStateMonitor instance;

    private final Context context;
    private final List<NetworkStateListener> listeners = new ArrayList<>();
    private boolean connected;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean now = NetworkUtils.isNetworkConnected(context);
            if (now != connected) {
                connected = now;
                // Iterating a copy lets a listener remove itself, or another listener, during the
                // callback without a ConcurrentModificationException.
                for (NetworkStateListener listener : new ArrayList<>(listeners)) {
                    listener.onNetworkStateChanged(now);
                }
            }
        }
    };

    private NetworkStateMonitor(Context context) {
        // Holding the application context keeps the singleton from holding on to an activity; the
        // given context is used only when there is no application context.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static synchronized NetworkStateMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkStateMonitor(context);
        }
        return instance;
    }

    public void addListener(NetworkStateListener listener) {
        // The same listener added twice is stored twice, so it is called twice and needs two
        // removals before the receiver is unregistered.
        listeners.add(listener);
        if (listeners.size() == 1) {
            // Seeding the state before registering means a broadcast arriving right away is passed
            // on only if it reports a real change.
            connected = NetworkUtils.isNetworkConnected(context);
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public void removeListener(NetworkStateListener listener) {
        // The receiver is unregistered only when a removal actually empties the list, so removing
        // an unknown listener never unregisters twice.
        if (listeners.remove(listener) && listeners.isEmpty()) {
            context.unregisterReceiver(receiver);
        }
    }
}
