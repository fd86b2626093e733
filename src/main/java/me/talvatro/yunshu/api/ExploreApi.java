/*
 * Retrofit GET declarations for the explore section: courses, mall banners by city, featured
 * themes, and mall goods with their details and features. Each call returns a BaseEntity wrapping
 * its typed payload. The id arguments fill the {id} or {cityId} segment of the path.
 */
package me.talvatro.yunshu.api;

import me.talvatro.yunshu.model.BaseEntity;
import me.talvatro.yunshu.model.course.CourseDetail;
import me.talvatro.yunshu.model.course.CourseResult;
import me.talvatro.yunshu.model.feature.Features;
import me.talvatro.yunshu.model.goods.GoodsDetailBean;
import me.talvatro.yunshu.model.goods.GoodsFeatures;
import me.talvatro.yunshu.model.goods.GoodsItemList;
import me.talvatro.yunshu.model.goods.GoodsList;
import me.talvatro.yunshu.model.mall.MallBanners;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * None of these calls takes a body or a query. Everything a request depends on is in its path.
 */
public interface ExploreApi {

    //课程列表
    @GET("course/list")
    Call<BaseEntity<CourseResult>> getCourseList();

    //詳情
    @GET("course/{id}")
    Call<BaseEntity<CourseDetail>> getCourseDetail(@Path("id") String id);

    //获取商城轮播图
    @GET("explore/mall/banners/{cityId}")
    Call<BaseEntity<MallBanners>> getMallBanners(@Path("cityId") String cityId);

    //獲取推薦主題(精選)
    @GET("explore/home/themes")
    Call<BaseEntity<Features>> getRecommendFeature();

    //goods
    @GET("explore/mall/goods")
    Call<BaseEntity<GoodsItemList>> getMallGoods();

    //獲取精選商品
    @Deprecated
    @GET("explore/home/goods")
    Call<BaseEntity<GoodsList>> getRecommendGoods();

    //获取商品详情
    @GET("explore/mall/goods/{id}")
    Call<BaseEntity<GoodsDetailBean>> getGoodsDetail(@Path("id") String goodsId);

    //获取商品features
    @GET("explore/mall/goods/{id}/features")
    Call<BaseEntity<GoodsFeatures>> getGoodsFeatures(@Path("id") String goodsId);
}
