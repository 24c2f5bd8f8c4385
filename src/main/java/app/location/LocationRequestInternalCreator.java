package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.internal.location.zzdd;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

import f7.ParcelUtils;

public final class LocationRequestInternalCreator implements Parcelable.Creator<zzdd> {
    @Override
    public final zzdd createFromParcel(Parcel parcel) {
        int end = ParcelUtils.validateObjectHeader(parcel);
        LocationRequest locationRequest = null;
        ArrayList clientIdentities = null;
        String firstString = null;
        String secondString = null;
        long longValue = Long.MAX_VALUE;
        boolean firstFlag = false;
        boolean secondFlag = false;
        boolean thirdFlag = false;
        boolean fourthFlag = false;
        while (parcel.dataPosition() < end) {
            int header = ParcelUtils.readHeader(parcel);
            switch (ParcelUtils.getFieldId(header)) {
                case 1:
                    locationRequest = ParcelUtils.createParcelable(parcel, header, LocationRequest.CREATOR);
                    break;
                case 5:
                    clientIdentities = ParcelUtils.createTypedList(parcel, header, ClientIdentity.CREATOR);
                    break;
                case 8:
                    firstFlag = ParcelUtils.readBoolean(parcel, header);
                    break;
                case 9:
                    secondFlag = ParcelUtils.readBoolean(parcel, header);
                    break;
                case 10:
                    firstString = ParcelUtils.createString(parcel, header);
                    break;
                case 11:
                    thirdFlag = ParcelUtils.readBoolean(parcel, header);
                    break;
                case 12:
                    fourthFlag = ParcelUtils.readBoolean(parcel, header);
                    break;
                case 13:
                    secondString = ParcelUtils.createString(parcel, header);
                    break;
                case 14:
                    longValue = ParcelUtils.readLong(parcel, header);
                    break;
                default:
                    ParcelUtils.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelUtils.ensureAtEnd(parcel, end);
        return new zzdd(locationRequest, clientIdentities, firstFlag, secondFlag, firstString, thirdFlag,
                fourthFlag, secondString, longValue);
    }

    @Override
    public final zzdd[] newArray(int size) {
        return new zzdd[size];
    }
}
