package top.elmeza.vod.bean;

/** One favourite of the user ({@code /api.php/v1.user/favs}). */
public class CollectionBean {

    /** The favourite's record id, which a delete names. */
    private int id;
    private DataBean data;
    /** Local: ticked in the list's edit mode. */
    private boolean selected;

    public int getId() {
        return id;
    }

    public DataBean getData() {
        return data;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The favourite video. */
    public static class DataBean {
        /** The vod id. */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        /** Same value as {@link #getId()}. */
        public int getVodId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
