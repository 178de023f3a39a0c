package top.elmeza.vod.bean;

import java.util.Collections;
import java.util.List;

/** The promotion levels shown in the promotion centre ({@code /api.php/v1.user/userLevelConfig}). */
public class ExpandCenter {

    private List<Level> list;

    /** Never null: an absent list reads as empty. */
    public List<Level> getList() {
        return list != null ? list : Collections.<Level>emptyList();
    }

    /** One level: its name, the invites it needs and the points it gives. */
    public static class Level {
        private String name;
        private int num;
        private int points;

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public int getPoints() {
            return points;
        }
    }
}
