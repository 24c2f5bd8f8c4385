/*
 * Rebuilds a zzdd from a SafeParcel-encoded Parcel. validateObjectHeader returns the end offset of
 * the object, the loop reads one field header at a time and picks a reader by its field id, and
 * ensureAtEnd checks that reading stopped exactly at that offset. Fields absent from the parcel
 * keep their defaults: null for the request, identity list and strings, false for the four flags
 * and Long.MAX_VALUE for the long. newArray only allocates an empty array of the requested size.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.internal.location.zzdd;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LocationRequestInternalCreator implements Parcelable.Creator<zzdd> {
    @Override
    public final zzdd createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        LocationRequest locationRequest = null;
        ArrayList clientIdentities = null;
        String firstString = null;
        String secondString = null;
        // Default used when field 14 is absent; a value present in the parcel replaces it.
        long longValue = Long.MAX_VALUE;
        boolean firstFlag = false;
        boolean secondFlag = false;
        boolean thirdFlag = false;
        boolean fourthFlag = false;
        // Duplicate ids are not rejected: a later occurrence of the same id overwrites the earlier
        // value.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    locationRequest = SafeParcelReader.createParcelable(parcel, header, LocationRequest.CREATOR);
                    break;
                case 5:
                    clientIdentities = SafeParcelReader.createTypedList(parcel, header, ClientIdentity.CREATOR);
                    break;
                case 8:
                    firstFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    secondFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 10:
                    firstString = SafeParcelReader.createString(parcel, header);
                    break;
                case 11:
                    thirdFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 12:
                    fourthFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 13:
                    secondString = SafeParcelReader.createString(parcel, header);
                    break;
                case 14:
                    longValue = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    // Ids with no case here, such as 2 to 4, 6 and 7, are skipped using their
                    // encoded length, so the fields after them still parse in place.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field-id order: 1, 5, then 8 through 14.
        return new zzdd(locationRequest, clientIdentities, firstFlag, secondFlag, firstString, thirdFlag,
                fourthFlag, secondString, longValue);
    }

    @Override
    public final zzdd[] newArray(int size) {
        return new zzdd[size];
    }
}
