/*
 * Collects device, OS, app-package and network details, caching most of them in static fields.
 * Each public getter checks its field for null and, if it is null, runs init with the context from
 * AppManager; init fills every cached field in one pass and logs the result. If that context is
 * null, nothing is filled and the getter returns null. init reads the package info first, because
 * readVersion also sets versionName, versionCode and packageName, and readChannel then finds
 * metadata by getPackageName(). Network type and IP address are not cached and are queried afresh
 * on every call.
 */
package me.talvatro.yunshu.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

import me.talvatro.yunshu.application.AppManager;
import me.talvatro.yunshu.log.Logger;

public class DeviceInfoUtil {
    /**
     * Cached values filled together by init; null means init has not yet run with a usable
     * context.
     */
    private static String brand;
    private static String model;
    private static String platform;
    private static String osVersion;
    private static String osName;
    private static String imei;
    private static String appVersion;
    /**
     * Set only as a side effect of readVersion, as are versionName and packageName below.
     */
    private static int versionCode;
    private static String versionName;
    private static String packageName;
    private static String channel;

    /**
     * 获取网络类型
     *
     * @param context
     * @return 0为未知（无连接 断开） 1为wifi 2为其他移动网络 3为cmnet
     */
    public static int getNetworkType(Context context) {
        // Stays 0 when there is no active network, for any type other than mobile or wifi, and for
        // a mobile connection whose extra info is empty.
        int netType = 0;
        ConnectivityManager connectivityMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityMgr.getActiveNetworkInfo();
        if (info == null) {
            return netType;
        }
        int nType = info.getType();
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            // net type
            String extraInfo = info.getExtraInfo();
            if (!TextUtils.isEmpty(extraInfo)) {
                // The APN name is compared in lower case, so "CMNET" and "cmnet" both give 3; any
                // other non-empty name gives 2.
                if (extraInfo.toLowerCase().equals("cmnet")) {
                    netType = 3;
                } else {
                    netType = 2;
                }
            }
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = 1;
        }
        return netType;
    }

    /**
     * 获取渠道
     *
     */
    public static String getChannel() {
        // readChannel returns at least its default "1", so once init has run with a context,
        // channel is non-null and init is not repeated here.
        if (null == channel) {
            init(AppManager.getInstance().getContext());
        }
        return channel;
    }

    /**
     * 获取本机Ip
     *
     * @param useIPv4
     */
    public static String getIpAddress(boolean useIPv4) {
        try {
            List<NetworkInterface> interfaces = Collections
                    .list(NetworkInterface.getNetworkInterfaces());
            // Walks every interface and address in enumeration order and returns the first
            // non-loopback address of the requested family, so which address is returned depends
            // on that order when there are several.
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf
                        .getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        boolean isIPv4 = sAddr.indexOf(':') < 0;

                        if (useIPv4) {
                            if (isIPv4) {
                                return sAddr;
                            }
                        } else {
                            if (!isIPv4) {
                                // A scoped literal such as "fe80::1%wlan0" becomes "FE80::1"; IPv6
                                // results are upper-cased whether or not a zone suffix was
                                // present.
                                int delim = sAddr.indexOf('%'); // drop
                                // ip6 zone
                                // suffix
                                return delim < 0 ? sAddr.toUpperCase() : sAddr
                                        .substring(0, delim).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // An empty string means no matching address was found or the enumeration threw; this
        // method never returns null.
        return "";
    }

    /**
     * 获取包名
     *
     */
    public static String getPackageName() {
        // packageName is set only when readVersion finds package info; otherwise it stays null and
        // each call runs init again.
        if (null == packageName) {
            init(AppManager.getInstance().getContext());
        }
        return packageName;
    }

    /**
     * 判断是否在wifi的网络下
     *
     * @param context
     */
    public static boolean isWifi(Context context) {
        // Only wifi counts; a mobile connection, an unknown type or no connection at all gives
        // false.
        return 1 == getNetworkType(context);
    }

    /**
     * 获取应用版本名称
     *
     */
    public static String getVersionName() {
        if (versionName == null) {
            init(AppManager.getInstance().getContext());
        }
        return versionName;
    }

    /**
     * Fills the cached fields and logs them; a null context leaves every field unchanged.
     * readVersion must run before readChannel, because readChannel looks up application metadata
     * through getPackageName(), which needs packageName to be set already.
     */
    private static void init(Context context) {
        if (null != context) {
            brand = Build.BRAND;
            model = Build.MODEL;
            platform = "Android";
            osVersion = Build.VERSION.RELEASE;
            // Taken from the Java system property, not from Build, so its value comes from the
            // runtime.
            osName = System.getProperty("os.name");
            appVersion = readVersion(context);
            imei = readImei(context);
            channel = readChannel(context);
            Logger.info(
                    "DeviceInfoUtil",
                    "brand=" + brand + " platform=" + platform
                            + " osVersion=" + osVersion + " appVersion="
                            + appVersion + " imei=" + imei + " channel="
                            + channel);
        }
    }

    /**
     * 获取厂商
     *
     */
    public static String getBrand() {
        if (null == brand) {
            init(AppManager.getInstance().getContext());
        }
        return brand;
    }

    private static String readVersion(Context context) {
        String retString = null;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            if (null != pi) {
                // Joins name and code with an underscore, e.g. versionName "1.2.0" with
                // versionCode 15 gives "1.2.0_15".
                retString = pi.versionName + "_"
                        + Integer.toString(pi.versionCode);
                versionCode = pi.versionCode;
                versionName = pi.versionName;
                packageName = pi.packageName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return retString;
    }

    /**
     * 获取型号
     */
    public static String getModel() {
        if (null == model) {
            init(AppManager.getInstance().getContext());
        }
        return model;
    }

    private static String readImei(Context context) {
        try {
            PackageManager pckManager = context.getPackageManager();
            // The device ID is read only when this package has been granted READ_PHONE_STATE;
            // otherwise control falls through to the placeholder.
            if (PackageManager.PERMISSION_GRANTED == pckManager
                    .checkPermission("android.permission.READ_PHONE_STATE",
                            context.getPackageName())) {
                TelephonyManager tm = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                return tm.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A single space rather than null, so getImei does not run init again when the permission
        // is missing or the lookup throws.
        return " ";

    }

    /**
     * 获取平台
     */
    public static String getPlatform() {
        if (null == platform) {
            init(AppManager.getInstance().getContext());
        }
        return platform;
    }

    private static String readChannel(Context context) {
        // Defaults to "1" when the application has no metadata bundle or the lookup throws.
        String ch = "1";
        try {
            Bundle bundle = context.getPackageManager().getApplicationInfo(
                    getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (bundle != null) {
                // Bundle.getInt gives 0 when CHANNEL_ID is absent or is not stored as an int, so a
                // bundle without that key yields "0", not "1".
                ch = String.valueOf(bundle.getInt("CHANNEL_ID"));
            } else
                ch = "1";
            Logger.warn("DeviceInfoUtil", " channel == " + ch);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ch;
    }

    /**
     * 获取系统版本号
     */
    public static String getOsVersion() {
        if (null == osVersion) {
            init(AppManager.getInstance().getContext());
        }
        return osVersion;
    }

    /**
     * 获取平台名称
     *
     */
    public static String getOsName() {
        if (null == osName) {
            init(AppManager.getInstance().getContext());
        }
        return osName;
    }


    /**
     * 获取IMEI
     *
     */
    public static String getImei() {
        // A null from getDeviceId leaves imei null, so the next call runs init again.
        if (null == imei) {
            init(AppManager.getInstance().getContext());
        }
        return imei;
    }
}
