/*
 * Retrofit endpoint for one topic's detail, wrapped in a single result; the topic id travels as a
 * string query parameter.
 */
package app.api;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import top.elmeza.vod.bean.BaseResult;
import top.elmeza.vod.bean.TopicDetailBean;

public interface TopicDetailApi {

    /**
     * 根据topic_id获取专题详情
     */
    @GET("/api.php/v1.topic/topicDetail")
    Observable<BaseResult<TopicDetailBean>> getTopicDetail(@Query("topic_id") String topicId);
}
