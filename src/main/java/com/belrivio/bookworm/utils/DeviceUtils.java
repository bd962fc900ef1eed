/*
 * Reads the device's Wi-Fi hardware address as a colon-separated string; errors are only logged,
 * never thrown.
 */
package com.belrivio.bookworm.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * 设备信息
 */
public class DeviceUtils {

    /** 系统不再提供真实地址时返回的占位值 */
    private static final String DEFAULT_MAC = "02:00:00:00:00:00";

    private DeviceUtils() {
    }

    /**
     * 先问 WifiManager，再查 wlan0 网卡；都取不到时返回 "02:00:00:00:00:00"
     */
    public static String getMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            // Treating the placeholder as a miss sends the lookup on to the interface scan instead
            // of returning early.
            if (mac != null && !mac.isEmpty() && !DEFAULT_MAC.equals(mac)) {
                return mac;
            }
        } catch (SecurityException e) {
            LogUtils.e("getMacAddress: " + e);
        }
        try {
            // getNetworkInterfaces can throw SocketException; any exception during the scan is
            // caught below and leads to the placeholder.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] bytes = nif.getHardwareAddress();
                if (bytes == null || bytes.length == 0) {
                    // An empty or missing hardware address on wlan0 ends the scan and falls
                    // through to the placeholder.
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : bytes) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // This path yields uppercase pairs joined by colons (six bytes give 17
                    // characters). The WifiManager path returns its string as is, so letter case
                    // can differ between the two paths.
                    sb.append(String.format("%02X", b & 0xff));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            LogUtils.e("getMacAddress: " + e);
        }
        return DEFAULT_MAC;
    }
}
