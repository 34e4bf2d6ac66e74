// Stand-in for the music-box SDK (com.judian.support.jdplay): see sdk/MusicBox.
package com.judian.support.jdplay.api.data.resource;

import android.os.Parcel;
import android.os.Parcelable;

/** A category of the box's music library. */
public class BCategory implements Parcelable {
    private final String id;
    private final String name;
    private final String imagePath;
    private final int songListType;

    public BCategory(String id, String name, String imagePath, int songListType) {
        this.id = id;
        this.name = name;
        this.imagePath = imagePath;
        this.songListType = songListType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getSongListType() {
        return songListType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(imagePath);
        dest.writeInt(songListType);
    }

    public static final Creator<BCategory> CREATOR = new Creator<BCategory>() {
        @Override
        public BCategory createFromParcel(Parcel in) {
            return new BCategory(in.readString(), in.readString(), in.readString(), in.readInt());
        }

        @Override
        public BCategory[] newArray(int size) {
            return new BCategory[size];
        }
    };
}
