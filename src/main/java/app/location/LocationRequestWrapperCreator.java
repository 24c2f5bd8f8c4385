/*
 * Rebuilds a zzdf from a SafeParcel-encoded Parcel. The object header gives the end offset, each
 * field header's id picks the reader, and ensureAtEnd checks that the parse stopped exactly there.
 * Field 2 is decoded through zzdd.CREATOR, so a nested zzdd is parsed by that creator from inside
 * this loop. Absent fields stay null, except field 1.
 */
package app.location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zzdd;
import com.google.android.gms.internal.location.zzdf;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LocationRequestWrapperCreator implements Parcelable.Creator<zzdf> {
    @Override
    public final zzdf createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String text = null;
        IBinder firstBinder = null;
        IBinder secondBinder = null;
        PendingIntent pendingIntent = null;
        IBinder thirdBinder = null;
        zzdd request = null;
        // Field 1 defaults to 1, not 0, when it is absent.
        int intValue = 1;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    intValue = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    request = SafeParcelReader.createParcelable(parcel, header, zzdd.CREATOR);
                    break;
                case 3:
                    firstBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 4:
                    pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 5:
                    secondBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 6:
                    thirdBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 8:
                    text = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Id 7 and any other id without a case are skipped by their encoded length.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order differs from field-id order: the binder from id 5 is passed before the
        // PendingIntent from id 4, and the string from id 8 comes last.
        return new zzdf(intValue, request, firstBinder, secondBinder, pendingIntent, thirdBinder, text);
    }

    @Override
    public final zzdf[] newArray(int size) {
        return new zzdf[size];
    }
}
