/*
 * Parcelable holder of a SIM ICCID and its expiry text, with a check for whether that expiry is
 * less than seven days away. The Parcel constructor must read the fields in the same order
 * writeToParcel writes them: simcard, then expiredTime.
 */
package com.pritevo.anycam.activity.payItem.cloudprogress;

import android.os.Parcel;
import android.os.Parcelable;

import com.pritevo.anycam.activity.payItem.tle.DateUtl;

public class FlowBean implements Parcelable {
    String simcard;
    String expiredTime;

    public FlowBean(String simcard, String expiredTime) {
        this.simcard = simcard;
        this.expiredTime = expiredTime;
    }

    protected FlowBean(Parcel in) {
        simcard = in.readString();
        expiredTime = in.readString();
    }

    public static final Creator<FlowBean> CREATOR = new Creator<FlowBean>() {
        @Override
        public FlowBean createFromParcel(Parcel in) {
            return new FlowBean(in);
        }

        @Override
        public FlowBean[] newArray(int size) {
            return new FlowBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(simcard);
        parcel.writeString(expiredTime);
    }

    /**
     * Any day count below 7 counts as near expired, including zero and negative values; e.g. 6
     * gives true and 7 gives false.
     */
    public boolean isNearExpired() {
        long day = DateUtl.getDayDistanceNow(expiredTime);
        return day < 7;
    }
}
