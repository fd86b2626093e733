/*
 * Adds fixed version and platform headers to every outgoing OkHttp request. It also adds
 * distinct_id from DeviceInfoUtil.getImei and token from AppManager, each only when
 * MoneyFormatter.isEmpty reports the value non-empty. The request is rebuilt from a copy and
 * passed on through chain.proceed.
 */
package me.talvatro.yunshu.e.interceptor;

import java.io.IOException;

import me.talvatro.yunshu.application.AppManager;
import me.talvatro.yunshu.util.MoneyFormatter;
import me.talvatro.yunshu.device.DeviceInfoUtil;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求头拦截器
 */
public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        Request.Builder builder = request.newBuilder();
        builder.addHeader("version", "2.0");
        builder.addHeader("platform", "Android");

        if (!MoneyFormatter.isEmpty(DeviceInfoUtil.getImei())) {
            builder.addHeader("distinct_id", DeviceInfoUtil.getImei());
        }

        if (!MoneyFormatter.isEmpty(AppManager.getInstance().getToken())) {
            builder.addHeader("token", AppManager.getInstance().getToken());
        }

        return chain.proceed(builder.build());
    }
}
