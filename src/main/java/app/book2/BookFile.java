/*
 * Plain record of a book file's fields; getFullPath joins the books directory, fileName, a dot and
 * baseName, so "a" and "txt" give the directory followed by "a.txt".
 */
package app.book2;

import com.torbedor.iReader.app.PATH;

public class BookFile {
    public int groupId;
    public String fileName;
    public String pathValue;
    public String baseName;
    public String extension;
    public int idValue;
    public int typeValue;
    public String dirName;
    public long size;
    public String fullName;
    public int pos;

    public int sortKey;

    public int indexValue;

    public int flag1;

    public int flag2;

    public boolean isLocal;

    public String getFullPath() {
        return PATH.booksDir() + fileName + "." + baseName;
    }
}
