/*
 * Serializable state of one cartoon chapter download: book and chapter metadata, a status code,
 * and a list of pages. Access to that list goes through synchronized blocks on the list itself.
 * addPage drops a second page with the same index, and getPage reads by list position. Each page
 * keeps byte progress for its file and, for tall images, a slice range of the original image.
 */
package cartoon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CartoonTask implements Serializable {
    /**
     * Fixed so serialized tasks stay readable while fields are kept compatible.
     */
    public static final long serialVersionUID = -1568895612435265052L;

    public String title;
    public String dirPath;
    public String coverUrl;
    public String author;
    public int size;
    public int downloadedSize;
    /**
     * Value 2 means finished; isDone and markDone are the only shown code that reads or writes it.
     */
    public int status;
    // Set by CartoonUtil.parseCartoonHeader from the online chapter header.
    public String bookName;
    public String chapterName;
    public String epubUrl;
    public int readType;
    public boolean hasSplitPages;

    public List<CartoonPage> pages = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so callers that iterate it must lock on it themselves.
     */
    public List<CartoonPage> getPages() {
        synchronized (this.pages) {
            return this.pages;
        }
    }

    public int getPageCount() {
        synchronized (this.pages) {
            return this.pages.size();
        }
    }

    public boolean isDone() {
        return this.status == 2;
    }

    public void markSplitPages() {
        this.hasSplitPages = true;
    }

    public void markDone() {
        this.status = 2;
    }

    /**
     * Scans linearly for an equal index under the lock, so duplicates are ignored. For example,
     * adding index 3 twice keeps only the first page.
     */
    public void addPage(CartoonPage page) {
        synchronized (this.pages) {
            int size = this.pages.size();
            for (int i = 0; i < size; i++) {
                CartoonPage existing = this.pages.get(i);
                if (existing.index == page.index) {
                    return;
                }
            }
            this.pages.add(page);
        }
    }

    /**
     * The argument is a list position, not the page's index field. Out-of-range values, negative
     * or too large, return null instead of throwing.
     */
    public CartoonPage getPage(int index) {
        synchronized (this.pages) {
            if (index >= this.pages.size() || index < 0) {
                return null;
            }
            return this.pages.get(index);
        }
    }

    public static class CartoonPage implements Serializable {
        public int index;
        public String url;
        public String localPath;
        public int fileLength;
        public int downloadedBytes;
        public int startOffset;
        public int endOffset;
        public int pageStatus;
        public int retryCount;

        /**
         * Set by the constructor; the separate task field is not set here.
         */
        public CartoonTask owner;
        // A page of the online header: its image type and size; a tall page is cut into slices
        // (top..bottom of the image at originalIndex).
        public String type;
        public int width;
        public int height;
        public int size;
        public CartoonTask task;
        public int originalIndex;
        public int top;
        public int bottom;

        public CartoonPage(CartoonTask task) {
            this.owner = task;
        }

        /**
         * True when the image is taller than 1000, e.g. height 2400 needs splitting and height
         * 1000 does not.
         */
        public boolean needsSplit() {
            return this.height > 1000;
        }

        public boolean isLarge() {
            return this.fileLength >= 2000;
        }

        public int getChunkSize() {
            return 1000;
        }
    }
}
