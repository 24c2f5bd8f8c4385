/*
 * Rebuilds a zzdh from a SafeParcel-encoded Parcel. The object header yields the end offset, the
 * loop dispatches each field header by id to a typed reader, and ensureAtEnd checks that the parse
 * consumed exactly up to that offset. Absent fields keep their defaults: null for the string, zero
 * for most numbers and -1 for field 9.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zzdh;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableLocationCreator implements Parcelable.Creator<zzdh> {
    @Override
    public final zzdh createFromParcel(Parcel parcel) {
        int firstInt = 0;
        String text = null;
        short shortValue = 0;
        double firstDouble = 0.0d;
        double secondDouble = 0.0d;
        float floatValue = 0.0f;
        long longValue = 0;
        // Field 9 defaults to -1 when absent, unlike the other numeric fields, which default to
        // zero.
        int thirdInt = -1;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int secondInt = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    text = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    longValue = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    shortValue = SafeParcelReader.readShort(parcel, header);
                    break;
                case 4:
                    firstDouble = SafeParcelReader.readDouble(parcel, header);
                    break;
                case 5:
                    secondDouble = SafeParcelReader.readDouble(parcel, header);
                    break;
                case 6:
                    floatValue = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 7:
                    firstInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 8:
                    secondInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 9:
                    thirdInt = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Ids outside 1 to 9 are skipped by their encoded length.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order differs from field-id order: the int from id 7 comes second and the long
        // from id 2 comes seventh, after the float from id 6.
        return new zzdh(text, firstInt, shortValue, firstDouble, secondDouble, floatValue, longValue, secondInt,
                thirdInt);
    }

    @Override
    public final zzdh[] newArray(int size) {
        return new zzdh[size];
    }
}
