/*
 * Retrofit declarations for the user account. They cover reading and editing the profile, sign-up,
 * login, logout, binding and unbinding accounts, verifying and changing the phone, consignee
 * addresses, balance and growth-score records, the coupon count, browsing history and withdrawals.
 * Paths carry a user id or a page number as strings, and requests that send data put it in a body.
 * Only the score-exchange, history and withdrawal calls set the octet-stream content type; the
 * other calls with a body use the converter's default.
 */
package me.talvatro.yunshu.api;

import com.google.gson.JsonObject;

import me.talvatro.yunshu.api.body.AddressBody;
import me.talvatro.yunshu.api.body.BaseBody;
import me.talvatro.yunshu.api.body.BindBody;
import me.talvatro.yunshu.api.body.LoginBody;
import me.talvatro.yunshu.api.body.MoneyBody;
import me.talvatro.yunshu.api.body.PageBody;
import me.talvatro.yunshu.api.body.PhoneBody;
import me.talvatro.yunshu.api.body.RegisterBody;
import me.talvatro.yunshu.api.body.ScoreBody;
import me.talvatro.yunshu.api.body.UserBody;
import me.talvatro.yunshu.api.body.VerifyBindBody;
import me.talvatro.yunshu.model.BaseEntity;
import me.talvatro.yunshu.model.cart.HistoryBean;
import me.talvatro.yunshu.model.user.Addresses;
import me.talvatro.yunshu.model.user.Login;
import me.talvatro.yunshu.model.user.RecordBean;
import me.talvatro.yunshu.model.user.User;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UserApi {

    //获取用户信息
    @GET("user/userInfo/{user_id}")
    Call<BaseEntity<User>> getUserInfo(@Path("user_id") String uid);

    //兑换成长值
    @Headers("Content-type:application/octet-stream; charset=UTF-8")
    @POST("users/profiles/scores/exchange")
    Call<BaseEntity> exchangeScore(@Body ScoreBody body);

    //查询余额变化详情
    @GET("users/profiles/moneys/records/jump/{id}")
    Call<BaseEntity<RecordBean>> getMoneyRecordDetail(@Path("id") String id);

    //查询余额变化情况
    @GET("users/profiles/moneys/records/{page}")
    Call<BaseEntity<RecordBean>> getMoneyRecordList(@Path("page") String page);

    //查询成长值变化情况
    @GET("users/profiles/scores/records/{page}")
    Call<BaseEntity<RecordBean>> getScoreRecordList(@Path("page") String page);

    //查询优惠券数量
    @GET("users/coupons/count")
    Call<BaseEntity<JsonObject>> getUserCouponsCount();

    /**
     * Updates the user's city with a PUT carrying a UserBody, the same body type used for the
     * profile and phone edits.
     */
    @PUT("user/location")
    Call<BaseEntity> editCity(@Body UserBody user);

    @POST("user/signUp")
    Call<BaseEntity<Login>> register(@Body RegisterBody user);

    @POST("user/login")
    Call<BaseEntity<Login>> login(@Body LoginBody user);

    /**
     * Both the user id and the name of the bound field go in the path, and the DELETE sends no
     * body.
     */
    @DELETE("user/disbind/{user_id}/{field}")
    Call<BaseEntity> unBind(@Path("user_id") String uid, @Path("field") String field);

    @POST("user/bind")
    Call<BaseEntity> bind(@Body BindBody user);

    @Headers("Content-type:application/octet-stream; charset=UTF-8")
    @POST("histories")
    Call<BaseEntity<HistoryBean>> getHistory(@Body PageBody body);

    @PUT("user/userInfo")
    Call<BaseEntity> editUserInfo(@Body UserBody user);

    /**
     * Requests a verification code for a phone number. The second path segment carries an
     * operation code.
     */
    @GET("user/vcode/{phone}/{type}")
    Call<BaseEntity> verify(@Path("phone") String user_phone, @Path("type") String operation_code);

    @POST("user/identify-vcode")
    Call<BaseEntity> verifyPhone(@Body PhoneBody user);

    @POST("user/identify-user")
    Call<BaseEntity> verifyBind(@Body VerifyBindBody user);

    @POST("user/change-phone")
    Call<BaseEntity> editPhone(@Body UserBody user);

    /**
     * Editing an address, making it the default and deleting it are all PUTs carrying an
     * AddressBody. Inserting one is a POST to the same consignee path that editing uses.
     */
    @PUT("user/consignee")
    Call<BaseEntity> editAddress(@Body AddressBody body);

    @PUT("user/defaultConsignee")
    Call<BaseEntity> setAddressDefault(@Body AddressBody body);

    @PUT("user/delConsignee")
    Call<BaseEntity> deleteAddress(@Body AddressBody body);

    @GET("user/consignees/{user_id}")
    Call<BaseEntity<Addresses>> getAddresses(@Path("user_id") String uid);

    @POST("user/consignee")
    Call<BaseEntity> insertAddress(@Body AddressBody body);

    /**
     * 提现
     */
    @Headers("Content-type:application/octet-stream; charset=UTF-8")
    @POST("users/profiles/money/apply")
    Call<BaseEntity> withdrawals(@Body MoneyBody body);

    //注销登录
    @POST("user/logout")
    Call<BaseEntity> logout(@Body BaseBody user);
}
