package top.elmeza.vod.bean;

/** One special topic of the topic list ({@code /api.php/v1.topic/topicList}). */
public class SpecialtTopicBean {
}
