/*
 * Returns the nameId 1 string of a plain, non-collection font: it scans the offset table for the
 * name table, jumps there, and returns the first record whose decoded text is non-empty. It has no
 * collection support, maxp read or cancellation. It leaves file open after returning, so callers
 * release it with close().
 */
package font;

import com.torbedor.iReader.read.Font.FontException;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class FontNameReader {
    public FontNameReader(){}

    public RandomAccessFile file;

    public NameRecord nameRecord;

    public NameTableHeader tableHeader;

    public TableRecord tableRecord;

    public StringStorageInfo stringStorage;

    {
        // The instance initializer creates the parsing objects that every read overwrites.
        nameRecord = new NameRecord();
        tableHeader = new NameTableHeader();
        tableRecord = new TableRecord();
        stringStorage = new StringStorageInfo();
    }

    /**
     * Close errors are ignored and the field is cleared, so a second call does nothing.
     */
    public final void close() {
        if (null != file) {
            try {
                file.close();
            } catch (IOException ioe) {

            }
            file = null;
        }
    }

    public String readFontName(String path) throws FontException {
        try {
            file = new RandomAccessFile(path, "r");
            tableHeader.readHeader(file);

            boolean nameTagExists = false;
            for (int i = 0; i < tableHeader.recordCount; ++i) {
                tableRecord.readRecord(file);
                if ((tableRecord.tag[0] == 'n' || tableRecord.tag[0] == 'N')
                        && (tableRecord.tag[1] == 'a' || tableRecord.tag[1] == 'A')
                        && (tableRecord.tag[2] == 'm' || tableRecord.tag[2] == 'M')
                        && (tableRecord.tag[3] == 'e' || tableRecord.tag[3] == 'E')) {
                    nameTagExists = true;
                    break;
                }
            }

            // Without a name entry, tableRecord holds the last record scanned, so nothing below
            // may use it.
            if (false == nameTagExists) return null;

            file.seek(tableRecord.offset);

            stringStorage.readHeader(file);

            int maxLength = 128;
            byte[] names = new byte[maxLength];

            for (int i = 0; i < stringStorage.count; ++i) {
                nameRecord.readRecord(file);
                if (1 == nameRecord.nameId) {
                    long recordPostion = file.getFilePointer();
                    // String position is name-table offset + storage offset + record offset.
                    file.seek(tableRecord.offset + stringStorage.stringOffset + nameRecord.offset);
                    if (nameRecord.length > names.length) names = new byte[nameRecord.length];

                    file.readFully(names, 0, nameRecord.length);
                    String charset = nameRecord.getCharsetName();
                    String string = new String(names, 0, nameRecord.length, charset);

                    // An empty decoding does not end the search; the pointer returns to the record
                    // array for the next record.
                    if (string.length() > 0) return string;
                    file.seek(recordPostion);
                }
            }
            return null;
        } catch (IOException ioe) {
            throw new FontException(ioe.toString(), FontException.ERR_IO_EXCEPTION, 0);
        }
    }
}
