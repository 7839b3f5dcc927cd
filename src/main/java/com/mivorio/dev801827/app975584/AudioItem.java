/*
 * A Parcelable with no fields. writeToParcel writes nothing and CREATOR builds a new instance
 * without reading the parcel, so every unparceled AudioItem is a fresh empty object.
 */
package com.mivorio.dev801827.app975584;

import android.os.Parcel;
import android.os.Parcelable;

public final class AudioItem implements Parcelable {
    public int describeContents() { return 0; }

    public void writeToParcel(Parcel out, int flags) {
    }

    public static final Creator<AudioItem> CREATOR
            = new Creator<AudioItem>() {

        public AudioItem createFromParcel(Parcel in) {
            return new AudioItem();
        }

        public AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };

    private AudioItem() {
    }
}
