/*
 * Describes one file or directory entry in a book list, along with helpers for its file type.
 * load() fills the public fields from a File: a directory gets its child count, and a file gets
 * its extension, its type from getTypeByExtension, its title without the extension and its byte
 * length. It also stores a pinyin sort key, either passed in or computed through
 * core.getPinYinStr. Static helpers map extensions and type codes to other codes, and toFormatCode
 * turns a type into a separate format numbering. Three comparators sort entries with directories
 * always ahead of files, then by pinyin title, newest modification time or smallest length.
 */
package app.book;

import com.torbedor.iReader.JNI.core;

import java.io.File;
import java.io.Serializable;
import java.util.Comparator;

public final class FileItem implements Serializable {
    public static final long serialVersionUID = -856572194359751574L;

    /**
     * load() sets STATE_LOADING when it starts, and a new item starts at STATE_IDLE; isLoading()
     * also requires the entry to be a file, so directories never report as loading.
     */
    public static final int STATE_LOADING = 0;
    public static final int STATE_IDLE = 1;

    /**
     * Type codes are distinct ints from 1 to 22 held in the type field; getTypeByExtension
     * produces them and toFormatCode converts them into a different numbering.
     */
    public static final int TYPE_UNKNOWN = 1;
    public static final int TYPE_CHM = 2;
    public static final int TYPE_HTML = 3;
    public static final int TYPE_TXT = 4;
    public static final int TYPE_UMD = 5;
    public static final int TYPE_IMAGE = 6;
    public static final int TYPE_PDB = 7;
    public static final int TYPE_EBK2 = 8;
    public static final int TYPE_XML = 9;
    public static final int TYPE_EPUB = 10;
    public static final int TYPE_EBK3 = 11;
    public static final int TYPE_PDF = 12;
    public static final int TYPE_DOC = 13;
    public static final int TYPE_DOCX = 14;
    public static final int TYPE_WPS = 15;
    public static final int TYPE_XLS = 16;
    public static final int TYPE_XLSX = 17;
    public static final int TYPE_ET = 18;
    public static final int TYPE_PPT = 19;
    public static final int TYPE_PPTX = 20;
    public static final int TYPE_DPS = 21;
    public static final int TYPE_MOBI = 22;

    /**
     * PinyinComparator uses this sort key, and an entry whose key is null sorts after every entry
     * that has one.
     */
    public String pinyinTitle;// 为文件或目录取得的拼音

    /**
     * For files, this holds the text after the last dot of the name, or the whole name when there
     * is no dot; load() does not set it for directories.
     */
    public String fileName;
    public String title;
    /**
     * For directories this is the number of children; for files it is the length in bytes read
     * during load().
     */
    public long size;
    public int type;
    public File file;
    public int state = STATE_IDLE;
    public boolean directory = false;
    public String tag;
    public boolean pinned;
    public boolean initialized;
    public boolean locked;

    public FileItem() {
    }

    /**
     * The pinyin key is computed here because null is passed to load(), and initialized is cleared
     * after loading.
     */
    public FileItem(File f) {
        load(f, null);
        initialized = false;
    }

    public boolean isTxt() {
        return (type == TYPE_TXT);
    }

    public boolean isUmd() {
        return (type == TYPE_UMD);
    }

    public boolean isChm() {
        return (type == TYPE_CHM);
    }

    public final boolean isEpub() {
        return type == TYPE_EPUB;
    }

    public String getAbsolutePath() {
        if (file == null) {
            return "";
        }
        return file.getAbsolutePath();
    }

