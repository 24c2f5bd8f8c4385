package app.location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zzdb;

import f7.ParcelUtils;

public final class LocationUpdateRequestCreator implements Parcelable.Creator<zzdb> {
    @Override
    public final zzdb createFromParcel(Parcel parcel) {
        int intValue = 0;
        String secondString = null;
        String firstString = null;
        PendingIntent pendingIntent = null;
        IBinder firstBinder = null;
        IBinder secondBinder = null;
        int end = ParcelUtils.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = ParcelUtils.readHeader(parcel);
            switch (ParcelUtils.getFieldId(header)) {
                case 1:
                    intValue = ParcelUtils.readInt(parcel, header);
                    break;
                case 2:
                    firstBinder = ParcelUtils.readIBinder(parcel, header);
                    break;
                case 3:
                    secondBinder = ParcelUtils.readIBinder(parcel, header);
                    break;
                case 4:
                    pendingIntent = ParcelUtils.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 5:
                    firstString = ParcelUtils.createString(parcel, header);
                    break;
                case 6:
                    secondString = ParcelUtils.createString(parcel, header);
                    break;
                default:
                    ParcelUtils.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelUtils.ensureAtEnd(parcel, end);
        return new zzdb(intValue, firstBinder, secondBinder, pendingIntent, firstString, secondString);
    }

    @Override
    public final zzdb[] newArray(int size) {
        return new zzdb[size];
    }
}
