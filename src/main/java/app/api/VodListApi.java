/*
 * Retrofit endpoints on the vod list path that page results by request_type, with or without a
 * type filter.
 */
package app.api;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import top.elmeza.vod.bean.PageResult;
import top.elmeza.vod.bean.VodBean;

public interface VodListApi {
    /**
     * 按分类type 影视列表
     */
    @GET("/api.php/v1.vod")
    Observable<PageResult<VodBean>> getVodsByTypeAndRequestType(@Query("type") int type,
                                                       @Query("request_type") String requestType,
                                                       @Query("limit") int limit,
                                                       @Query("page") int page);

    /**
     * 根据request_type分页获取影视列表
     */
    @GET("/api.php/v1.vod")
    Observable<PageResult<VodBean>> getVodsByRequestType(@Query("request_type") String requestType,
                                                @Query("limit") int limit,
                                                @Query("page") int page);

}
