/*
 * Rebuilds a zac entry from a Parcel in the SafeParcelable layout. Field 1 holds the version code,
 * field 2 a string and field 3 the int mapped to that string; any other id is skipped. Fields
 * missing from the parcel leave the string null and both ints 0.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.converter.zac;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

final public class ConverterEntryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        String str = null;
        int mappedValue = 0;
        // Reads field headers until the end position from the header is reached, so fields may
        // arrive in any order, and a repeated id overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        mappedValue = SafeParcelReader.readInt(parcel, header);
                    }
                } else {
                    str = SafeParcelReader.createString(parcel, header);
                }
            } else {
                versionCode = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Fails if the read position does not land exactly on the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zac(versionCode, str, mappedValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zac[size];
    }
}
