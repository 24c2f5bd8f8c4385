package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.location.zzdh;

import f7.ParcelUtils;

public final class ParcelableLocationCreator implements Parcelable.Creator<zzdh> {
    @Override
    public final zzdh createFromParcel(Parcel parcel) {
        int firstInt = 0;
        String text = null;
        short shortValue = 0;
        double firstDouble = 0.0d;
        double secondDouble = 0.0d;
        float floatValue = 0.0f;
        long longValue = 0;
        int thirdInt = -1;
        int end = ParcelUtils.validateObjectHeader(parcel);
        int secondInt = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelUtils.readHeader(parcel);
            switch (ParcelUtils.getFieldId(header)) {
                case 1:
                    text = ParcelUtils.createString(parcel, header);
                    break;
                case 2:
                    longValue = ParcelUtils.readLong(parcel, header);
                    break;
                case 3:
                    shortValue = ParcelUtils.readShort(parcel, header);
                    break;
                case 4:
                    firstDouble = ParcelUtils.readDouble(parcel, header);
                    break;
                case 5:
                    secondDouble = ParcelUtils.readDouble(parcel, header);
                    break;
                case 6:
                    floatValue = ParcelUtils.readFloat(parcel, header);
                    break;
                case 7:
                    firstInt = ParcelUtils.readInt(parcel, header);
                    break;
                case 8:
                    secondInt = ParcelUtils.readInt(parcel, header);
                    break;
                case 9:
                    thirdInt = ParcelUtils.readInt(parcel, header);
                    break;
                default:
                    ParcelUtils.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelUtils.ensureAtEnd(parcel, end);
        return new zzdh(text, firstInt, shortValue, firstDouble, secondDouble, floatValue, longValue, secondInt,
                thirdInt);
    }

    @Override
    public final zzdh[] newArray(int size) {
        return new zzdh[size];
    }
}
