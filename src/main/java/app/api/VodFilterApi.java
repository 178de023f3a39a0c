/*
 * Retrofit endpoint that filters the vod list by type, class, language, area and year, ordered by
 * the by value, one page at a time.
 */
package app.api;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import top.elmeza.vod.bean.PageResult;
import top.elmeza.vod.bean.VodBean;

public interface VodFilterApi {
    /**
     * 按分类筛选影视列表
     */
    @GET("/api.php/v1.vod")
    Observable<PageResult<VodBean>> getVodsByFilter(@Query("type") int type,
                                           @Query("class") String vodClass,
                                           @Query("lang") String lang,
                                           @Query("area") String area,
                                           @Query("year") String year,
                                           @Query("by") String by,
                                           @Query("page") int page,
                                           @Query("limit") int limit);
}
