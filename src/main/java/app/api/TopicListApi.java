/*
 * Retrofit endpoint that fetches the topic list as one paged result with no query parameters.
 */
package app.api;

import io.reactivex.Observable;

import retrofit2.http.GET;

import top.elmeza.vod.bean.PageResult;
import top.elmeza.vod.bean.SpecialtTopicBean;

public interface TopicListApi {
    /**
     * 专题列表
     */
    @GET("/api.php/v1.topic/topicList")
    Observable<PageResult<SpecialtTopicBean>> getTopics();
}
