/*
 * Retrofit declarations for the shopping cart: a paged list fetched with a POST body, adding an
 * item, setting a line's quantity, and deleting lines. The quantity and the ids travel as path
 * strings. The add, edit and delete calls read only the BaseEntity envelope.
 */
package me.talvatro.yunshu.api;

import me.talvatro.yunshu.api.body.PageBody;
import me.talvatro.yunshu.api.body.ShoppingCartBody;
import me.talvatro.yunshu.model.BaseEntity;
import me.talvatro.yunshu.model.cart.Carts;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ShoppingApi {

    /**
     * 获取购物车列表
     */
    @Headers("Content-type:application/octet-stream; charset=UTF-8")
    @POST("shopping_carts")
    Call<BaseEntity<Carts>> getCartList(@Body PageBody body);

    /**
     * 增加购物车
     */
    @Headers("Content-type:application/octet-stream; charset=UTF-8")
    @POST("shopping_cart")
    Call<BaseEntity> addCart(@Body ShoppingCartBody body);

    /**
     * 修改购物车数量
     */
    @PUT("shopping_carts/{id}/{num}")
    Call<BaseEntity> editNum(@Path("id") String shoppingCartId, @Path("num") String num);

    /**
     * 删除购物车
     */
    @DELETE("shopping_carts/{ids}")
    Call<BaseEntity> deleteCart(@Path("ids") String ids);

}
