/*
 * Retrofit endpoint that fetches the live list as one paged result, taking no query parameters.
 */
package app.api;

import io.reactivex.Observable;

import retrofit2.http.GET;

import top.elmeza.vod.bean.LiveBean;
import top.elmeza.vod.bean.PageResult;

public interface LiveApi {

    /**
     * 直播列表
     */
    @GET("/api.php/v1.zhibo")
    Observable<PageResult<LiveBean>> getLiveList();

}
