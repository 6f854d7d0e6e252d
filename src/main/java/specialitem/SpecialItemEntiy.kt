/*
 * Holds one special item, such as a book entry with gift details, as both a Room table row and a
 * Gson-mapped object whose JSON keys come from @SerializedName. The snake_case constructor
 * properties hold the data, and the camelCase getters simply forward to them. equals, hashCode and
 * toString are written out by hand over all thirteen properties, which matches the members a data
 * class would generate.
 */
package specialitem

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Because primaryKeyid is a nullable Int with autoGenerate, Room treats null as unset on insert
 * and assigns the next row id.
 */
@Entity(tableName = "specialItementiy")
data class SpecialItemEntiy(
    @PrimaryKey(autoGenerate = true)
    @SerializedName("Primaryid")
    val primaryKeyid: Int?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("book_name")
    val book_name: String,
    @SerializedName("book_id")
    val book_id: String,
    @SerializedName("countDown")
    val countDown: Int?,
    @SerializedName("subject_id")
    val subject_id: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("pic_url")
    val pic_url: String?,
    @SerializedName("clickable")
    var clickable: Int,
    @SerializedName("gift_type")
    val gift_type: Int,
    @SerializedName("gift_amount")
    val gift_amount: Float,
    @SerializedName("tag")
    val tag: String?,
    @SerializedName("book_type")
    val book_type: Int
) {
    // The names the list adapter reads.
    val bookName get() = book_name
    /**
     * Each getter returns its snake_case property directly and stores nothing of its own.
     */
    val bookId get() = book_id
    val bookType get() = book_type
    val giftType get() = gift_type
    val giftAmount get() = gift_amount
    val picUrl get() = pic_url

    /**
     * Two items are equal only when all thirteen properties match, including the Room-assigned
     * primaryKeyid.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is SpecialItemEntiy) return false

        if (primaryKeyid != o.primaryKeyid) return false
        if (id != o.id) return false
        if (book_name != o.book_name) return false
        if (book_id != o.book_id) return false
        if (countDown != o.countDown) return false
        if (subject_id != o.subject_id) return false
        if (content != o.content) return false
        if (pic_url != o.pic_url) return false
        // clickable is a var, so changing it changes both equality and hashCode. Do not change it
        // while the item is a HashMap key or HashSet element.
        if (clickable != o.clickable) return false
        if (gift_type != o.gift_type) return false
        if (gift_amount != o.gift_amount) return false
        if (tag != o.tag) return false
        return book_type == o.book_type
    }

    /**
     * Combines the same thirteen properties with the usual multiply-by-31 scheme, so equal items
     * get equal hashes. Each null property contributes 0.
     */
    override fun hashCode(): Int {
        var result = primaryKeyid?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + book_name.hashCode()
        result = 31 * result + book_id.hashCode()
        result = 31 * result + (countDown?.hashCode() ?: 0)
        result = 31 * result + subject_id.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + (pic_url?.hashCode() ?: 0)
        result = 31 * result + clickable.hashCode()
        result = 31 * result + gift_type.hashCode()
        result = 31 * result + gift_amount.hashCode()
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + book_type.hashCode()
        return result
    }

    override fun toString(): String {
        return "SpecialItemEntiy(primaryKeyid=$primaryKeyid, id=$id, book_name=$book_name, book_id=$book_id, countDown=$countDown, subject_id=$subject_id, content=$content, pic_url=$pic_url, clickable=$clickable, gift_type=$gift_type, gift_amount=$gift_amount, tag=$tag, book_type=$book_type)"
    }
}
