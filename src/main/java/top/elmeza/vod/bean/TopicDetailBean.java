package top.elmeza.vod.bean;

/** The detail of one special topic ({@code /api.php/v1.topic/topicDetail}). */
public class TopicDetailBean {
}
