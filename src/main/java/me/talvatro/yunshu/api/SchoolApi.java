/*
 * Two GET lookups: the schools in a city, and the dorms of one school, found by its id.
 */
package me.talvatro.yunshu.api;

import me.talvatro.yunshu.model.BaseEntity;
import me.talvatro.yunshu.model.school.Dorms;
import me.talvatro.yunshu.model.school.Schools;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SchoolApi {
    //获取学校
    @GET("schools/{cityId}")
    Call<BaseEntity<Schools>> getSchools(@Path("cityId") String cityId);

    //获取宿舍
    @GET("schools/{id}/dorms")
    Call<BaseEntity<Dorms>> getDorms(@Path("id") String shoolId);
}
