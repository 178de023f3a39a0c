package top.elmeza.vod.bean;

/** The agent's points summary ({@code /api.php/v1.user/agentsScore}). */
public class AgentsScoreBean {
}
