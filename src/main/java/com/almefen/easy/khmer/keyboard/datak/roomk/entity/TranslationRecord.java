/*
 * The base translation entry, which Conversation extends and the translation DAO reads and writes.
 * It stores the language names, the input and output texts, a favorite flag and a checked flag,
 * and optionally the source and destination language codes. As a Parcelable it writes six values
 * to a Parcel and reads them back in the same order through the protected constructor and CREATOR.
 * checked and the language codes do not travel with the parcel.
 */
package com.almefen.easy.khmer.keyboard.datak.roomk.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TranslationRecord implements Parcelable {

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
     * Protected, so only the CREATOR, subclasses and code in the same package can rebuild a record
     * from a parcel.
     */
    protected TranslationRecord(Parcel in) {
        id = in.readInt();
        inputLanguage = in.readString();
        outputLanguage = in.readString();
        inputStr = in.readString();
        outputStr = in.readString();
        // Reads one byte; 0 gives false, and anything else gives true.
        favorite = in.readByte() != 0;
    }

    /**
     * Android reads this static field to create records, and sized arrays of them, from a parcel.
     */
    public static final Creator<TranslationRecord> CREATOR = new Creator<TranslationRecord>() {
        @Override
        public TranslationRecord createFromParcel(Parcel in) {
            return new TranslationRecord(in);
        }

        @Override
        public TranslationRecord[] newArray(int size) {
            return new TranslationRecord[size];
        }
    };

    public TranslationRecord() {

    }

    /**
     * Leaves id at 0, the flags false and both language codes null.
     */
    public TranslationRecord(String inputLanguage, String outputLanguage, String inputStr, String outputStr) {
        this.inputLanguage = inputLanguage;
        this.outputLanguage = outputLanguage;
        this.inputStr = inputStr;
        this.outputStr = outputStr;
    }

    /**
     * Used when the language codes are known as well; apart from setting them, it works like the
     * four-argument constructor.
     */
    public TranslationRecord(String inputLanguage, String outputLanguage, String inputStr, String outputStr, String sourceLanCode, String destLanCode) {
        this.inputLanguage = inputLanguage;
        this.outputLanguage = outputLanguage;
        this.inputStr = inputStr;
        this.outputStr = outputStr;
        this.sourceLanCode = sourceLanCode;
        this.destLanCode = destLanCode;
    }

    public String getDestLanCode() {
        return destLanCode;
    }

    public String getInputStr() {
        return inputStr;
    }

    public String getOutputStr() {
        return outputStr;
    }

    public String getSourceLanCode() {
        return sourceLanCode;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    public void setDestLanCode(String destLanCode) {
        this.destLanCode = destLanCode;
    }

    public void setSourceLanCode(String sourceLanCode) {
        this.sourceLanCode = sourceLanCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor; adding a field means adding it at the
        // same position in both.
        dest.writeInt(id);
        dest.writeString(inputLanguage);
        dest.writeString(outputLanguage);
        dest.writeString(inputStr);
        dest.writeString(outputStr);
        // Writes 1 for true and 0 for false.
        dest.writeByte((byte) (favorite ? 1 : 0));
    }
}
