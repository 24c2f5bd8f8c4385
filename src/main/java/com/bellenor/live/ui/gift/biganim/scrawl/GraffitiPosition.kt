/*
 * Holds one graffiti point: where to draw it (x, y), which gift's image to draw there, and a
 * mutable count, and lets it travel in a Parcel.
 */
package com.bellenor.live.ui.gift.biganim.scrawl

import android.os.Parcel
import android.os.Parcelable

import com.seldarel.event.HnGiftEvent

data class GraffitiPosition(
    val x: Float,
    val y: Float,
    val gift: HnGiftEvent?,
    var count: Int
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them: x, y, gift, count; changing one
     * side requires changing the other.
     */
    constructor(source: Parcel) : this(
        source.readFloat(),
        source.readFloat(),
        source.readParcelable<HnGiftEvent>(HnGiftEvent::class.java.classLoader),
        source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeFloat(x)
        writeFloat(y)
        writeParcelable(gift, 0)
        writeInt(count)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GraffitiPosition> = object : Parcelable.Creator<GraffitiPosition> {
            override fun createFromParcel(source: Parcel): GraffitiPosition = GraffitiPosition(source)
            override fun newArray(size: Int): Array<GraffitiPosition?> = arrayOfNulls(size)
        }
    }
}
