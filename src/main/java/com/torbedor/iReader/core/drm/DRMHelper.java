/*
 * Manages per-book DRM data for the reader: it fetches tokens and a server timestamp through
 * signed HTTP requests, stores them in files located by EbkDrmPaths, and reads them back. The
 * instance methods share state: each request replaces httpTask, the parse helpers leave resultCode
 * and errorMessage for the listener, and the listener reports through dataCallback or
 * timestampCallback, so those callbacks must be set before a response arrives. The static methods
 * work on local storage only: one group shares a JSON companion file per book, and another turns
 * stored ebk responses into a ChapterPurchaseInfo whose errorCode carries bit flags. getDrmCore
 * and setDrmCore keep byte arrays in SPHelper as Base64 text.
 */
package com.torbedor.iReader.core.drm;

import android.text.TextUtils;
import android.util.Base64;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

import app.http.HttpTask;

import app.drm.DrmTokenCallback;
import app.drm.EbkDrmPaths;
import app.drm.DrmCallback;

import net.jalvovia.ApiHttpClient;

import app.chapter.download.ChapterPurchaseInfo;

import app.crypto.AesCrypto;
import app.crypto.Base642;

public class DRMHelper {

    /**
     * Key and IV strings that decryptEbkDrmToken passes to AesCrypto.decryptString to decrypt the
     * body token.
     */
    public static final String decryptKey = "HRR1vClEo6z06iSP";
    public static final String decryptIv = "jpI3PU3aqHDBRQkd";
    /**
     * Top-level "code" value that marks success in the three parse helpers; decryptEbkDrmToken
     * compares against a literal 0 instead.
     */
    public static final int successCode = 0;

    /**
     * Same key for reading the token from a response body and for storing it in the local
     * companion JSON file.
     */
    public static final String tokenKey = "token";
    /**
     * Prepended to the caller's key so getDrmCore and setDrmCore address the same SPHelper entry.
     */
    public static final String drmCorePrefix = "DRM_CORE_PREFIX_";
    /**
     * Local file key for the message type; the server response carries the same value under
     * "type".
     */
    public static final String msgTypeKey = "msgtype";

    /**
     * Each request method assigns a new client here, so only the latest request stays referenced.
     */
    public ApiHttpClient httpTask;

    /**
     * Set by requestDrmAuth and read by parseAndSaveToken to choose which book's files are
     * written.
     */
    public int bookId;

    public DrmCallback timestampCallback;

    public DrmTokenCallback dataCallback;

    /**
     * Filled from "msg" when a response code is not successCode, then read by the listener for
     * onError.
     */
    public String errorMessage;

    /**
     * Outcome of the last token parse; the listener passes it to onError when no token was found.
     */
    public int resultCode;

