package special.model

import specialitem.SpecialItemEntiy

/** A row of a subject's paged book list: a book, or the footer shown once no page is left. */
sealed class SpecialItem {

    data class BookItem2(val entity: SpecialItemEntiy) : SpecialItem()

    class FooterItem : SpecialItem() {
        // Any two footers are the same row.
        override fun equals(other: Any?) = other is FooterItem

        override fun hashCode() = 0
    }
}
