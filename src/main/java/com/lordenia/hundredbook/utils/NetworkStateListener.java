package com.lordenia.hundredbook.utils;

/**
 * Registered with NetworkStateMonitor; told when the device goes online or offline.
 */
public interface NetworkStateListener {

    /**
     * Does nothing unless the listener overrides it.
     */
    default void onNetworkStateChanged(boolean connected) {
    }
}
