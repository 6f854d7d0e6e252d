/*
 * Describes one backed-up local book file and builds the path where it is recreated in the local
 * book directory.
 */
package app.download3;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

public class LocalBackupFile {
    public String bookName;
    public String fileBaseName; //用来创建本地书籍文件的文件名
    public int startOffset;
    public int endOffset;
    public String sourcePath;
    public int fileSize;
    public String checksum;
    public int version;

    /**
     * All three names must be non-empty and fileSize above 0; offsets, checksum and version are
     * not checked.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(fileBaseName) &&
                !TextUtils.isEmpty(bookName) &&
                !TextUtils.isEmpty(sourcePath) &&
                fileSize > 0;
    }

    public String getLocalPath(){
        // Keeps the source file's extension and uses a fixed one when the source has none.
        String originExt = FILE.getExt(sourcePath);
        originExt = TextUtils.isEmpty(originExt) ? ".ebk3" : originExt ;
        return PATH.getLocalBookDir() + fileBaseName + "." + originExt;
    }
}
