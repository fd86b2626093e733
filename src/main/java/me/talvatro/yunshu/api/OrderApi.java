/*
 * Retrofit declarations for the order lifecycle. They list orders, read one by trade number, build
 * a new order, confirm it for a city, edit its message or address, cancel or close it, and read
 * tracking, cashback and payment-success details. Every per-order call uses the trade number as
 * its path key. Calls that change state without returning data are typed with a raw BaseEntity, so
 * only the envelope is read.
 */
package me.talvatro.yunshu.api;

import me.talvatro.yunshu.api.body.BuildOrderBody;
import me.talvatro.yunshu.api.body.ExpressBody;
import me.talvatro.yunshu.api.body.MessageBody;
import me.talvatro.yunshu.api.body.OrderBody;
import me.talvatro.yunshu.model.BaseEntity;
import me.talvatro.yunshu.model.order.ExpressDetailBean;
import me.talvatro.yunshu.model.order.Order;
import me.talvatro.yunshu.model.order.OrderDetail;
import me.talvatro.yunshu.model.order.OrderReduction;
import me.talvatro.yunshu.model.order.OrderSuccess;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface OrderApi {
    /**
     * 获取订单列表
     */
    @Headers("Content-type:application/octet-stream; charset=UTF-8")
    @POST("orders/list")
    Call<BaseEntity<OrderDetail>> getOrderList(@Body OrderBody body);

    /**
     * 提交订单编号 获取订单详情
     */
    @GET("orders/{tradeNo}")
    Call<BaseEntity<OrderDetail>> getDetail(@Path("tradeNo") String tradeNo);

    /**
     * The tracking request sends the trade number in the path and also sends an ExpressBody.
     */
    @Headers("Content-type:application/octet-stream; charset=UTF-8")
    @POST("orders/{tradeNo}/express")
    Call<BaseEntity<ExpressDetailBean>> getExpress(@Path("tradeNo") String orderId, @Body ExpressBody body);

    /**
     * The PUT sends the new message as an octet-stream body, and the response payload is untyped.
     */
    @Headers("Content-type:application/octet-stream; charset=UTF-8")
    @PUT("orders/{tradeNo}/message")
    Call<BaseEntity> editMessage(@Path("tradeNo") String orderId, @Body MessageBody body);

    /**
     * Points the order at the address with the given id. No body is sent, because both ids travel
     * in the path.
     */
    @PUT("orders/{tradeNo}/address/{aid}")
    Call<BaseEntity> editAddress(@Path("tradeNo") String orderId, @Path("aid") String addressId);

    /**
     * 提交订单编号 确认订单
     */
    @GET("orders/confirm/{tradeNo}/{cityId}")
    Call<BaseEntity<OrderDetail>> confirm(@Path("tradeNo") String orderId, @Path("cityId") String cityId);

    /**
     * 提交订单
     */
    @Headers("Content-type:application/octet-stream; charset=UTF-8")
    @POST("orders")
    Call<BaseEntity<Order>> build(@Body BuildOrderBody body);

    /**
     * 提交订单编号 取消订单
     * @param orderId 订单编号
     */
    @Headers("Content-type:application/octet-stream; charset=UTF-8")
    @PUT("orders/{tradeNo}/cancel")
    Call<BaseEntity> cancel(@Path("tradeNo") String orderId);

    /**
     * 提交订单编号 删除订单(即关闭订单)
     * @param orderId 订单编号
     */
    @Headers("Content-type:application/octet-stream; charset=UTF-8")
    @PUT("orders/{tradeNo}/close")
    Call<BaseEntity> close(@Path("tradeNo") String orderId);

    //获取返现信息
    @GET("orders/reduction/{tradeNo}")
    Call<BaseEntity<OrderReduction>> reduction(@Path("tradeNo") String orderId);

    //获取支付成功页面信息
    @GET("orders/{tradeNo}/success")
    Call<BaseEntity<OrderSuccess>> success(@Path("tradeNo") String orderId);
}
