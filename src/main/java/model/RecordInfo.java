/*
 * Reading record of a book's name, path, last read time, favorite flag and cover.
 */
package model;

public class RecordInfo extends BaseBean {
    public String bookName = "";
    public String bookPath = "";
    public long lastReadTime = 0L;
    public boolean isFavorite = false;
    public String cover = "";
}
