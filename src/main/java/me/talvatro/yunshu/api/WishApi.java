/*
 * Wish list endpoints: a paged GET whose user id, page number and page size are all path segments,
 * plus adding and removing a wish through a WishBody. Removal is sent as a PUT to its own path,
 * not as a DELETE.
 */
package me.talvatro.yunshu.api;

import me.talvatro.yunshu.api.body.WishBody;
import me.talvatro.yunshu.model.BaseEntity;
import me.talvatro.yunshu.model.book.Books;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface WishApi {
    /**
     * 获取愿望清单
     * @param userId 用户ID
     * @param currPage 当前页数
     * @param pageSize 一页显示条数
     * @return 愿望清单列表
     */
    @GET("basket/{user_id}/wishes/{currPage}/{pageSize}")
    Call<BaseEntity<Books>> getWishList(@Path("user_id") String userId, @Path("currPage") String currPage, @Path("pageSize") String pageSize);

    /**
     * 增加愿望清单
     */
    @POST("basket/wish")
    Call<BaseEntity> insertWish(@Body WishBody body);
    /**
     * 删除愿望清单
     */
    @PUT("basket/delWish")
    Call<BaseEntity> delWish(@Body WishBody body);
}
