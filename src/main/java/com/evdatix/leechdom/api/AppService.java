/*
 * Retrofit interface for the video list and for adding or removing a collected video. Fixed query
 * values are in each path, and the @Query arguments are appended to them. The two PUT calls differ
 * only in type, 0 or 1. Both send the token as a header, and only the first also sets a JSON
 * content type.
 */
package com.evdatix.leechdom.api;

import com.evdatix.leechdom.bean.DianZanBean;
import com.evdatix.leechdom.bean.VideoOneTypeResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface AppService {

    @GET("/api/video/list?app_id=piano&order_by=1&page_size=10&video_type=0")
    Call<VideoOneTypeResponse> getHomeData(@Query("category_id")int category_id, @Query("page_index")int page_index);

    @Headers({"content-type: application/json"})
    @PUT("/api/collect/update?app_id=piano&type=0")
    Call<DianZanBean> toDianZan(@Header("token") String token, @Query("video_id") int video_id);


    @PUT("/api/collect/update?app_id=piano&type=1")
    Call<DianZanBean> cancelDianZan(@Header("token") String token, @Query("video_id") int video_id);


}
