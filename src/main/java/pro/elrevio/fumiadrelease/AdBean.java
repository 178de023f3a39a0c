package pro.elrevio.fumiadrelease;

import android.os.Parcel;
import android.os.Parcelable;

import ad.dialog.AdInfoCreator;

/**
 * The video ad of the direct (zhike) full-screen video, as the ad server's /zhiKe?type=2 answers
 * it; handed to FumiZhikeQuanPingActivity under "KEY_bean".
 */
public class AdBean implements Parcelable {
    public static final Parcelable.Creator CREATOR = new AdInfoCreator();

    public String zhikeId;
    /** The remark, sent back with the ad's statistics. */
    public String beiZhu;
    /** The video. */
    public String shiPin;
    /** The landing page. */
    public String h5;

    public AdBean(String zhikeId, String beiZhu, String shiPin, String h5) {
        this.zhikeId = zhikeId;
        this.beiZhu = beiZhu;
        this.shiPin = shiPin;
        this.h5 = h5;
    }

    public AdBean(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(zhikeId);
        dest.writeString(beiZhu);
        dest.writeString(shiPin);
        dest.writeString(h5);
    }
}
