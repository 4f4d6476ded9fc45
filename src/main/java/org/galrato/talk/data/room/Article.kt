/*
 * Holds one article both as a Room row in the "article" table and as a Parcelable that Android can
 * pass in Bundles and Intents. The author profile is flattened into columns with the
 * "article_auther_" prefix and parcelled as a nested Parcelable. The contents string is JSON that
 * articleSubtitlesContent parses with Gson and then fills in each subtitle's end time. The Parcel
 * constructor and writeToParcel must keep the same field order, and CREATOR ties the two together.
 */
package org.galrato.talk.data.room

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson

@Entity(tableName = "article")
data class Article(var author: String,
                   var weight: Int,
                   var view_count:Int,
                   var on_publish:Int,
                   var price: Double,
                   var is_original: Int,
                   var finished: Int,
                   var tag: Long,
                   var www_url: String,
                   var ranking_value: Int,
                   var free_percent:Int,
                   @PrimaryKey var id: Long,
                   var contents: String,
                   var lang: String,
                   var doc_type: String,
                   var title: String,
                   @Embedded(prefix = "article_auther_")var auther_profile: AutherProfile,
                   var create_time: Double,
                   var author_id: Long,
                   var thumbnail: String,
                   var resource_type: String,

                   var editorschoice:Int,
                   var syncTs:Long=0L
): Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. A mismatch would shift every
     * later value into the wrong field. Each !! throws if a string or the profile was written as
     * null.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readDouble(),
        source.readInt(),
        source.readInt(),
        source.readLong(),
        source.readString()!!,
        source.readInt(),
        source.readInt(),
        source.readLong(),
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readParcelable<AutherProfile>(AutherProfile::class.java.classLoader)!!,
        source.readDouble(),
        source.readLong(),
        source.readString()!!,
        source.readString()!!,
        source.readInt(),
        source.readLong()
    )

    // Each subtitle ends where the next one starts; the last one runs until a far-off end
    fun articleSubtitlesContent():ArticleSubtitlesContent?{
        // Gson fills the fields of ArticleSubtitlesContent from the JSON held in contents.
        val ret :ArticleSubtitlesContent?=Gson().fromJson(contents, ArticleSubtitlesContent::class.java)

        if(ret!=null){
            // For example, durations 0.0, 3.5 and 7.2 give end times 3.5, 7.2 and 999999.0.
            for(i in 0 until ret.subtitles.size){
                val subTitle=ret.subtitles[i]
                if(i<(ret.subtitles.size-1)){
                    subTitle.end=ret.subtitles[i+1].duration
                }else{
                    subTitle.end=999999.0
                }
            }
        }
        return ret
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(author)
        writeInt(weight)
        writeInt(view_count)
        writeInt(on_publish)
        writeDouble(price)
        writeInt(is_original)
        writeInt(finished)
        writeLong(tag)
        writeString(www_url)
        writeInt(ranking_value)
        writeInt(free_percent)
        writeLong(id)
        writeString(contents)
        writeString(lang)
        writeString(doc_type)
        writeString(title)
        // Writes the profile as a nested Parcelable, which the constructor reads back using
        // AutherProfile's class loader.
        writeParcelable(auther_profile, 0)
        writeDouble(create_time)
        writeLong(author_id)
        writeString(thumbnail)
        writeString(resource_type)
        writeInt(editorschoice)
        writeLong(syncTs)
        // The with block must yield Unit so that writeToParcel matches the Unit return type of the
        // overridden method.
        Unit
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Article> = object : Parcelable.Creator<Article> {
            override fun createFromParcel(source: Parcel): Article = Article(source)
            override fun newArray(size: Int): Array<Article?> = arrayOfNulls(size)
        }
    }
}
