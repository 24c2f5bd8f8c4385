/*
 * Rebuilds a zaa object from a Parcel written in the SafeParcelable layout. It validates the
 * object header to learn where the object ends, then reads field headers in a loop: field 1 is the
 * version code, field 2 is a nested StringToIntConverter, and any other id is skipped. Fields
 * missing from the parcel keep 0 or null.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zaa;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

final public class ConverterCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        StringToIntConverter stringToIntConverter = null;
        // The order of fields in the parcel does not matter; if an id repeats, the last value read
        // wins.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    stringToIntConverter = SafeParcelReader.createParcelable(parcel, header, StringToIntConverter.CREATOR);
                }
            } else {
                versionCode = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Fails if reading did not stop exactly at the end position taken from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zaa(versionCode, stringToIntConverter);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zaa[size];
    }
}
