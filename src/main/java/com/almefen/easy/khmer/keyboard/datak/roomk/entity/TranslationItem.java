/*
 * A translation entry that Android can pass between components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the same fields in the same order: id, the two language
 * names, the input and output texts, then favorite as one byte. checked and the two language codes
 * are not written, so a copy rebuilt from a parcel has false and null for them.
 */
package com.almefen.easy.khmer.keyboard.datak.roomk.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TranslationItem implements Parcelable {

    public int id;

    public String inputLanguage;

    public String outputLanguage;


    public String inputStr;

    public String outputStr;

    public boolean favorite;

    public boolean checked;

    private String sourceLanCode;

    private String destLanCode;

    /**
     * Reads values in exactly the order that writeToParcel writes them; a mismatch would shift
     * every later value.
     */
    protected TranslationItem(Parcel in) {
        id = in.readInt();
        inputLanguage = in.readString();
        outputLanguage = in.readString();
        inputStr = in.readString();
        outputStr = in.readString();
        // Any non-zero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        favorite = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild items and arrays from a parcel.
     */
    public static final Creator<TranslationItem> CREATOR = new Creator<TranslationItem>() {
        @Override
        public TranslationItem createFromParcel(Parcel in) {
            return new TranslationItem(in);
        }

        @Override
        public TranslationItem[] newArray(int size) {
            return new TranslationItem[size];
        }
    };

    public TranslationItem() {

    }

    public String getDestLanCode() {
        return destLanCode;
    }

    public String getSourceLanCode() {
        return sourceLanCode;
    }

    public void setDestLanCode(String destLanCode) {
        this.destLanCode = destLanCode;
    }

    public void setSourceLanCode(String sourceLanCode) {
        this.sourceLanCode = sourceLanCode;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(inputLanguage);
        dest.writeString(outputLanguage);
        dest.writeString(inputStr);
        dest.writeString(outputStr);
        dest.writeByte((byte) (favorite ? 1 : 0));
    }
}
