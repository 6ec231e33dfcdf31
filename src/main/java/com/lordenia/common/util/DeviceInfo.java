/*
 * Collects device and install values for server requests. A single instance holds the application
 * context. Each getter returns an empty string instead of null when a value cannot be read: no
 * package info, no network, no telephony service, a SecurityException or an I/O failure. The
 * install uuid is made by createUuid and kept by saveUuid in the "device" prefs, where
 * getSavedUuid reads it back.
 */
package com.lordenia.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/**
 * What the app tells the server about the device and the install. Values that need a permission
 * the app does not hold (IMEI, IMSI need READ_PHONE_STATE) are empty.
 */
public class DeviceInfo {
    /**
     * Created on the first getInstance call; later calls ignore their context argument.
     */
    private static DeviceInfo instance;

    private final Context context;

    private DeviceInfo(Context context) {
        // The application context keeps the singleton from holding an Activity. The passed context
        // is used only when none is available.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    /**
     * synchronized so two threads calling first cannot each create an instance.
     */
    public static synchronized DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo(context);
        }
        return instance;
    }

    private PackageInfo packageInfo() {
        try {
            // Flags 0 are enough because only versionCode and versionName are read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public String getVersionCode() {
        PackageInfo info = packageInfo();
        // The integer version code as text, such as "12".
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    /**
     * The installed version's name (versionName), which tells builds of one version code apart.
     */
    public String getPatchVersion() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    /**
     * The active network's type name (e.g. WIFI, MOBILE), empty when offline.
     */
    public String getNetwork() {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager or no active network both give "".
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null ? "" : info.getTypeName();
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImei() {
        TelephonyManager tm = telephony();
        if (tm == null) {
            return "";
        }
        try {
            // getDeviceId may return null, for example on a device without telephony hardware,
            // hence the null check.
            String id = tm.getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            // thrown without READ_PHONE_STATE, and since Android 10 for all but privileged apps
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImsi() {
        TelephonyManager tm = telephony();
        if (tm == null) {
            return "";
        }
        try {
            String id = tm.getSubscriberId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * The SIM operator code (MCC+MNC), empty without a SIM.
     */
    public String getCarrierId() {
        TelephonyManager tm = telephony();
        // getSimOperator may be null or "" when there is no SIM; null is mapped to "".
        String operator = tm == null ? null : tm.getSimOperator();
        return operator == null ? "" : operator;
    }

    /**
     * The hardware address of the wlan0 interface, empty when it cannot be read.
     */
    public String getMacAddress() {
        try {
            // Only the interface named wlan0 is read. Any exception while listing or reading, such
            // as SocketException, gives "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(ni.getName())) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Each byte becomes two uppercase hex digits; a negative byte is printed
                    // unsigned. For example, the bytes 0x0A and -1 give "0A:FF".
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            return "";
        }
        // Reached when no interface is named wlan0.
        return "";
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    private SharedPreferences prefs() {
        // The prefs file "device" is private to the app and holds only the "uuid" key here.
        return context.getSharedPreferences("device", Context.MODE_PRIVATE);
    }

    /**
     * The install's uuid saved by saveUuid, or null when none is saved yet.
     */
    public String getSavedUuid() {
        return prefs().getString("uuid", null);
    }

    /**
     * A new random UUID on every call. It only lasts across launches if the caller passes it to
     * saveUuid.
     */
    public String createUuid() {
        return UUID.randomUUID().toString();
    }

    public void saveUuid(String uuid) {
        // apply writes asynchronously, but getSavedUuid sees the value right away from the
        // in-memory prefs.
        prefs().edit().putString("uuid", uuid).apply();
    }
}
