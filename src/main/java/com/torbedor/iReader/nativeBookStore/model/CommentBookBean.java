package com.torbedor.iReader.nativeBookStore.model;

/**
 * A store block of user comments on books.
 */
public class CommentBookBean extends StoreBookMulItemBean {
    public static class CommentBookItemBean extends BaseEntity {
        public String bookId;
        public String bookName;
        public String author;
        public String cover;
        public String userName;
        public String userPortrait;
        public String userComment;
        public float score;

        public String getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getAuthor() {
            return author;
        }

        public String getCover() {
            return cover;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPortrait() {
            return userPortrait;
        }

        public String getUserComment() {
            return userComment;
        }

        public float getScore() {
            return score;
        }
    }
}
