/*
 * Extracts a display name from a font file: a TrueType collection is walked font by font, a plain
 * font is read from offset 0, and .otf paths are named from the file name without being opened.
 * readFontName tries the collection header first and falls back to the single-font path when the
 * tag check fails. readNameTable scans the table records for maxp and name, stores a maxp field in
 * format, and picks a nameId 1 string. The header and record objects are fields that every read
 * overwrites, so one instance parses one file at a time.
 */
package font;

import android.text.TextUtils;

import com.torbedor.iReader.read.Font.FontException;
import com.torbedor.iReader.tools.FILE;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class FontNameParser {

    /**
     * Marks format as unset, meaning no maxp table was read during the latest readFontName call.
     */
    public static final int NONE_ID = -1;

    public static int COPYRIGHT_ID = 0;
    public static int FAMILY_ID = 1; //名字族
    public static int SUBFAMILY_ID = 2;//名字的子族
    public static int UNIQUE_ID = 3;
    public static int FULL_NAME_ID = 4;
    public static int VERSION_ID = 5;
    public static int POSTSCRIPT_ID = 6;
    public static int TRADEMARK_ID = 7;
    public static int MANUFACTURER_ID = 8;
    public static int DESIGNER_ID = 9;
    public static int DESCRIPTION_ID = 10;
    public static int VENDOR_URL_ID = 11;
    public static int DESIGNER_URL_ID = 12;
    public static int LICENSE_ID = 13;

    public FontNameParser() {}

    public int format = NONE_ID;

    public RandomAccessFile file;

    public TtcHeader ttcHeader = new TtcHeader();

    public NameRecord nameRecord = new NameRecord();

    public NameTableHeader nameTableHeader = new NameTableHeader();

    public TableRecord tableRecord = new TableRecord();

    public StringStorageInfo stringStorage = new StringStorageInfo();

    /**
     * Not reset by readFontName, so after setCancelled(true) every later call returns early until
     * the flag is cleared.
     */
    public boolean cancelled;

    public final boolean isCancelled() {
        return cancelled;
    }

    /**
     * True only when the latest call met a maxp entry before the name entry, because the table
     * scan stops at name.
     */
    public boolean hasFormat() {
        return format != NONE_ID;
    }

    public long getFormat() {
        return format;
    }

    public final void setCancelled(boolean cancel) {
        cancelled = cancel;
    }

    /**
     * Expects file positioned at an offset table and returns null when no name table is listed.
     */
    private String readNameTable() throws IOException, FontException {
        nameTableHeader.readHeader(file);

        long offsetOfMaxp = -1;
        long offsetOfName = -1;
        for (int i = 0; i < nameTableHeader.recordCount; ++i) {
            if (isCancelled()) break;
            tableRecord.readRecord(file);
            if ((tableRecord.tag[0] == 'm' || tableRecord.tag[0] == 'M')
                    && (tableRecord.tag[1] == 'a' || tableRecord.tag[1] == 'A')
                    && (tableRecord.tag[2] == 'x' || tableRecord.tag[2] == 'X')
                    && (tableRecord.tag[3] == 'p' || tableRecord.tag[3] == 'P')) {
                offsetOfMaxp = tableRecord.offset;
            } else if ((tableRecord.tag[0] == 'n' || tableRecord.tag[0] == 'N')
                    && (tableRecord.tag[1] == 'a' || tableRecord.tag[1] == 'A')
                    && (tableRecord.tag[2] == 'm' || tableRecord.tag[2] == 'M')
                    && (tableRecord.tag[3] == 'e' || tableRecord.tag[3] == 'E')) {
                offsetOfName = tableRecord.offset;
                // Breaking here keeps tableRecord holding the name entry, whose offset locates the
                // strings below.
                break;
            }
        }

        if (-1 == offsetOfName) return null;

        // The 4-byte maxp version is skipped and the unsigned short after it becomes format.
        if (-1 != offsetOfMaxp) {
            file.seek(offsetOfMaxp);
            file.readInt();
            format = file.readUnsignedShort();
        }

        file.seek(offsetOfName);
        stringStorage.readHeader(file);

        int maxLength = 128;
        byte[] names = new byte[maxLength];

        String fullName = null;
        for (int i = 0; i < stringStorage.count; ++i) {
            if (isCancelled()) break;
            nameRecord.readRecord(file);
            if (1 == nameRecord.nameId) {
                // Records are read in sequence, so the position after this record is saved and
                // restored after jumping to its string.
                long recordPostion = file.getFilePointer();
                // Strings sit at name-table offset + storage offset + record offset, e.g. 0x1000 +
                // 0x66 + 0x10 = 0x1076.
                file.seek(tableRecord.offset + stringStorage.stringOffset + nameRecord.offset);
                // The 128-byte buffer only grows and is reused for later records.
                if (nameRecord.length > names.length) names = new byte[nameRecord.length];

                if (nameRecord.length > 0) {
                    // a record in language 2052 is taken at once, any other only as a fallback
                    if (nameRecord.languageId == 2052) {
                        file.readFully(names, 0, nameRecord.length);
                        String name = new String(names, 0, nameRecord.length, nameRecord.getCharsetName());
                        if (!TextUtils.isEmpty(name)) {
                            fullName = name;
                            break;
                        }
                    }

                    // Otherwise the first non-empty name is kept as a fallback; later records
                    // cannot replace it, though a later language 2052 record still can.
                    if (fullName == null) {
                        file.readFully(names, 0, nameRecord.length);
                        String name = new String(names, 0, nameRecord.length, nameRecord.getCharsetName());
                        if (!TextUtils.isEmpty(name)) fullName = name;
                    }
                }
                file.seek(recordPostion);
            }
        }

        return fullName;
    }

    public String readFontName(String path) throws FontException {
        format = NONE_ID;

        try {
            if (path.toLowerCase().endsWith(".tmp")) throw new FontException();

            // OpenType files are not parsed; their name comes from the path without its extension.
            if (path.toLowerCase().endsWith(".otf")) return FILE.getNameNoPostfix(path);

            String fontName = null;
            file = new RandomAccessFile(path, "r");
            try {
                ttcHeader.readHeader(file);

                for (int i = 0; i < ttcHeader.numFonts; ++i) {
                    if (isCancelled()) return null;
                    // Each entry points at its own offset table; the first font yielding a name
                    // wins, and null follows if none does.
                    file.seek(ttcHeader.offsets[i]);
                    fontName = readNameTable();
                    if (null != fontName) return fontName;
                }
                return null;
            } catch (FontException fe) {
                // A missing ttcf tag means a plain font, so parsing restarts at byte 0; other
                // FontExceptions are rethrown.
                if (fe.getErrorCode() == FontException.ERR_TTC_TAG_EXCEPTION) {
                    file.seek(0);
                    fontName = readNameTable();
                    return fontName;
                }
                throw fe;
            }
        } catch (IOException ioe) {
            throw new FontException(ioe.toString(), FontException.ERR_IO_EXCEPTION, 0);
        } catch (OutOfMemoryError | Exception error) {
        } finally {
            // Runs on every path, so a file opened here is closed before returning.
            FILE.close(file);
        }
        // Reached only after the empty catch above has swallowed an error.
        return null;
    }
}
