/*
 * Two POST endpoints report page views, one for the home page and one for other pages. Each sends
 * its body as octet-stream and reads the returned payload only as Object.
 */
package me.talvatro.yunshu.api;

import me.talvatro.yunshu.api.body.EventBody;
import me.talvatro.yunshu.api.body.EventInfoBody;
import me.talvatro.yunshu.model.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface EventApi {
    @Headers("Content-type:application/octet-stream; charset=UTF-8")
    @POST("home/viewHomePage")
    Call<BaseEntity<Object>> gatherInfo(@Body EventInfoBody body);

    @Headers("Content-type:application/octet-stream; charset=UTF-8")
    @POST("home/viewPage")
    Call<BaseEntity<Object>> onEvent(@Body EventBody body);
}
