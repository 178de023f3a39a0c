package top.elmeza.vod.bean;

/** The VIP groups and their prices in points ({@code /api.php/v1.user/groups}). */
public class ScoreListBean {

    private String day;
    private String week;
    private String month;
    private String year;

    public String getDay() {
        return day;
    }

    public String getWeek() {
        return week;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }
}
