/*
 * Rebuilds a StringToIntConverter from a Parcel in the SafeParcelable layout. Field 1 is the
 * version code and field 2 is a typed list of zac entries, each read with zac.CREATOR; any other
 * id is skipped. If field 2 is absent, the list stays null and is passed to the constructor as
 * null.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zac;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

final public class StringToIntConverterCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    // Each element of the list is built by zac.CREATOR, in the order the elements
                    // were written.
                    arrayList = SafeParcelReader.createTypedList(parcel, header, zac.CREATOR);
                }
            } else {
                versionCode = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Fails if reading did not end exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StringToIntConverter(versionCode, arrayList);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StringToIntConverter[size];
    }
}
