/*
 * Keeps a list of book ids in memory and saves it to the ReadRecord preference. The ids are joined
 * with '|', changed in place by Common.DataEncode using the account's user name hash, then encoded
 * with Base642. load reverses these steps. load must run before addRecord, removeRecord or
 * containsRecord, which use records without a null check.
 */
package app.datastore;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.Common;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.tools.LOG;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import app.crypto.Base642;

/**
 * 本地阅读书籍记录管理，保存时只写入最后10条
 *
 */
public class ReadRecordStore {
    public static final ReadRecordStore INSTANCE = new ReadRecordStore();
    public static final int MAX_RECORDS = 10;
    /**
     * Null until load runs. addRecord keeps ids in insertion order without duplicates.
     */
    public ArrayList<Integer> records;

    public static ReadRecordStore getInstance() {
        return INSTANCE;
    }

    public void save() {
        StringBuffer sb = new StringBuffer();
        byte[] data = null;
        // An empty or not yet loaded list clears the stored value rather than encoding an empty
        // string.
        if (records == null || records.size() == 0) {
            SPHelper.getInstance().setString("ReadRecord", "");
            return;
        }
        int j = 0;
        // Only the last MAX_RECORDS ids are written. With 13 records, j is 3 and indices 3 to 12
        // are saved. Each id is followed by '|', so 5 and 8 become "5|8|".
        if (records.size() > MAX_RECORDS) {
            j = records.size() - MAX_RECORDS;
        }

        for (int i = j; i < records.size(); i++) {
            LOG.I("ireader2","" + records.get(i));
            sb.append(records.get(i));
            sb.append("|");
        }
        try {
            data = sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LOG.E("ireader2", "LocalOrderRecord save error:1");
            return;
        }
        // DataEncode changes data in place, so Base642 encodes the changed bytes. load applies
        // DataDecode with the same user name hash.
        Common.DataEncode(data, data.length, Account.getInstance().getUserNameHash());
        String enc = Base642.encode(data);
        SPHelper.getInstance().setString("ReadRecord", enc);
    }

    public void load() {
        records = new ArrayList<Integer>();
        String str = SPHelper.getInstance().getString("ReadRecord", "");
        if (str.length() <= 0) return;
        byte[] data = Base642.decode(str);
        Common.DataDecode(data, data.length, Account.getInstance().getUserNameHash());
        try {
            str = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            str = "";
            LOG.E("ireader2", "LocalOrderRecord init error:1");
        }
        // split drops the empty field left by the trailing '|'.
        String[] ss = str.split("\\|");
        try {
            for (int j = 0; j < ss.length; j++) {
                records.add(Integer.parseInt(ss[j]));
            }
        } catch (NumberFormatException e) {
            records.clear();
            SPHelper.getInstance().setString("ReadRecord", "");
        }
    }

    public void addRecord(int bookid) {
        if (containsRecord(bookid))
            return;
        // New ids go to the end, so save keeps the most recently added ones.
        records.add(bookid);
    }

    public void clearRecords() {
        if (records != null)
            records.clear();
        SPHelper.getInstance().setString("ReadRecord", "");
    }

    public void removeRecord(int bookid) {
        for (int j = 0; j < records.size(); j++) {
            // The Integer is unboxed for ==, and only the first match is removed.
            if (records.get(j) == bookid) {
                records.remove(j);
                break;
            }
        }
    }

    public boolean containsRecord(int bookid) {
        for (int j = 0; j < records.size(); j++) {
            if (records.get(j) == bookid) {
                return true;
            }
        }
        return false;
    }

}
