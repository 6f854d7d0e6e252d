package com.torbedor.read.kt.bookdetail.model;

import com.torbedor.read.kt.dalvaro.bean.DelayInfo;
import com.torbedor.read.kt.model.Author;

import java.util.List;

/** The head of the detail page: name, authors, readers, description (folded until expanded), chapters, score. */
public class BookModelItemSummary implements IBookModelItem {
    public String bookName;
    public List<Author> authors;
    public String authorString;
    public String hotCount;
    public String desc;
    public int chapterCount;
    public float score;
    public boolean isComplete;
    public DelayInfo delayInfo;
    public boolean isExpandedDesc;

    public BookModelItemSummary(String bookName, List<Author> authors, String authorString, String hotCount, String desc,
                                int chapterCount, float score, boolean isComplete, DelayInfo delayInfo) {
        this.bookName = bookName;
        this.authors = authors;
        // An empty authorString is the authors' names joined by ", " (as BookDetail.getAuthorString).
        this.authorString = authorString;
        for (int i = 0; authorString.isEmpty() && authors != null && i < authors.size(); i++) {
            this.authorString += (i > 0 ? ", " : "") + authors.get(i).name;
        }
        this.hotCount = hotCount;
        this.desc = desc;
        this.chapterCount = chapterCount;
        this.score = score;
        this.isComplete = isComplete;
        this.delayInfo = delayInfo;
    }

    @Override
    public int getType() {
        return 1;
    }
}
