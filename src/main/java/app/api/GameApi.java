/*
 * Retrofit endpoint for a paged game list; limit, page and size are sent as string query
 * parameters, so callers must format the numbers themselves.
 */
package app.api;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import top.elmeza.vod.bean.GameBean;
import top.elmeza.vod.bean.PageResult;

public interface GameApi {

    /**
     * 游戏列表
     */
    @GET("/api.php/v1.youxi/index")
    Observable<PageResult<GameBean>> getGames(@Query("limit") String limit,
                                     @Query("page") String page,
                                     @Query("size") String size);
}
