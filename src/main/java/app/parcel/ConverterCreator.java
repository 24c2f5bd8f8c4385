package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zaa;

import safeparcel.ParcelUtils;

/**
 * Reads field 1 as the version and field 2 as a nested StringToIntConverter. Fields may arrive in
 * any order, and a repeated id overwrites the earlier value.
 */
final public class ConverterCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelUtils.validateObjectHeader(parcel);
        int versionCode = 0;
        StringToIntConverter stringToIntConverter = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelUtils.readHeader(parcel);
            int fieldId = ParcelUtils.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    // Unrecognised ids are stepped over, so extra fields do not stop the read.
                    ParcelUtils.skipUnknownField(parcel, header);
                } else {
                    stringToIntConverter = ParcelUtils.createParcelable(parcel, header, StringToIntConverter.CREATOR);
                }
            } else {
                versionCode = ParcelUtils.readInt(parcel, header);
            }
        }
        ParcelUtils.ensureAtEnd(parcel, end);
        return new zaa(versionCode, stringToIntConverter);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zaa[size];
    }
}
