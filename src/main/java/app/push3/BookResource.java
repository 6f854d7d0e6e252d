/*
 * Plain record of a pushed book resource. getLocalPath maps it to a file in the books directory,
 * named from bookFileName plus the extension of resourceUrl, with a fixed default extension.
 */
package app.push3;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.File;

public class BookResource {
    public String resourceName;
    public String resourceUrl;
    public int resourceType;
    public int resourceVersion;
    public int resourceId;
    public String bookUrl;
    public String bookFileName;
    public String bookFormat;
    public int bookId;

    public String getLocalPath() {
        String ext = FILE.getExt(resourceUrl);
        if(TextUtils.isEmpty(ext)) {
            ext = ".ebk3";
        }

        // File.getName keeps only the last path segment, so directory parts in bookFileName, such
        // as "dir/title", never reach the books-directory path.
        String fileName = new File(bookFileName + "." + ext).getName();
        return PATH.booksDir() + fileName;
    }
}
