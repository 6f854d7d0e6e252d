/*
 * Stores the user id and derives per-user cache file paths from its MD5. Setting a different id
 * therefore switches the files that reading-record sync reads and writes.
 */
package app.account.auth;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.MD5;

public abstract class UserPathConfig {

    public String userId;

    public void setUserId(String uid) {
        userId = uid;
        if(TextUtils.isEmpty(userId)) {
            userId = "";
        }
        String userMd5Path = MD5.getMD5(userId);
        ExpSyncConfig.cacheFilePath = PATH.backupDir() + userMd5Path + ".lexp";
        ExpSyncConfig.sexpFilePath = PATH.backupDir() + userMd5Path + ".sexp";
    }

}
