/*
 * Builds a book's storage path from the books directory, the title and an extension picked by file
 * type; the int overload turns its type into text and reuses the string version.
 */
package app.util2;

import com.torbedor.iReader.app.PATH;

public class BookFilePath {
    /**
     * 按文件类型拼接书籍存储路径，类型 "0" 为 ebk3，其余为 epub
     */
    public static String buildBookPath(String fileType, String title) {
        StringBuilder builder = new StringBuilder();
        builder.append(PATH.booksDir());
        builder.append(title);
        // A null type or any type other than "0" falls to ".epub".
        if ("0".equalsIgnoreCase(fileType)) {
            builder.append(".ebk3");
        } else {
            builder.append(".epub");
        }
        return builder.toString();
    }

    public static String buildBookPath(int fileType, String title) {
        return BookFilePath.buildBookPath(fileType + "", title);
    }
}