    /**
     * Fields are filled in order, so if a step throws, the fields set before it keep their new
     * values. When the file is a directory, type and fileName keep whatever they held before, and
     * size also stays unchanged if listFiles() returns null.
     */
    public void load(File f, String pinyinTitle) {
        try {
            this.state = STATE_LOADING;
            file = f;
            if (file.isDirectory()) {
                directory = true;
                File[] childFiles = file.listFiles();
                if (childFiles != null) {
                    size = childFiles.length;
                }
                title = file.getName();
            } else {
                directory = false;
                String name = file.getName();
                // For "novel.part1.TXT" the last dot gives "TXT", which getTypeByExtension
                // lowercases to TYPE_TXT; "README" has no dot, so the whole name is used and
                // becomes TYPE_UNKNOWN.
                int indexOfDot = name.lastIndexOf('.');
                if (-1 != indexOfDot) {
                    name = name.substring(indexOfDot + 1);
                }
                type = getTypeByExtension(name);
                fileName = name;
                title = file.getName();
                // The title drops everything from the last dot onward: "novel.part1.TXT" becomes
                // "novel.part1", and ".hidden" becomes an empty title.
                int indexOfTitleDot = title.lastIndexOf(".");
                if (indexOfTitleDot >= 0) {
                    title = title.substring(0, indexOfTitleDot);
                }
                size = file.length();
            }
            // Passing a precomputed key skips the conversion through core.getPinYinStr, which
            // would otherwise run on the title for every load.
            if (pinyinTitle == null) {
                this.pinyinTitle = core.getPinYinStr(title);
            } else {
                this.pinyinTitle = pinyinTitle;// 直接拼音方式
            }
        } catch (Exception e) {
            // Any exception, including a null File failing at isDirectory(), is only printed, so
            // the caller gets no signal that loading stopped partway.
            e.printStackTrace();
        }
    }

    // 根据路径返回格式码
    public static int detectTypeFromPath(String path) {
        // The name's suffix after the last dot, or the whole name when there is no dot, is
        // lowercased and checked against this method's own table, which is separate from
        // getTypeByExtension. Any suffix not in the table returns TYPE_EBK3.
        File file = new File(path);

        String fileName = file.getName();
        String fileExt = null;
        int indexOfDot = fileName.lastIndexOf('.');

        if (-1 != indexOfDot) {
            fileExt = fileName.substring(indexOfDot + 1);
        } else {
            fileExt = fileName;
        }
        fileExt = fileExt.toLowerCase();

        if (fileExt.equalsIgnoreCase("htm") || fileExt.equalsIgnoreCase("html")) {// html
            return TYPE_TXT;
        } else if (fileExt.equalsIgnoreCase("chm")) {
            return TYPE_HTML;
        } else if (fileExt.equalsIgnoreCase("txt") || fileExt.equalsIgnoreCase("text")) {
            return TYPE_UNKNOWN;
        } else if (fileExt.equalsIgnoreCase("epub")) {
            return TYPE_UMD;
        } else if (fileExt.equalsIgnoreCase("ebk2")) {
            return TYPE_EBK2;
        } else if (fileExt.equalsIgnoreCase("pdf")) {
            return TYPE_PDF;
        } else if (fileExt.equals("doc")) {
            return TYPE_DOCX;
        } else if (fileExt.equals("docx")) {
            return TYPE_WPS;
        } else if (fileExt.equals("wps")) {
            return TYPE_XLS;
        } else if (fileExt.equals("xls")) {
            return TYPE_XLSX;
        } else if (fileExt.equals("xlsx")) {
            return TYPE_ET;
        } else if (fileExt.equals("et")) {
            return TYPE_PPT;
        } else if (fileExt.equals("ppt")) {
            return TYPE_PPTX;
        } else if (fileExt.equals("pptx")) {
            return TYPE_DPS;
        } else if (fileExt.equals("dps")) {
            return TYPE_MOBI;
        } else if (fileExt.equals("mobi")) {
            return 25;
        } else if (fileExt.equalsIgnoreCase("ebk3")) {
            String fileLowerCase = file.getName().toLowerCase();
            int idxOo = fileLowerCase.indexOf("oo");
            if (idxOo >= 0) {
                return TYPE_EPUB;
            }
            int idxFf = fileLowerCase.indexOf("ff");
            if (idxFf >= 0) {
            }
            return TYPE_XML;
        } else {
            return TYPE_EBK3;
        }
    }

    /**
     * The type stored by load() is run through toFormatCode, so an item that was never loaded
     * reports code 11, the default for type 0.
     */
    public int getFormatCode() {
        return toFormatCode(type);
    }

