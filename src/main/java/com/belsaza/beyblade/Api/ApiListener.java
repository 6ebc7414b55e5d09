/*
 * Declares two form-encoded POST calls to the same service.php endpoint, told apart by the method
 * field; the video call adds season, language and page number as strings.
 */
package com.belsaza.beyblade.Api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiListener {

    //Seasons List
    @FormUrlEncoded
    @POST("service.php")
    Call<JsonObject> getSeasons(@Field("method")String method);

    //GetVideoBySeasonAndLang
    @FormUrlEncoded
    @POST("service.php")
    Call<JsonObject> getVideosBySeasonsAndLang(@Field("method") String method, @Field("season_id") String season_id, @Field("language") String language, @Field("page_no") String page_no);

}
