/*
 * Parcelable record for one image, either a bundled drawable or a stored file, with its size and a
 * selection flag. Instances are sent through a Parcel with writeToParcel and rebuilt through
 * CREATOR.
 */
package com.ObdaTec.cutpastephotos.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Gallery implements Parcelable {
    private int imgId;
    private String imgPath;
    private long lastModified;

    public boolean isSelected;

    public int imgRes;

    public int width;

    public int height;

    /**
     * Rebuilds instances through the protected Parcel constructor; Android requires this exact
     * static field name for any Parcelable.
     */
    public static final Creator<Gallery> CREATOR = new Creator<Gallery>() {
        @Override
        public Gallery createFromParcel(Parcel in) {
            return new Gallery(in);
        }

        @Override
        public Gallery[] newArray(int size) {
            return new Gallery[size];
        }
    };

    /**
     * Builds a drawable-backed entry; imgId, imgPath and lastModified keep their defaults of 0,
     * null and 0.
     */
    public Gallery(int imgRes, int width, int height) {
        this.imgRes = imgRes;
        this.width = width;
        this.height = height;
    }

    /**
     * Builds a file-backed entry; imgRes stays 0. The parameter order is id, time, path, which
     * differs from the field order.
     */
    public Gallery(int imgId, long lastModified, String imgPath, int width, int height) {
        this.imgId = imgId;
        this.imgPath = imgPath;
        this.lastModified = lastModified;
        this.width =width;
        this.height=height;
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them, or each value lands in
     * the wrong field.
     */
    protected Gallery(Parcel in) {
        imgId = in.readInt();
        imgPath = in.readString();
        lastModified = in.readLong();
        isSelected = in.readByte() != 0;
        imgRes = in.readInt();
        width = in.readInt();
        height = in.readInt();
    }

    public int getImgId() {
        return imgId;
    }

    public String getImgPath() {
        return imgPath;
    }

    public long getLastModified() {
        return lastModified;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(imgId);
        dest.writeString(imgPath);
        dest.writeLong(lastModified);
        // Parcel is written here without a boolean method, so the flag is stored as one byte, 1
        // for true and 0 for false, and read back as non-zero.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(imgRes);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
