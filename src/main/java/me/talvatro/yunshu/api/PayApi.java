/*
 * Each POST sends a PayBody and gets back the parameters one payment channel needs, typed for that
 * channel. The Alipay answer is left as a raw Gson JsonObject, not a model class. changePay
 * reports a change in payment status and reads the payload only as Object.
 */
package me.talvatro.yunshu.api;

import com.google.gson.JsonObject;

import me.talvatro.yunshu.api.body.PayBody;
import me.talvatro.yunshu.model.BaseEntity;
import me.talvatro.yunshu.model.pay.MiMePayParams;
import me.talvatro.yunshu.model.pay.WxPayParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * All four calls share the octet-stream content-type header, so the converted body is sent under
 * that type.
 */
public interface PayApi {
    /**
     * 提交支付单编号， 获取微信支付参数
     * @return 微信支付参数
     */
    @Headers("Content-type:application/octet-stream; charset=UTF-8")
    @POST("trade/wxPayParams")
    Call<BaseEntity<WxPayParams>> wxPay(@Body PayBody body);

    /**
     * 提交支付单编号， 获取支付宝支付参数
     * @return 支付宝支付参数
     */
    @Headers("Content-type:application/octet-stream; charset=UTF-8")
    @POST("trade/AliPayParams")
    Call<BaseEntity<JsonObject>> aliPay(@Body PayBody body);

    /**
     * 提交支付单编号， 获取MiMe支付参数
     * @return MiMe支付参数
     */
    @Headers("Content-type:application/octet-stream; charset=UTF-8")
    @POST("trade/MimePayParams")
    Call<BaseEntity<MiMePayParams>> mimePay(@Body PayBody body);

    //支付状态的变化
    @Headers("Content-type:application/octet-stream; charset=UTF-8")
    @POST("changePay/success")
    Call<BaseEntity<Object>> changePay(@Body PayBody body);

}
