/*
 * Sends analytics reports to the server through EventApi: one snapshot of device, network and
 * cached location details, and named events with an optional extra value. Both senders do nothing
 * unless the shared static flag is on. Each builds a request body and runs it through the
 * ApiRequest builder with callbacks that ignore both outcomes, so a failed report is dropped
 * without retry or notice.
 */
package me.talvatro.yunshu.action;

import android.content.Context;

import me.talvatro.yunshu.api.EventApi;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.api.body.EventBody;
import me.talvatro.yunshu.api.body.EventInfoBody;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.device.DeviceInfoUtil;
import me.talvatro.yunshu.device.ScreenUtil;
import me.talvatro.yunshu.storage.AppCache;

public class EventTracker {

    /**
     * Global switch read on every send. It starts false, so nothing is reported until some caller
     * sets it to true, and any code can change it at any time.
     */
    public static boolean enabled = false;

    public static void reportDeviceInfo(Context context) {
        if (enabled) {
            EventInfoBody body = new EventInfoBody();
            body.setChannel(DeviceInfoUtil.getChannel());
            body.setIp(DeviceInfoUtil.getIpAddress(true));
            // Each location field is read from the cached values in AppCache, not looked up fresh,
            // so the report carries whatever was last stored.
            body.setProvince(AppCache.getInstance(context).getProvince());
            body.setCity(AppCache.getInstance(context).getCity());
            // The stored address value is what goes into the school field.
            body.setSchool(AppCache.getInstance(context).getAddress());
            body.setLocation(AppCache.getInstance(context).getLocation());
            body.setApp_type(DeviceInfoUtil.getPlatform());
            body.setApp_version(DeviceInfoUtil.getVersionName());
            body.setManufacturer(DeviceInfoUtil.getBrand());
            body.setModel(DeviceInfoUtil.getModel());
            body.setOs(DeviceInfoUtil.getOsName());
            body.setOs_version(DeviceInfoUtil.getOsVersion());
            // Numbers and flags are sent as strings: a width of 1080 becomes "1080", and the wifi
            // state becomes "true" or "false".
            body.setScreen_width(ScreenUtil.getScreenWidth() + "");
            body.setScreen_height(ScreenUtil.getScreenHeight() + "");
            body.setWifi(String.valueOf(DeviceInfoUtil.isWifi(context)));

            new ApiRequest.Builder<>(context)
                .setCall(ApiClient.getRetrofit().create(EventApi.class).gatherInfo(body))
                .build()
                .execute(new ApiCallback<Object>() {
                    @Override
                    public void onError(ErrorBody error) {}

                    @Override
                    public void onSuccess(Object result) {}
                });
        }
    }

    /**
     * Sends the event with an empty extra value.
     */
    public static void trackEvent(Context context, String what) {
        trackEventWithValue(context, what, "");
    }

    public static void trackEventWithValue(Context context, String what, String extra) {
        if (enabled) {
            EventBody body = new EventBody(what, extra);

            new ApiRequest.Builder<>(context)
                .setCall(ApiClient.getRetrofit().create(EventApi.class).onEvent(body))
                .build()
                .execute(new ApiCallback<Object>() {
                    @Override
                    public void onError(ErrorBody error) {}

                    @Override
                    public void onSuccess(Object result) {}
                });
        }
    }

}
