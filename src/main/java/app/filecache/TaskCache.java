/*
 * Stores small per-user task records as compressed UTF-8 JSON files in the backup directory, one
 * file per key. Each file name joins an MD5 of the package name, the user key (account name plus
 * "&" plus customer id), "_" and the key, so reads, writes and deletes all find files through
 * getFilePath. touchTask and updateData read a record, rebuild it with one field changed and write
 * it back, while readData returns only its "data" field. listCacheFiles also deletes files left by
 * other users, and the methods that touch file content are synchronized on the shared instance.
 */
package app.filecache;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.MD5;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.crypto.ZipExtractor;
import app.util3.PackageUtils;
import app.util3.StringUtils;

import org.json.JSONObject;

public class TaskCache {

    public static TaskCache instance = null;

    /**
     * Lazily creates the shared instance; the class lock stops two threads from both constructing
     * one on first use.
     */
    public static TaskCache getInstance() {
        if (null == instance) {
            synchronized (TaskCache.class) {
                if (null == instance) {
                    instance = new TaskCache();
                }
            }
        }
        return instance;
    }

    /**
     * Computed once when the class initializes, so the application context must be available
     * before TaskCache is first used.
     */
    public static final String prefix = computePrefix();

    public static String getPrefix() {
        return prefix;
    }

    /**
     * Returns the backup files owned by the current user key and deletes files with this app's
     * prefix that belong to any other user key. Returns null when the directory is missing or
     * cannot be listed. Files without the prefix are neither returned nor deleted.
     */
    public synchronized List<File> listCacheFiles() {
        File dir = new File(PATH.backupDir());
        final String userKey = getUserKey();
        final String prefix = getPrefix();
        final List<File> deletedFiles = new ArrayList<File>();
        if (dir.exists()) {
            // keep the current user's files, collect other users' files for deletion
            File[] files = dir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    if (!StringUtils.isBlank(filename) && filename.startsWith(prefix)) {
                        if (filename.startsWith(prefix + userKey)) {
                            return true;
                        } else {
                            File file = new File(dir.getAbsolutePath() + File.separator + filename);
                            deletedFiles.add(file);
                        }
                    }
                    return false;
                }
            });

            // Files already gone are skipped, and a failed delete is ignored.
            int size = deletedFiles.size();
            for (int i = 0; i < size; i++) {
                File tempFile = deletedFiles.get(i);
                if (tempFile.exists()) {
                    tempFile.delete();
                }
            }
            deletedFiles.clear();
            if (null != files) {
                return Arrays.asList(files);
            }
        }
        return null;
    }

    /**
     * Rewrites the record with preTime set to the current time and keeps the other fields. Every
     * field except preTime must be present: a missing one throws, the exception is swallowed and
     * the file is left as it was. A blank or unreadable record is ignored.
     */
    public synchronized void touchTask(String key) {
        String json = readCache(key);
        if (StringUtils.isBlank(json)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            int taskId = jsonObject.getInt("task");
            String version = jsonObject.getString("version");
            long interval = jsonObject.getLong("interval");
            String flag = jsonObject.getString("flag");
            String data = jsonObject.getString("data");
            JSONObject body = new JSONObject();
            body.put("task", taskId);
            body.put("interval", interval);
            body.put("version", version);
            body.put("preTime", System.currentTimeMillis());
            body.put("flag", flag);
            body.put("data", data);
            String content = body.toString();
            writeCache(key, content);
        } catch (Exception e) {
        }
    }

    /**
     * Returns the record's "data" field, or "" when the file is missing, empty, undecodable or
     * lacks that field.
     */
    public synchronized String readData(String key) {
        String json = readCache(key);
        if (StringUtils.isBlank(json)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            String data = jsonObject.optString("data", "");
            return data;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Reads the whole file in 4096-byte chunks, decompresses it and decodes it as UTF-8. Any
     * failure deletes the file, so a corrupt record is discarded, not kept. A missing or empty
     * file gives "".
     */
    public synchronized String readCache(String key) {
        String json = "";
        String path = getFilePath(key);
        File file = new File(path);
        BufferedInputStream bis = null;
        ByteArrayOutputStream baos = null;
        try {
            if (file.exists()) {
                int size = 4096;
                byte[] data = new byte[size];
                bis = new BufferedInputStream(new FileInputStream(file));
                int length = -1;
                baos = new ByteArrayOutputStream();
                while ((length = bis.read(data, 0, size)) > 0) {
                    baos.write(data, 0, length);
                }
                if (baos.size() > 0) {
                    byte[] b = ZipExtractor.decompress(baos.toByteArray());
                    json = new String(b, "UTF-8");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (file.exists()) {
                file.delete();
            }
            json = "";
        } finally {
            FILE.close(bis);
            FILE.close(baos);
        }
        return json;
    }

    public String getFilePath(String key) {
        // Example: prefix P, user "bob", customer id 7 and key "k" give backupDir followed by
        // "Pbob&7_k". The parts are joined directly, so the separator must come from backupDir.
        return PATH.backupDir() + prefix + getUserKey() + "_" + key;
    }

    /**
     * A blank or missing user name becomes "", so a signed-out user still gets a key made of "&"
     * and the customer id.
     */
    public static String getUserKey() {
        String userKey = Account.getInstance().getUserName();
        return (StringUtils.isBlank(userKey) ? "" : userKey) + "&" + Device.CUSTOMER_ID;
    }

    public static String computePrefix() {
        return MD5.getMD5(PackageUtils.getPackageName(APP.getAppContext()));
    }

    /**
     * Replaces only the "data" field and keeps preTime, or sets it to now if the stored record has
     * none. As in touchTask, a blank record or a missing required field leaves the file unchanged.
     */
    public synchronized void updateData(String key, String data) {
        String json = readCache(key);
        if (StringUtils.isBlank(json)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            int taskId = jsonObject.getInt("task");
            String version = jsonObject.getString("version");
            long interval = jsonObject.getLong("interval");
            long preTime = jsonObject.optLong("preTime", System.currentTimeMillis());
            String flag = jsonObject.getString("flag");
            JSONObject body = new JSONObject();
            body.put("task", taskId);
            body.put("interval", interval);
            body.put("version", version);
            body.put("preTime", preTime);
            body.put("flag", flag);
            body.put("data", data);
            String content = body.toString();
            writeCache(key, content);
        } catch (Exception e) {
        }
    }

    /**
     * Blank data is not written, so an existing record stays. The payload is compressed before the
     * old file is deleted and a new one created. Any exception deletes the file, and a failed
     * createNewFile writes nothing.
     */
    public synchronized void writeCache(String key, String data) {
        if (StringUtils.isBlank(data)) {
            return;
        }
        String path = getFilePath(key);
        File file = new File(path);
        BufferedOutputStream os = null;
        try {
            byte[] b = ZipExtractor.compress(data.getBytes("UTF-8"));
            if (file.exists()) {
                file.delete();
            }
            if (file.createNewFile()) {
                os = new BufferedOutputStream(new FileOutputStream(file));
                os.write(b);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (file.exists()) {
                file.delete();
            }
        } finally {
            FILE.close(os);
        }
    }

    /**
     * Uses the singleton's path, which depends only on the current user key. Returns true when
     * there was no file, otherwise the result of delete.
     */
    public boolean deleteCache(String key) {
        TaskCache taskCache = TaskCache.getInstance();
        String filePath = taskCache.getFilePath(key);
        File file = new File(filePath);
        if (file.exists()) {
            return file.delete();
        }
        return true;
    }

}
