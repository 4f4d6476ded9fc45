/*
 * Room entity for a tag that is also Parcelable, so it can travel in Android bundles and intents.
 * The parcel constructor reads fields in the exact order writeToParcel writes them: id, code,
 * name, then is_free encoded as an int.
 */
package org.galrato.talk.data.room

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = RoomContract.TABLE_TAG)
data class Tag (
    @PrimaryKey var id: Long,
    var code: String,
    var name: String,
    var is_free : Boolean
) : Parcelable {
    /**
     * Any int other than 1 reads back as false. Changing this order without changing writeToParcel
     * would shift the fields.
     */
    constructor(source: Parcel) : this(
        source.readLong(),
        source.readString(),
        source.readString(),
        1 == source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(code)
        writeString(name)
        writeInt((if (is_free) 1 else 0))
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tag> = object : Parcelable.Creator<Tag> {
            override fun createFromParcel(source: Parcel): Tag = Tag(source)
            override fun newArray(size: Int): Array<Tag?> = arrayOfNulls(size)
        }
    }
}
