/*
 * Describes one stored book file, filled from a java.io.File by setFile and serializable so it can
 * be persisted. setFile derives the name, the type code (via FileItem.getTypeByExtension) and
 * pinyinName from the absolute path. The type code drives the is* checks and getTypeId, which
 * translates it into a second numbering. Only type, path, lastModified, size and pinyinName are
 * non-transient instance fields, so only those survive serialization.
 */
package app.storage;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.tools.FILE;

import app.book.FileItem;

import java.io.File;
import java.io.Serializable;

/**
 * 存储文件节点
 *
 */
public final class FileEntry implements Serializable {

    public static final long serialVersionUID = 6684529284334181044L;

    /**
     * Type codes held in type; getTypeId maps them to a different set of ids, so the two
     * numberings must not be mixed.
     */
    public static transient final int TYPE_UNKNOWN = 0;
    public static transient final int TYPE_FOLDER = 1;
    public static transient final int TYPE_CHM = 2;
    public static transient final int TYPE_TEXT = 3;
    public static transient final int TYPE_PDB = 4;
    public static transient final int TYPE_UMD = 5;
    public static transient final int TYPE_HTML = 6;
    public static transient final int TYPE_RTF = 7;
    public static transient final int TYPE_EBK = 8;
    public static transient final int TYPE_ZIP = 9;
    public static transient final int TYPE_EPUB = 10;
    public static transient final int TYPE_PLAIN = 11;
    public static transient final int TYPE_PDF = 12;

    /**
     * Transient, so after deserialization name is null and remark, state and the flags fall back
     * to Java defaults rather than to their initializers.
     */
    public transient String name;

    public transient String remark = "";

    /**
     * 类型
     */
    public int type;

    public transient int position;

    /**
     * 状态，1为外置，0为内置
     */
    public transient int state = 0;

    public transient boolean enabled;

    public transient boolean flagged;

    /**
     * 全文件名称
     */
    public String path = "";

    public long lastModified;

    public long size;
    /**
     * 拼音
     */
    public String pinyinName;

    public FileEntry() {

    }

    public boolean isChm() {
        return TYPE_CHM == type;
    }



    /**
     * 检测类型
     */
    public int getTypeId() {
        // For example, TYPE_CHM (2) yields 3 and TYPE_TEXT (3) yields 4. TYPE_FOLDER, TYPE_HTML,
        // TYPE_RTF, TYPE_ZIP, TYPE_UNKNOWN and any other value fall through to 11.
        if (TYPE_CHM == type) {
            return 3;
        }

        if (TYPE_TEXT == type) {
            return 4;
        }

        if (TYPE_PDB == type) {
            return 1;
        }

        if (TYPE_UMD == type) {
            return 2;
        }

        if (TYPE_EPUB == type) {
            return 5;
        }
        if (TYPE_EBK == type) {
            return 8;
        }
        if (TYPE_EBK == type) {
            return 8;
        }
        if (TYPE_PLAIN == type) {
            return 9;
        }
        if (TYPE_PDF == type) {
            return 12;
        }
        return 11;
    }

    public boolean isPdf() {
        return TYPE_PDF == type;
    }

    public boolean isExternal() {
        return state == 1;
    }

    public boolean isDoc() {
        return TYPE_TEXT == type;
    }

    public String getParentPath() {
        // Keeps the trailing slash: "/sdcard/books/a.txt" gives "/sdcard/books/". A path without
        // "/" gives pos -1 and so an empty string.
        int pos = path.lastIndexOf("/");
        return path.substring(0, pos + 1);
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 根据文件设置数据
     *
     * @param file 文件
     */
    public void setFile(File file) {
        // A null file leaves every field unchanged.
        if (file == null)
            return;
        // Fields are assigned in order, so if a later step throws, the exception is only printed
        // and the earlier fields keep their new values.
        try {
            path = file.getAbsolutePath();
            name = FILE.getName(path);
            String ext = FILE.getExt(name);
            String nameNoPostfix = FILE.getNameNoPostfix(path);

            type = FileItem.getTypeByExtension(ext);

            pinyinName = core.getPinYinStr(nameNoPostfix);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
