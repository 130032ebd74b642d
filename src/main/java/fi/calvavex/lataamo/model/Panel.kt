package fi.calvavex.lataamo.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Describes a panel rectangle by its corners (x0, y0) and (x1, y1), plus an id and a number, and
 * derives its center and size from those corners. Parcel reads and writes use the same six-field
 * order.
 */
class Panel() : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Panel> = object : Parcelable.Creator<Panel> {
            override fun createFromParcel(source: Parcel): Panel {
                return Panel(source)
            }

            override fun newArray(size: Int): Array<Panel?> {
                return arrayOfNulls(size)
            }

        }
    }

    var id = 0
    var number = 0
    var x0 = 0f
    var y0 = 0f
    var x1 = 0f
    var y1 = 0f

    protected constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        number = parcel.readInt()
        x0 = parcel.readFloat()
        y0 = parcel.readFloat()
        x1 = parcel.readFloat()
        y1 = parcel.readFloat()
    }

    /**
     * Midpoint of the horizontal span: x0 = 10 and x1 = 30 give 10 + 20 / 2 = 20.
     */
    val centerX: Float
        get() = x0 + (x1 - x0) / 2

    val centerY: Float
        get() = y0 + (y1 - y0) / 2

    /**
     * Negative when x1 is less than x0; height behaves the same way with y0 and y1.
     */
    val width: Float
        get() = x1 - x0

    val height: Float
        get() = y1 - y0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(number)
        dest.writeFloat(x0)
        dest.writeFloat(y0)
        dest.writeFloat(x1)
        dest.writeFloat(y1)
    }

    override fun describeContents(): Int {
        return 0
    }
}