    public static int getTypeByExtension(String postfix) {
        // Lowercasing makes matching case-insensitive ("PDF" gives TYPE_PDF). A null suffix throws
        // here.
        String suffix = postfix.toLowerCase();
        int type;
        if (suffix.equals("txt") || suffix.equals("text")) {
            type = TYPE_TXT;
        } else if (suffix.equals("ebk3")) {
            type = TYPE_EBK3;
        } else if (suffix.equals("epub")) {// epub
            type = TYPE_EPUB;
        } else if (suffix.equals("umd")) {
            type = TYPE_UMD;
        } else if (suffix.equals("pdf")) {
            type = TYPE_PDF;
        } else if (suffix.equals("doc")) {
            type = TYPE_DOC;// Office
        } else if (suffix.equals("docx")) {
            type = TYPE_DOCX;
        } else if (suffix.equals("wps")) {
            type = TYPE_WPS;
        } else if (suffix.equals("xls")) {
            type = TYPE_XLS;
        } else if (suffix.equals("xlsx")) {
            type = TYPE_XLSX;
        } else if (suffix.equals("et")) {
            type = TYPE_ET;
        } else if (suffix.equals("ppt")) {
            type = TYPE_PPT;
        } else if (suffix.equals("pptx")) {
            type = TYPE_PPTX;
        } else if (suffix.equals("dps")) {
            type = TYPE_DPS;
        } else if (suffix.equals("mobi")) {
            type = TYPE_MOBI;
        } else if (suffix.equals("jpg") || suffix.equals("png") || suffix.equals("gif") || suffix.equals("bmp") || suffix.equals("jpeg")) {
            type = TYPE_IMAGE;// 图像
        } else if (suffix.equals("htm") || suffix.equals("html")) {
            type = TYPE_HTML;// html
        } else if (suffix.equals("chm")) {
            type = TYPE_CHM;
        } else if (suffix.equals("pdb") || suffix.equals("prc")) {
            type = TYPE_PDB;// pdb
        } else if (suffix.equals("xml") || suffix.equals("xhtml")) {
            type = TYPE_XML;
        } else if (suffix.equals("ebk2")) {
            type = TYPE_EBK2;
        } else {
            // Any suffix not listed, including an empty one, falls back to TYPE_UNKNOWN.
            type = TYPE_UNKNOWN;
        }
        return type;
    }

    public boolean isOffice() {
        // Office here means the nine types from TYPE_DOC through TYPE_DPS; TYPE_MOBI is not
        // included.
        return type == TYPE_DOC || type == TYPE_DOCX || type == TYPE_WPS || type == TYPE_XLS || type == TYPE_XLSX
                || type == TYPE_ET || type == TYPE_PPT || type == TYPE_PPTX || type == TYPE_DPS;
    }

    public boolean isPdf() {
        return isPdfType(type);
    }

    public boolean isHtml() {
        return type == TYPE_HTML;
    }

    public boolean isFile() {
        return !directory;
    }

    public boolean isDirectory() {
        return directory;
    }

    public boolean isLoading() {
        return (state == STATE_LOADING && isFile());
    }

