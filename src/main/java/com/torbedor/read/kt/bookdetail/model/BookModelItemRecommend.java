package com.torbedor.read.kt.bookdetail.model;

/** A recommended book under the detail page ("trending stories"). */
public class BookModelItemRecommend implements IBookModelItem {
    public String bookId;
    public String bookName;
    public String author;
    public String desc;
    public float score;
    public String coverUrl;
    public String hotCount;

    public BookModelItemRecommend(String bookId, String bookName, String author, String desc, float score,
                                  String coverUrl, String hotCount) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.author = author;
        this.desc = desc;
        this.score = score;
        this.coverUrl = coverUrl;
        this.hotCount = hotCount;
    }

    @Override
    public int getType() {
        return 16;
    }
}
