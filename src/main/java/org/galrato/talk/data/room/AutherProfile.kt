/*
 * An author profile is stored in its own table with id as the primary key, and is also passed
 * between Android components as a Parcelable. The secondary constructor and writeToParcel must
 * handle the fourteen fields in the same order and with the same types, because a Parcel holds no
 * field names. CREATOR is what the platform calls to rebuild an instance.
 */
package org.galrato.talk.data.room

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An author's public profile. Article and ArticleComment embed it with a column prefix.
 */
@Entity(tableName = RoomContract.TABLE_AUTHER_PROFILE)
data class AutherProfile(
    var lang: String,
    var donates: Int,
    var name: String?,
    var uv: Int,
    var email: String,
    var alpha_value: Int,
    var vc: Int,
    var regist_date: Int,
    var follower_count: Int,
    var balance: Double,
    @PrimaryKey var id: Long,
    var icon: String,
    var hp: Int,
    var id_num: Int
) : Parcelable {
    /**
     * lang, email and icon are asserted non-null with !!, so a parcel carrying null in any of them
     * throws. Only name may come back null.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readInt(),
        source.readString(),
        source.readInt(),
        source.readString()!!,
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readDouble(),
        source.readLong(),
        source.readString()!!,
        source.readInt(),
        source.readInt()
    )

    // The name when there is one, otherwise the public id number.
    fun showNick(): String = if (name.isNullOrEmpty()) id_num.toString() else name!!

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(lang)
        writeInt(donates)
        writeString(name)
        writeInt(uv)
        writeString(email)
        writeInt(alpha_value)
        writeInt(vc)
        writeInt(regist_date)
        writeInt(follower_count)
        writeDouble(balance)
        writeLong(id)
        writeString(icon)
        writeInt(hp)
        writeInt(id_num)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AutherProfile> = object : Parcelable.Creator<AutherProfile> {
            override fun createFromParcel(source: Parcel): AutherProfile = AutherProfile(source)
            override fun newArray(size: Int): Array<AutherProfile?> = arrayOfNulls(size)
        }
    }
}
