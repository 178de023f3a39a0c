/*
 * Raw Parcelable creator that rebuilds an AdBean from a Parcel and allocates AdBean arrays of the
 * requested size.
 */
package ad.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import pro.elrevio.fumiadrelease.AdBean;

public final class AdInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new AdBean(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new AdBean[size];
    }
}
