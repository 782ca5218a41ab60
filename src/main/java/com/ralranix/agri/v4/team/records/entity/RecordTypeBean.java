/*
 * Holds a record type's id, name and code, and lets it pass between Android components as a
 * Parcelable.
 */
package com.ralranix.agri.v4.team.records.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class RecordTypeBean implements Parcelable {
    public int typeId;
    public String typeName;
    public String typeCode;

    public RecordTypeBean(int typeId, String typeName, String typeCode) {
        this.typeId = typeId;
        this.typeName = typeName;
        this.typeCode = typeCode;
    }

    @Override
    public int describeContents() {
        // Zero: the bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Fields are written as int, string, string. createFromParcel reads them back in the same
        // order, so any change must update both methods together.
        out.writeInt(typeId);
        out.writeString(typeName);
        out.writeString(typeCode);
    }

    public static final Creator<RecordTypeBean> CREATOR = new Creator<RecordTypeBean>() {

        @Override
        public final RecordTypeBean createFromParcel(Parcel parcel) {
            // Rebuilds the bean through the three-argument constructor, in the order the values
            // were written.
            return new RecordTypeBean(parcel.readInt(), parcel.readString(), parcel.readString());
        }

        @Override
        public final RecordTypeBean[] newArray(int i) {
            // The new array is filled with nulls.
            return new RecordTypeBean[i];
        }
    };
}
