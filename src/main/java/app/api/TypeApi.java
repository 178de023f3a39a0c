/*
 * Retrofit endpoint that fetches a single type by its integer id, wrapped in a single result.
 */
package app.api;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import top.elmeza.vod.bean.BaseResult;
import top.elmeza.vod.bean.TypeBean;

public interface TypeApi {
    /**
     * 分类byId
     */
    @GET("/api.php/v1.vod/type")
    Observable<BaseResult<TypeBean>> getTypeById(@Query("type_id") int typeId);
}