    public boolean isIdle() {
        return (state == STATE_IDLE);
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getParentPath() {
        String path = getAbsolutePath();
        // The result keeps the trailing slash: "/sdcard/books/a.txt" gives "/sdcard/books/". A
        // path without a slash gives an empty string, since lastIndexOf returns -1 and the
        // substring ends at 0.
        return path.substring(0, path.lastIndexOf("/") + 1);
    }

    /**
     * Orders entries with directories first and then by pinyin key in ascending order; two
     * directories or two files are compared by key alone.
     */
    public static class PinyinComparator implements Comparator<FileItem> {

        @Override
        public int compare(FileItem arg0, FileItem arg1) {
            if (arg0.isDirectory() && !arg1.isDirectory()) {// 总是目录优先
                return -1;
            } else if (arg1.isDirectory() && !arg0.isDirectory()) {
                return 1;
            }
            if (arg0.pinyinTitle != null && arg1.pinyinTitle != null) {
                // String.compareTo compares UTF-16 code units, so uppercase letters sort before
                // lowercase ones.
                return arg0.pinyinTitle.compareTo(arg1.pinyinTitle);
            }
            // Reaching this point means at least one key is null, so reference equality here is
            // true only when both are null.
            if (arg0.pinyinTitle == arg1.pinyinTitle) {
                return 0;
            }
            return arg0.pinyinTitle == null ? 1 : -1;
        }

    }

    /**
     * Orders entries with directories first and then by modification time, newest first; the time
     * is read from the file system on every comparison, not cached.
     */
    public static class ModifiedTimeComparator implements Comparator<FileItem> {
        @Override
        public int compare(FileItem arg0, FileItem arg1) {
            // Both items must have a non-null file, or this throws before the directory check
            // runs.
            long arg0LastModified = arg0.file.lastModified();
            long arg1LastModified = arg1.file.lastModified();
            if (arg0.isDirectory() && !arg1.isDirectory()) {// 总是目录优先
                return -1;
            } else if (arg1.isDirectory() && !arg0.isDirectory()) {
                return 1;
            } else if (arg0LastModified < arg1LastModified) {
                return 1;
            } else if (arg0LastModified > arg1LastModified) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Orders entries with directories first and then by current file length, smallest first; it
     * uses File.length() rather than the size field, so two directories are not ordered by child
     * count.
     */
    public static class SizeComparator implements Comparator<FileItem> {
        @Override
        public int compare(FileItem arg0, FileItem arg1) {
            long arg0Size = arg0.file.length();
            long arg1Size = arg1.file.length();

            if (arg0.isDirectory() && !arg1.isDirectory()) {// 总是目录优先
                return -1;
            } else if (arg1.isDirectory() && !arg0.isDirectory()) {
                return 1;
            } else if (arg0Size > arg1Size) {
                return 1;
            } else if (arg0Size < arg1Size) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    public static boolean isHtmlType(int type) {
        return type == TYPE_TXT;
    }

    public static boolean isChmType(int type) {
        return type == TYPE_HTML;
    }

    public static boolean isOfficeType(int type) {
        if (type == TYPE_DOCX || type == TYPE_WPS || type == TYPE_XLS || type == TYPE_XLSX || type == TYPE_ET ||
                type == TYPE_PPT || type == TYPE_MOBI || type == TYPE_DPS || type == TYPE_PPTX) {
            return true;
        }
        return false;
    }

    /**
     * Matching is exact and case-sensitive, so callers must pass a lowercase extension: "DOC"
     * returns false.
     */
    public static boolean isOfficeExtension(String ext) {
        return ext.equals("doc") || ext.equals("docx") || ext.equals("wps")
                || ext.equals("wpt") || ext.equals("dot") || ext.equals("dotx")
                || ext.equals("xls") || ext.equals("xlsx") || ext.equals("xltx")
                || ext.equals("xlt") || ext.equals("et") || ext.equals("ett")
                || ext.equals("csv") || ext.equals("xlsm") || ext.equals("xlsb")
                || ext.equals("ppt") || ext.equals("pptx") || ext.equals("potx")
                || ext.equals("pot") || ext.equals("ppsx") || ext.equals("pps")
                || ext.equals("dps") || ext.equals("dpt");
    }

    public static boolean isPdfType(int type) {
        return type == TYPE_PDF;
    }

    public final boolean isImage() {
        return (type == TYPE_IMAGE);
    }

    // 文件类型转为格式码
    public static int toFormatCode(int type) {
        // Types without a case, such as TYPE_UNKNOWN, TYPE_IMAGE, TYPE_PDB and TYPE_XML, keep the
        // default code 11; for example, TYPE_MOBI (22) maps to 25.
        int formatType = 11;
        switch (type) {
            case TYPE_CHM:
                formatType = 3;
                break;
            case TYPE_TXT:
                formatType = 1;
                break;
            case TYPE_EBK2:
                formatType = 8;
                break;
            case TYPE_EPUB:
                formatType = 5;
                break;
            case TYPE_UMD:
                formatType = 2;
                break;
            case TYPE_HTML:
                formatType = 4;
                break;
            case TYPE_EBK3:
                formatType = 9;
                break;
            case TYPE_DOC:
                formatType = 14;
                break;
            case TYPE_DOCX:
                formatType = 15;
                break;
            case TYPE_WPS:
                formatType = 16;
                break;
            case TYPE_XLS:
                formatType = 17;
                break;
            case TYPE_XLSX:
                formatType = 18;
                break;
            case TYPE_ET:
                formatType = 19;
                break;
            case TYPE_PPT:
                formatType = 20;
                break;
            case TYPE_PPTX:
                formatType = 21;
                break;
            case TYPE_DPS:
                formatType = 22;
                break;
            case TYPE_MOBI:
                formatType = 25;
                break;
            case TYPE_PDF:
                formatType = 12;
                break;
        }
        return formatType;
    }
}
