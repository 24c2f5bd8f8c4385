package app.location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zzdd;
import com.google.android.gms.internal.location.zzdf;

import f7.ParcelUtils;

public final class LocationRequestWrapperCreator implements Parcelable.Creator<zzdf> {
    @Override
    public final zzdf createFromParcel(Parcel parcel) {
        int end = ParcelUtils.validateObjectHeader(parcel);
        String text = null;
        IBinder firstBinder = null;
        IBinder secondBinder = null;
        PendingIntent pendingIntent = null;
        IBinder thirdBinder = null;
        zzdd request = null;
        int intValue = 1;
        while (parcel.dataPosition() < end) {
            int header = ParcelUtils.readHeader(parcel);
            switch (ParcelUtils.getFieldId(header)) {
                case 1:
                    intValue = ParcelUtils.readInt(parcel, header);
                    break;
                case 2:
                    request = ParcelUtils.createParcelable(parcel, header, zzdd.CREATOR);
                    break;
                case 3:
                    firstBinder = ParcelUtils.readIBinder(parcel, header);
                    break;
                case 4:
                    pendingIntent = ParcelUtils.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 5:
                    secondBinder = ParcelUtils.readIBinder(parcel, header);
                    break;
                case 6:
                    thirdBinder = ParcelUtils.readIBinder(parcel, header);
                    break;
                case 8:
                    text = ParcelUtils.createString(parcel, header);
                    break;
                default:
                    ParcelUtils.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelUtils.ensureAtEnd(parcel, end);
        return new zzdf(intValue, request, firstBinder, secondBinder, pendingIntent, thirdBinder, text);
    }

    @Override
    public final zzdf[] newArray(int size) {
        return new zzdf[size];
    }
}