    /**
     * Returns body.token only when code equals successCode; malformed JSON or a missing body
     * leaves null, and the listener then reports onError with whatever resultCode holds.
     */
    private String extractToken(String src) {
        String token = null;
        try {
            JSONObject jason = new JSONObject(src);
            resultCode = jason.getInt("code");
            if (resultCode == successCode) {
                token = jason.getJSONObject("body").getString(tokenKey);
            } else {
                errorMessage = jason.optString("msg");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }

    /**
     * Like extractToken, but on success it also persists the token and top-level "type" via
     * writeDrmFile before returning, so the files exist by the time onTokenReceived runs.
     */
    private String parseAndSaveToken(String src) {
        String token = null;
        try {
            JSONObject jason = new JSONObject(src);
            resultCode = jason.getInt("code");
            if (resultCode == successCode) {
                token = jason.getJSONObject("body").getString(tokenKey);
                int msgType = jason.optInt("type");
                writeDrmFile(bookId, token, msgType);
            } else {
                errorMessage = jason.optString("msg");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }

    /**
     * Returns body.timeStamp for a success code and null otherwise; unlike the token helpers it
     * leaves resultCode and errorMessage untouched.
     */
    private String extractTimeStamp(String src) {
        String timeStamp = null;
        try {
            JSONObject jason = new JSONObject(src);
            if (jason.getInt("code") == successCode) {
                timeStamp = jason.getJSONObject("body").getString("timeStamp");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStamp;
    }

    public void requestDrmAuth(int bid, boolean has_account) {
        bookId = bid;

        httpTask = new ApiHttpClient(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpTask task, int what, Object msg) {
                switch (what) {
                    // request failed
                    case 0:
                        if (dataCallback != null) {
                            dataCallback.onError(-1, null);
                        }
                        break;
                    // response received
                    case 5: {
                        // The files are written during parsing, even when no dataCallback is set.
                        String token = parseAndSaveToken((String) msg);
                        // An empty token string counts as failure, so the server's code and msg go
                        // to onError.
                        if (!TextUtils.isEmpty(token) && dataCallback != null) {
                            dataCallback.onTokenReceived(token);
                        } else {
                            if (dataCallback != null) {
                                dataCallback.onError(resultCode, errorMessage);
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        });

        // The timestamp is added before hashing, so the signature covers it; the same string is
        // sent again in a header.
        Map<String, String> params = EbkDrmPaths.buildTokenParams(bid, has_account);
        String timestamp = String.valueOf(System.currentTimeMillis());
        params.put("timestamp", timestamp);
        // The signature is a hash of the params in sorted order, so map insertion order has no
        // effect on it.
        String sign = Security.hash(Util.getSortedParamStr(params));
        String clientId = URL.getCommonParams();
        Map<String, String> headers = new HashMap<>();
        headers.put("X-ZY-Sign", sign);
        headers.put("X-ZY-Client", clientId);
        headers.put("X-ZY-Timestamp", timestamp);
        httpTask.requestWithParamsAndHeaders(
                "https://api.books.example/download/drm/auth",
                params,
                headers
        );
    }

    /**
     * Reads msgtype from the companion JSON file; returns 0 when the file is missing, unparsable,
     * not a JSON object (the cast throws), or lacks the key.
     */
    public static int getDrmMsgType(int book_id) {
        String drmPath = EbkDrmPaths.getBookNextPath(book_id);
        if (FILE.isExist(drmPath)) {
            String content = FILE.read(drmPath);
            Object object = null;
            JSONObject jason = null;
            try {
                // nextValue may return a non-object, and the cast below then throws into the
                // catch.
                object = new JSONTokener(content).nextValue();
                jason = (JSONObject) object;
                int type = jason.optInt(msgTypeKey);
                return type;
            } catch (Exception e) {
                LOG.E("DRM", "DRMHelper - getDrmMsgType");
            }
        }
        return 0;
    }

    /**
     * Returns null when the file is missing or unparsable, and "" when the JSON has no token key,
     * because optString defaults to an empty string.
     */
    public static String getDrmToken(int book_id) {
        String drmPath = EbkDrmPaths.getBookNextPath(book_id);
        if (FILE.isExist(drmPath)) {
            String content = FILE.read(drmPath);
            Object object = null;
            JSONObject jason = null;
            try {
                object = new JSONTokener(content).nextValue();
                jason = (JSONObject) object;
                String token = jason.optString(tokenKey);
                return token;
            } catch (Exception e) {
                LOG.E("DRM", "DRMHelper - getDrmMsgType");
            }
        }

        return null;
    }

    /**
     * Only updates an existing companion file and never creates one, so it returns false for a
     * book that has no file yet.
     */
    public static boolean saveDrmToken(int book_id, String srcToken) {
        String drmPath = EbkDrmPaths.getBookNextPath(book_id);
        if (FILE.isExist(drmPath)) {
            String content = FILE.read(drmPath);
            Object object = null;
            JSONObject jason = null;
            try {
                object = new JSONTokener(content).nextValue();
                jason = (JSONObject) object;
                // Android's putOpt ignores a null value, so passing null rewrites the file
                // unchanged; other keys such as msgtype are kept.
                jason.putOpt(tokenKey, srcToken);
                boolean saved = FILE.writeFile(jason.toString().getBytes(), drmPath);
                return saved;
            } catch (Exception e) {
                LOG.E("DRM", "DRMHelper - getDrmMsgType");
            }
        }
        return false;
    }

    /**
     * The bookId parameter shadows the field, so this request does not change the field, and
     * extractToken saves nothing to disk.
     */
    public void requestCartoonDrm(int bookId, int chapterId) {
        httpTask = new ApiHttpClient(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpTask task, int what, Object msg) {
                switch (what) {
                    // request failed
                    case 0:
                        if (dataCallback != null) {
                            dataCallback.onError(-1, null);
                        }
                        break;
                    // response received
                    case 5: {
                        String token = extractToken((String) msg);
                        if (!TextUtils.isEmpty(token) && dataCallback != null) {
                            dataCallback.onTokenReceived(token);
                        } else {
                            if (dataCallback != null) {
                                dataCallback.onError(resultCode, errorMessage);
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        });

        // Signed like requestDrmAuth, but with chapter params; a token reaches dataCallback
        // without being written locally.
        Map<String, String> params = EbkDrmPaths.buildChapterParams(bookId, chapterId);
        String timestamp = String.valueOf(System.currentTimeMillis());
        params.put("timestamp", timestamp);
        String sign = Security.hash(Util.getSortedParamStr(params));
        String clientId = URL.getCommonParams();
        Map<String, String> headers = new HashMap<>();
        headers.put("X-ZY-Sign", sign);
        headers.put("X-ZY-Client", clientId);
        headers.put("X-ZY-Timestamp", timestamp);
        httpTask.requestWithParamsAndHeaders(
                "https://api.books.example/download/drm/cartoon",
                params,
                headers
        );
    }

    /**
     * A chapter-specific file takes precedence over the full-book file; with neither present the
     * result has only flag 2 set in errorCode.
     */
    public static ChapterPurchaseInfo getLocalEbkDrmToken(int bookId, int chapterId) {
        ChapterPurchaseInfo purchaseInfo;
        String chapterDrmPath = EbkDrmPaths.getChapterPath(bookId, chapterId);
        if (FILE.isExist(chapterDrmPath)) {
            LOG.I("EbkDRM", "getLocalEbkDrmToken  ebkDrmFilePath: " + chapterDrmPath);
            String content = FILE.read(chapterDrmPath);
            // The stored content is the whole server response, which decryptEbkDrmToken parses and
            // decrypts again on every read.
            purchaseInfo = decryptEbkDrmToken(content);
        } else {
            String fullBookPath = EbkDrmPaths.getFullBookPath(bookId);
            if (FILE.isExist(fullBookPath)) {
                LOG.I("EbkDRM", "getLocalEbkDrmToken  ebkFullDrmFilePath: " + fullBookPath);
                String content = FILE.read(fullBookPath);
                purchaseInfo = decryptEbkDrmToken(content);
            } else {
                LOG.I("EbkDRM", "getLocalEbkDrmToken  drm file is null " + fullBookPath);
                purchaseInfo = new ChapterPurchaseInfo();
                // no drm data available
                purchaseInfo.errorCode |= 2;
            }
        }
        return purchaseInfo;
    }

    /**
     * Reports through timestampCallback: onSuccess with the server value, onFinished for no
     * network, a failed request, or an unusable response.
     */
    public void requestTimestamp() {
        int netType = DeviceInfor.getNetworkTypeValue(APP.getAppContext());
        // A network type of -1 skips the request and calls onFinished synchronously, before this
        // method returns.
        if (netType == -1) {
            DrmCallback callback = timestampCallback;
            if (callback != null) {
                callback.onFinished();
            }
            return;
        }

        httpTask = new ApiHttpClient(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpTask task, int what, Object msg) {
                switch (what) {
                    // request failed
                    case 0:
                        if (timestampCallback != null) {
                            timestampCallback.onFinished();
                        }
                        break;
                    // response received
                    case 5: {
                        String timeStamp = extractTimeStamp((String) msg);
                        if (!TextUtils.isEmpty(timeStamp) && timestampCallback != null) {
                            timestampCallback.onSuccess(timeStamp);
                        } else {
                            if (timestampCallback != null) {
                                timestampCallback.onFinished();
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        });

        String timestamp = String.valueOf(System.currentTimeMillis());
        String clientId = URL.getCommonParams();
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", timestamp);
        // The signature covers only the timestamp; the params map is hashed but not sent, only the
        // headers are.
        String sign = Security.hash(Util.getSortedParamStr(params));
        Map<String, String> headers = new HashMap<>();
        headers.put("X-ZY-Sign", sign);
        headers.put("X-ZY-Client", clientId);
        headers.put("X-ZY-Timestamp", timestamp);
        httpTask.requestWithHeaders(
                "https://api.books.example/download/drm/timestamp",
                headers
        );
    }

    public void setDataCallback(DrmTokenCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    public void setTimestampCallback(DrmCallback timestampCallback) {
        this.timestampCallback = timestampCallback;
    }

    /**
     * Writes two files: the Base64-decoded token bytes to the book path and a JSON object {token,
     * msgtype} to the companion path; returns true whenever neither step throws.
     */
    public static boolean writeDrmFile(int bookId, String token, int msgType) {
        try {
            // A token that is not valid Base64 throws here, so neither file is written and false
            // is returned.
            FILE.writeFile(Base642.decode(token), EbkDrmPaths.getBookPath(bookId));
            JSONObject jason = new JSONObject();
            jason.putOpt(tokenKey, token);
            jason.putOpt(msgTypeKey, msgType);
            FILE.writeFile(jason.toString().getBytes(), EbkDrmPaths.getBookNextPath(bookId));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            LOG.E("DRM", "DRMHelper - writeDrmFile");
            return false;
        }
    }

    /**
     * Removes the binary token file, blanks the token in the companion JSON (keeping msgtype), and
     * clears mDRMToken in the database record.
     */
    public static boolean deleteDrmFile(int bookId) {
        try {
            FILE.delete(EbkDrmPaths.getBookPath(bookId));
            // Its false result for a missing companion file is ignored, so deletion still reports
            // true.
            saveDrmToken(bookId, "");

            // The database step runs only after both file steps, and a book absent from the
            // database is skipped.
            BookItem bookItem = DBAdapter.getInstance().queryBookID(bookId);
            if (bookItem != null) {
                bookItem.mDRMToken = "";
                DBAdapter.getInstance().updateBook(bookItem);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            LOG.E("DRM", "DRMHelper - writeDrmFile");
        }
        return false;
    }

    /**
     * 请求ebk token
     */
    public static void requestEbkDrm(int bookId, int chapterId, final DrmTokenCallback callBack) {
        // Unlike the instance requests, this one posts through RequestUtil without the signature
        // headers.
        Map<String, String> data = new HashMap<String, String>();
        data.put("book_id", String.valueOf(bookId));
        data.put("chapter_id", String.valueOf(chapterId));
        data.put("ver_id", "2");
        RequestUtil.onPostData(false, "https://api.books.example/download/drm/ebkdrm", data, (task, what, msg) -> {
            switch (what) {
                // request failed
                case 0:
                    if (callBack != null) {
                        callBack.onError(-1, null);
                    }
                    break;
                // response received
                case 5: {
                    if (callBack != null) {
                        // The raw response text is passed on unparsed, so the code field is not
                        // checked here and even an error response reaches onTokenReceived.
                        callBack.onTokenReceived((String) msg);
                    }
                    break;
                }
                default:
                    break;
            }
        });
    }

    /**
     * Parses a stored or fresh ebk response into a ChapterPurchaseInfo; errorCode collects bit
     * flags, so for example a response with code 3 and a body that decrypts gives 8 | 1 = 9, while
     * code 3 without a body gives 8 | 0x10 = 0x18.
     */
    public static ChapterPurchaseInfo decryptEbkDrmToken(String token) {
        LOG.I("EbkDRM", "decryptEbkDrmToken 1");
        ChapterPurchaseInfo chapterPurchaseInfo = new ChapterPurchaseInfo();
        // A null or empty input sets flag 2, the same flag getLocalEbkDrmToken uses when no file
        // exists.
        if (TextUtils.isEmpty(token)) {
            // no token
            chapterPurchaseInfo.errorCode |= 2;
            return chapterPurchaseInfo;
        }
        try {
            JSONObject jsonObject = new JSONObject(token);
            // optInt returns 0 when "code" is absent, so a response without it counts as success.
            int code = jsonObject.optInt("code");
            if (code != 0) {
                // server returned a non-zero code
                chapterPurchaseInfo.errorCode |= 8;
            }
            chapterPurchaseInfo.serverCode = code;
            JSONObject obj = jsonObject.optJSONObject("body");
            if (obj != null) {
                try {
                    // Fields assigned before a decryption or parse failure stay set on the
                    // returned object along with flag 0x20.
                    chapterPurchaseInfo.type = obj.optInt("type");
                    String cryptoKey = obj.optString("token");
                    String decryBodyStr = AesCrypto.decryptString(cryptoKey, decryptKey, decryptIv);
                    LOG.I("EbkDRM", "decryptEbkDrmToken 1 body decrypted");
                    obj = new JSONObject(decryBodyStr);
                    chapterPurchaseInfo.bookId = obj.optInt("book_id");
                    chapterPurchaseInfo.chapterId = obj.optInt("chapter_id");
                    chapterPurchaseInfo.userName = obj.optString("user_id");
                    chapterPurchaseInfo.expiredTime = obj.optString("expired_time");
                    chapterPurchaseInfo.feeUnit = obj.optInt("fee_unit");
                    chapterPurchaseInfo.chapterPrice = obj.optInt("chapter_price");
                    chapterPurchaseInfo.chapterBegin = obj.optInt("chapter_begin");
                    chapterPurchaseInfo.chapterCount = obj.optInt("chapter_count");
                    // A missing flag defaults to true, so an incomplete body is treated as
                    // requiring purchase.
                    chapterPurchaseInfo.isNeedPurchased = obj.optBoolean("is_need_purchased", true);
                } catch (Exception e) {
                    e.printStackTrace();
                    // decrypting or parsing the body failed
                    chapterPurchaseInfo.errorCode |= 0x20;
                    return chapterPurchaseInfo;
                }
                // chapter info parsed
                chapterPurchaseInfo.errorCode |= 1;
                // Success returns here with flag 1; only the missing-body case falls through to
                // the final return.
                return chapterPurchaseInfo;
            } else {
                // body missing
                chapterPurchaseInfo.errorCode |= 0x10;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // invalid JSON
            chapterPurchaseInfo.errorCode |= 4;
        }
        return chapterPurchaseInfo;
    }

    /**
     * Stores the raw response string as UTF-8 bytes at the chapter path that getLocalEbkDrmToken
     * checks first; failures are only printed.
     */
    public static void writeEbkDrmFile(int bookId, int chapterId, String drm) {
        try {
            String ebkDrmFile = EbkDrmPaths.getChapterPath(bookId, chapterId);
            // Creates the book's directory before writing so the write has a parent to land in.
            EbkDrmPaths.ensureChapterDir(bookId);
            byte[] data = drm.getBytes("UTF-8");
            FILE.writeFile(data, ebkDrmFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as writeEbkDrmFile but for the full-book path, the fallback getLocalEbkDrmToken reads
     * when no chapter file exists; it uses the same directory helper.
     */
    public static void writeEbkFullDrmFile(int bookId, String drm) {
        try {
            String fullBookPath = EbkDrmPaths.getFullBookPath(bookId);
            EbkDrmPaths.ensureChapterDir(bookId);
            byte[] data = drm.getBytes("UTF-8");
            FILE.writeFile(data, fullBookPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the caller's salt array in place from the stored value and returns true; it returns
     * false, leaving salt untouched, when input is empty, nothing is stored, or the decoded length
     * differs.
     */
    public static boolean getDrmCore(String md5Key, byte[] salt) {
        if (TextUtils.isEmpty(md5Key) || salt == null) {
            return false;
        }

        String key = drmCorePrefix + md5Key;
        String value = SPHelper.getInstance().getString(key, null);
        if (value == null) {
            return false;
        }

        byte[] dataValue = Base64.decode(value, Base64.DEFAULT);
        // Length must match exactly, e.g. a 16-byte salt accepts only a stored value that decodes
        // to 16 bytes; 15 or 17 returns false.
        if (dataValue.length != salt.length) {
            return false;
        }

        System.arraycopy(dataValue, 0, salt, 0, salt.length);
        return true;
    }

    /**
     * Counterpart of getDrmCore: the same prefixed key, with the bytes stored as Base64 text.
     */
    public static void setDrmCore(String md5Key, byte[] salt) {
        String key = drmCorePrefix + md5Key;
        // Base64.DEFAULT output can contain line breaks, which Base64.decode with DEFAULT in
        // getDrmCore accepts.
        String value = new String(Base64.encode(salt, Base64.DEFAULT));
        SPHelper.getInstance().setString(key, value);
    }

}
