// Stand-in for the AMap location SDK (com.amap.api.location): a location device with no radio.
// Each startLocation reports one fix on the main thread: when system property "amap.city" is
// set, error code 0 with that city and "amap.province", "amap.address", "amap.latitude",
// "amap.longitude"; otherwise error code 12 (no location permission / no fix).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    static final int ERROR_NO_FIX = 12;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option;
    private AMapLocationListener listener;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(readFix());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation readFix() {
        String city = System.getProperty("amap.city");
        if (city == null) {
            return new AMapLocation(ERROR_NO_FIX, "", "", "", 0, 0);
        }
        return new AMapLocation(0, System.getProperty("amap.province", ""), city,
                System.getProperty("amap.address", ""),
                Double.parseDouble(System.getProperty("amap.latitude", "0")),
                Double.parseDouble(System.getProperty("amap.longitude", "0")));
    }
}
