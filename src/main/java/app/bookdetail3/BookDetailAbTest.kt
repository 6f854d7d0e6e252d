/*
 * Reads and writes two integer thresholds for auto-adding a book to the shelf, kept in the MMKV
 * store with ID "ab_test". Both getters return 0 when the gate is off, the store is null or the
 * key is absent; saveAddToShelfAbValues writes the same two keys the getters read.
 */
package app.bookdetail3

import com.tencent.mmkv.MMKV

class BookDetailAbTest {
    companion object {
        const val TAG = "BOOK_DETAIL"
        /**
         * Hard-wired to true, so both getters always read from storage.
         */
        fun isAbTestEnabled(): Boolean {
            return true
        }

        fun getAddToShelfPageAbValue(): Int {
            return if (isAbTestEnabled()) {
                val mDB = MMKV.mmkvWithID("ab_test")
                mDB?.decodeInt("KEY_AB_TEST_BOOK_ADD_TO_SHELF_PAGE", 0) ?: 0
            } else {
                0
            }
        }

        fun getAddToShelfChapterAbValue(): Int {
            return if (isAbTestEnabled()) {
                val mDB = MMKV.mmkvWithID("ab_test")
                mDB?.decodeInt("KEY_AB_TEST_BOOK_ADD_TO_SHELF_CHAPTER", 0) ?: 0
            } else {
                0
            }
        }

        fun saveAddToShelfAbValues(pageValue: Int, chapterValue: Int) {
            val mDB = MMKV.mmkvWithID("ab_test")
            mDB?.encode("KEY_AB_TEST_BOOK_ADD_TO_SHELF_PAGE", pageValue)
            mDB?.encode("KEY_AB_TEST_BOOK_ADD_TO_SHELF_CHAPTER", chapterValue)
        }

    }
}
