/*
 * Parcelable pair of an element id and a selection id, so the pair can travel between Android
 * components in a Bundle or Intent. writeToParcel writes the string and then the int, and the
 * Parcel constructor reads them in that same order.
 */
package com.allatia.selectorManager.Models;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageElementToSelectFor implements Parcelable {

    private String elementId;
    private int selectionId;

    public ImageElementToSelectFor(String elementId, int selectionId) {
        this.elementId = elementId;
        this.selectionId = selectionId;
    }

    /**
     * The read order must match writeToParcel exactly, string then int, or the fields come back
     * garbled.
     */
    protected ImageElementToSelectFor(Parcel in) {
        elementId = in.readString();
        selectionId = in.readInt();
    }

    /**
     * Required by Parcelable, so that Android can rebuild instances and arrays when unparceling.
     */
    public static final Creator<ImageElementToSelectFor> CREATOR = new Creator<ImageElementToSelectFor>() {
        @Override
        public ImageElementToSelectFor createFromParcel(Parcel in) {
            return new ImageElementToSelectFor(in);
        }

        @Override
        public ImageElementToSelectFor[] newArray(int size) {
            return new ImageElementToSelectFor[size];
        }
    };

    public String getElementId() {
        return elementId;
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
        dest.writeString(elementId);
        dest.writeInt(selectionId);
    }
}
