/*
 * Retrofit endpoint that fetches all types as one paged result, without any query parameters.
 */
package app.api;

import io.reactivex.Observable;

import retrofit2.http.GET;

import top.elmeza.vod.bean.PageResult;
import top.elmeza.vod.bean.TypeBean;

public interface TypeListApi {

    /**
     * 分类列表
     */
    @GET("/api.php/v1.vod/types")
    Observable<PageResult<TypeBean>> getTypes();
}
