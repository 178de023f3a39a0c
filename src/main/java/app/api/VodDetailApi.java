/*
 * Retrofit endpoints behind a vod detail page: related lists paged by actor or by class, the
 * detail itself, and its comments. The list and comment calls return paged results, while the
 * detail comes as a single wrapped result. Each request is sent only when the returned Observable
 * is subscribed.
 */
package app.api;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import top.elmeza.vod.bean.BaseResult;
import top.elmeza.vod.bean.CommentBean;
import top.elmeza.vod.bean.PageResult;
import top.elmeza.vod.bean.VodBean;

public interface VodDetailApi {

    /**
     * 根据type&actor分页获取影视列表
     */
    @GET("/api.php/v1.vod")
    Observable<PageResult<VodBean>> getVodsByTypeAndActor(@Query("type") int type,
                                                 @Query("actor") String actor,
                                                 @Query("page") int page,
                                                 @Query("limit") int limit);

    /**
     * 根据type&class分页查询影视列表
     */
    @GET("/api.php/v1.vod")
    Observable<PageResult<VodBean>> getVodsByTypeAndClass(@Query("type") int type,
                                                 @Query("class") String vodClass,
                                                 @Query("page") int page,
                                                 @Query("limit") int limit);

    /**
     * 根据id获取影视详情
     */
    @GET("/api.php/v1.vod/detail")
    Observable<BaseResult<VodBean>> getVodDetail(@Query("vod_id") int vodId,
                                        @Query("rel_limit") int relLimit);

    /**
     * 根据rid&mid分页查询评论列表
     */
    @GET("/api.php/v1.comment")
    Observable<PageResult<CommentBean>> getComments(@Query("rid") int vodId,
                                           @Query("mid") String mid,
                                           @Query("page") int page,
                                           @Query("limit") int limit);

}
