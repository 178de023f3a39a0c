package app.home.listener;

/** What a home category page is built from: one type of GET /api.php/v1.vod/types. */
public interface HomeViewModel {

    int getTypeId();

    String getTypeName();

    Detail getDetail();

    /** The type's settings. */
    class Detail {
        /** The type's classes, comma separated. */
        private String tags;

        public String getTags() {
            return tags;
        }
    }
}
