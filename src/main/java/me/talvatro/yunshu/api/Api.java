/*
 * Retrofit declarations for the home, book and category endpoints. Each method names an HTTP verb
 * and a relative path, fills the {placeholders} from its @Path arguments, and returns a Call whose
 * response is converted to a BaseEntity wrapping the typed payload. Home, category and book-detail
 * requests carry a city id in the path. Category books and search send a request body with an
 * explicit octet-stream content type. A Call does nothing until the caller executes or enqueues
 * it.
 */
package me.talvatro.yunshu.api;

import me.talvatro.yunshu.api.body.BookBody;
import me.talvatro.yunshu.api.body.CategoriesBody;
import me.talvatro.yunshu.model.BaseEntity;
import me.talvatro.yunshu.model.Home.Banners;
import me.talvatro.yunshu.model.Home.Recommends;
import me.talvatro.yunshu.model.book.BookDetail;
import me.talvatro.yunshu.model.book.BookRecommend;
import me.talvatro.yunshu.model.book.Books;
import me.talvatro.yunshu.model.category.Categories;
import me.talvatro.yunshu.model.city.Cities;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Relative paths resolve against the base URL of the Retrofit instance that creates this
 * interface. By default each path argument is URL-encoded before it is put into the path.
 */
public interface Api {

    //获取所有城市
    @GET("home/cities")
    Call<BaseEntity<Cities>> getCities();

    //搜索城市
    @GET("home/cities/{cityName}")
    Call<BaseEntity<Cities>> searchCities(@Path("cityName") String cityName);

    //获取首页Banner
    @GET("home/banners/{cityId}")
    Call<BaseEntity<Banners>> getHomeBanners(@Path("cityId") String cityId);

    //获取首页推荐
    @GET("home/recommends/{cityId}")
    Call<BaseEntity<Recommends>> getHomeRecommends(@Path("cityId") String cityId);

    //获取觅书推荐title
    @GET("recommendbooks/{type}")
    Call<BaseEntity<Books>> getRecommendList(@Path("type") String type);

    //获取分类书籍
    @Headers("Content-type:application/octet-stream; charset=UTF-8")
    @POST("categories/{id}/books")
    Call<BaseEntity<Books>> getCategoriesBooks(@Body CategoriesBody body, @Path("id") String id);

    //获取推荐书籍
    @GET("recommendbooks/{type}/{id}")
    Call<BaseEntity<BookRecommend>> getRecommendBooks(@Path("type") String type, @Path("id") String recommendId);

    //获取推荐分类
    @GET("categories/{cityId}")
    Call<BaseEntity<Categories>> getCategories(@Path("cityId") String cityId);

    //获取分类的子分类
    @GET("categories/children/{parentId}")
    Call<BaseEntity<Categories>> getCateChild(@Path("parentId") String parentId);

    //書籍的詳細資料
    @GET("books/{cityId}/{id}")
    Call<BaseEntity<BookDetail>> getBookDetail(@Path("cityId") String cityId, @Path("id") String id);

    //搜索书籍
    @Headers("Content-type:application/octet-stream; charset=UTF-8")
    @POST("search")
    Call<BaseEntity<Books>> search(@Body BookBody body);
}
