/*
 * Mutable download settings for one book plus a queue of ClassifyBookBean entries; all three flags
 * start true.
 */
package telnefen;

import java.util.LinkedList;

public class DownloadState {

    public boolean enabled = true;
    public boolean allowMobile = true;
    public boolean allowResume = true;
    public int bookId;
    public String bookName;
    public LinkedList<ClassifyBookBean> items = new LinkedList<>();
}
