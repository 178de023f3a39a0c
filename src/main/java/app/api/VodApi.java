/*
 * Retrofit endpoints on one vod list path; both filter by level, and the second also narrows by
 * type.
 */
package app.api;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import top.elmeza.vod.bean.PageResult;
import top.elmeza.vod.bean.VodBean;

public interface VodApi {

    /**
     * 根据level获取影视资源列表
     */
    @GET("/api.php/v1.vod")
    Observable<PageResult<VodBean>> getVodsByLevel(@Query("level") int level);

    /**
     * 根据type&level获取影视资源列表
     */
    @GET("/api.php/v1.vod")
    Observable<PageResult<VodBean>> getVodsByTypeAndLevel(@Query("type") int type, @Query("level") int level);
}
