/*
 * Holds one category and writes it to a Parcel field by field; CREATOR reads the fields back in
 * the same order.
 */
package app.image

import android.os.Parcel
import android.os.Parcelable

/**
 * One row of the Category table; it travels to CategoryActivity as an Intent extra.
 */
data class CategoryItem(
    val id: String,
    val key: Int,
    val thumbnail: String?,
    val title: String?,
    val description: String?,
    val version: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(key)
        dest.writeString(thumbnail)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeInt(version)
    }

    companion object CREATOR : Parcelable.Creator<CategoryItem> {
        /**
         * Reads must follow writeToParcel's order exactly: id, key, three strings, version. A null
         * id read back becomes an empty string because id is non-null.
         */
        override fun createFromParcel(source: Parcel): CategoryItem = CategoryItem(
            source.readString() ?: "", source.readInt(), source.readString(),
            source.readString(), source.readString(), source.readInt()
        )

        override fun newArray(size: Int): Array<CategoryItem?> = arrayOfNulls(size)
    }
}
