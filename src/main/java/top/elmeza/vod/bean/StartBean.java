/*
 * Holds the startup configuration parsed from the server reply: a notice document whose register
 * entry carries text and a show flag, and two ad slots that share one shape of description,
 * content and status. Every field is private and has only a getter, so values come from a
 * deserializer, not from setters.
 */
package top.elmeza.vod.bean;

/** Startup configuration: the notice document and the ad slots ({@code /api.php/v1.main/startup}). */
public class StartBean {

    private Document document;
    private Ads ads;

    public Document getDocument() {
        return document;
    }

    public Ads getAds() {
        return ads;
    }

    public static class Document {
        private Register register;

        public Register getRegister() {
            return register;
        }
    }

    public static class Register {
        private String content;
        private String status;

        public String getContent() {
            return content;
        }

        /** "1" shows the notice. */
        public String getStatus() {
            return status;
        }
    }

    public static class Ads {
        private Ad serviceQq;
        private Ad playerPause;

        public Ad getServiceQq() {
            return serviceQq;
        }

        public Ad getPlayerPause() {
            return playerPause;
        }
    }

    public static class Ad {
        private String description;
        private String content;
        /**
         * Unlike the register's status, which is text, an ad's status is an int.
         */
        private int status;

        public String getDescription() {
            return description;
        }

        public String getContent() {
            return content;
        }

        public int getStatus() {
            return status;
        }
    }
}
