/*
 * Plain holder for one bookmark: a page index within the file named by fileIdentity and the time
 * it was added, stored by BookmarkDb as three columns.
 */
package bookmark;

public class Bookmark {
    public int pageIndex;
    public long addedTime;
    public String fileIdentity;

    public int getPageIndex() {
        return pageIndex;
    }

    public String getFileIdentity() {
        return fileIdentity;
    }

    public void setFileIdentity(String fileIdentity) {
        this.fileIdentity = fileIdentity;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public long getAddedTime() {
        return addedTime;
    }

    public void setAddedTime(long addedTime) {
        this.addedTime = addedTime;
    }
}
