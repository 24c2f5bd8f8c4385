/*
 * Rebuilds a zzdb from a SafeParcel-encoded Parcel. validateObjectHeader returns the offset where
 * the object ends, the loop reads field headers until that offset and uses each field id to choose
 * a reader, and ensureAtEnd checks that the parse ended exactly there. Fields missing from the
 * parcel keep their defaults: 0 for the int and null for the binders, PendingIntent and strings.
 */
package app.location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zzdb;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LocationUpdateRequestCreator implements Parcelable.Creator<zzdb> {
    @Override
    public final zzdb createFromParcel(Parcel parcel) {
        int intValue = 0;
        String secondString = null;
        String firstString = null;
        PendingIntent pendingIntent = null;
        IBinder firstBinder = null;
        IBinder secondBinder = null;
        // The defaults above are set before the header is read, so an object with no fields still
        // yields a zzdb built from them.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    intValue = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    firstBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 3:
                    secondBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 4:
                    pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 5:
                    firstString = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    secondString = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Any other id is skipped by its encoded length so the following fields stay
                    // aligned.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field-id order 1 through 6.
        return new zzdb(intValue, firstBinder, secondBinder, pendingIntent, firstString, secondString);
    }

    @Override
    public final zzdb[] newArray(int size) {
        return new zzdb[size];
    }
}
