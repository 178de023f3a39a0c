/*
 * Retrofit endpoints for category cards and ranking items, both returning paged results.
 */
package app.api;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import top.elmeza.vod.bean.CardBean;
import top.elmeza.vod.bean.PageResult;
import top.elmeza.vod.bean.RecommendBean2;

public interface MainApi {

    /**
     * 分类数据接口
     */
    @GET("/api.php/v1.main/category")
    Observable<PageResult<CardBean>> getCategories(@Query("need_vod") boolean needVod);

    /**
     * Get ranking vods
     */
    @GET("/api.php/v1.vod/vodPhbAll")
    Observable<PageResult<RecommendBean2>> getRankingVods();

}
