/*
 * Mutable holder for one book entry's string fields plus a locked flag.
 */
package app.update;

/**
 * 功能: 更新的书籍信息
 */
public class BookInfo2 {

    public String vid, bid, dt, name, pic,displayName;
    public boolean locked;
}
