/*
 * Parcelable record of an identifier, an image id, a selection id and an album name, built either
 * directly or from a Parcel written by writeToParcel. album has no getter, but it is carried
 * through parceling.
 */
package com.allatia.selectorManager.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectedAsset implements Parcelable {

    String identifier;
    String imageId;
    int selectionId;
    String album;

    public SelectedAsset(String identifier, String imageId, int selectionId, String album) {
        this.identifier = identifier;
        this.selectionId = selectionId;
        this.imageId = imageId;
        this.album = album;
    }

    /**
     * The read order (album, identifier, imageId, selectionId) differs from the constructor's
     * argument order but mirrors writeToParcel. If either order is changed alone, the strings are
     * read into the wrong fields.
     */
    protected SelectedAsset(Parcel in) {
        album = in.readString();
        identifier = in.readString();
        imageId = in.readString();
        selectionId = in.readInt();
    }

    /**
     * Used by Android to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<SelectedAsset> CREATOR = new Creator<SelectedAsset>() {
        @Override
        public SelectedAsset createFromParcel(Parcel in) {
            return new SelectedAsset(in);
        }

        @Override
        public SelectedAsset[] newArray(int size) {
            return new SelectedAsset[size];
        }
    };

    public String getIdentifier() {
        return identifier;
    }

    public String getImageId() {
        return imageId;
    }

    public int getSelectionId() {
        return selectionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(album);
        dest.writeString(identifier);
        dest.writeString(imageId);
        dest.writeInt(selectionId);
    }
}
