/*
 * Decides whether a numbered guide should be shown by combining two stores. One is a per-guide
 * "already shown" flag in SPHelperTemp preferences. The other is a small JSON file at
 * PATH.guideFilePath() holding a new-user flag, a completion flag and the Device.channelCode it
 * was written under. markNewUser overwrites that file and markGuideComplete adds to it.
 * shouldShowGuide and isNewUserCurrentVersion read it back through readFileToString, the shared
 * reader that returns null for a missing or empty file. New-user guides use preference keys
 * "guideNew"+code and old-user guides use GUIDE_OLD_PREFIX+code.
 */
package com.torbedor.iReader.guide;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class GuideUtil {

    public static final int GUIDE_CODE_1 = 1;
    public static final int GUIDE_CODE_2 = 2;
    public static final int GUIDE_CODE_3 = 3;
    public static final int GUIDE_CODE_4 = 4;
    public static final int GUIDE_CODE_5 = 5;
    public static final int GUIDE_CODE_6 = 6;
    public static final int GUIDE_CODE_7 = 7;
    public static final int GUIDE_CODE_8 = 8;
    public static final int GUIDE_CODE_9 = 9;
    public static final int GUIDE_CODE_12 = 12;
    public static final int GUIDE_CODE_16 = 16;

    public static final String GUIDE_DICT = "guideDict";

    public static final String ONLINE_HOME_GUIDE = "online_home";
    public static final String ONLINE_DISCOVER_GUIDE = "online_discover";
    public static final int    GUIDE_CODE_20       = 20;
    public static final String GUIDE_ONLINE_GESTURE_BACK = "online_gesture_back";
    public static final String READ_MORE_GUIDE = "read_more";
    public static final String READ_MORE_REDPOINT_GUIDE = "read_more_redpoint";
    public static final String READ_MORE_CARTOON_GUIDE = "read_more_cartoon";
    public static final String BOOKLIST_SELF_GUIDE = "booklist_self";
    public static final String BOOKLIST_DETAIL_GUIDE = "booklist_detail";
    public static final String BOOK_SHELF_SEARCH_GUIDE = "book_shelf_search";

    public static final String BOOKLIST_SELF2_GUIDE = "booklist_self2";
    public static final String GUIDE_HEAD_RECOMMEND = "guideHeadRecommend";

    public static final String GUIDE_COMPLETE_KEY   = "guideComplete";      // 整个导航流程是否已经完成过
    /**
     * Static finals like this are built once, when the class is first loaded, from whatever
     * Device.channelCode and the package name hold at that moment.
     */
    public static final String GUIDE_STEP_KEY       = "guideStep" + Device.channelCode + APP.getPackageName();
    public static final String GUIDE_APP_VERSION_KEY= "guideAppVersion";    // key:版本号
    public static final String GUIDE_IMMERSIVE      = "guideImmersive";

    public static final String GUIDE_OLD_PREFIX  = "guideOld" + Device.channelCode;
    /**
     * Equals the preference key that shouldShowGuide(12, TYPE_OLD) reads, because both join
     * GUIDE_OLD_PREFIX with the code.
     */
    public static final String GUIDE_OLD_12  = GUIDE_OLD_PREFIX + GUIDE_CODE_12;
    public static final String GUIDE_OLD_16  = GUIDE_OLD_PREFIX + GUIDE_CODE_16;

    public static final String GUIDE_NEW_1  = "guideNew1";
    public static final String GUIDE_NEW_2  = "guideNew2";
    public static final String GUIDE_NEW_3  = "guideNew3";
    public static final String GUIDE_NEW_4  = "guideNew4";
    public static final String GUIDE_NEW_5  = "guideNew5";
    public static final String GUIDE_NEW_6  = "guideNew6";
    public static final String GUIDE_NEW_8  = "guideNew8";
    public static final String GUIDE_NEW_9  = "guideNew9";
    public static final String GUIDE_NEW_10 = "guideNew10";
    public static final String GUIDE_NEW_11 = "guideNew11";
    public static final String GUIDE_NEW_12 = "guideNew12";
    public static final String GUIDE_NEW_13 = "guideNew13";
    public static final String GUIDE_NEW_14 = "guideNew14";
    public static final String GUIDE_NEW_14_DUPLICATE = "guideNew14";

    public static final String GUIDE_READ_BOTTOM_MENU = "guideReadBottomMenu";
    public static final String NEW_USER_KEY      = "newUser";

    public static final int TYPE_NEW = 1001;
    public static final int TYPE_OLD = 1002;
    public static final int TYPE_BASE = 101;

    // 标注新用户
    public static void markNewUser() {
        try {
            // Replaces the whole file, so any completion flag written earlier is dropped and the
            // stored version becomes the current channelCode.
            File f = new File(PATH.guideFilePath());
            FileOutputStream fos = new FileOutputStream(f);
            JSONObject json = new JSONObject();
            // Stored as the string "true"; readers compare with "true".equals on optString.
            json.put(NEW_USER_KEY, "true");
            json.put(GUIDE_APP_VERSION_KEY, Device.channelCode);
            fos.write(json.toString().getBytes("utf-8"));
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void markGuideComplete() {
        try {
            String json = readFileToString(PATH.guideFilePath());
            // A missing or empty file means no write happens, so completion is recorded only once
            // the file already exists, for example after markNewUser.
            if (TextUtils.isEmpty(json)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(json);
            jsonObject.put(GUIDE_COMPLETE_KEY, "true");
            FileOutputStream fos = new FileOutputStream(PATH.guideFilePath());
            fos.write(jsonObject.toString().getBytes("utf-8"));
            fos.flush();
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static boolean shouldShowGuide(int code, int type) {
        boolean result = false;
        boolean sp;
        // type  新用户引导判断
        if (type == TYPE_NEW) {
            // Any type other than TYPE_NEW, including unknown values, reads the old-user key here.
            sp = SPHelperTemp.getInstance().getBoolean("guideNew" + code, false);
        } else {
            // 老用户引导
            sp = SPHelperTemp.getInstance().getBoolean(GUIDE_OLD_PREFIX + code, false);
        }
        if (sp) {
            return false;
        }
        boolean isNewUser = false, isGuideVersionValid = false, isGuideComplete = false;
        boolean isOldVersionFirstEnter = false;
        try {
            File f = new File(PATH.guideFilePath());
            if (f.exists()) {
                String json = readFileToString(PATH.guideFilePath());
                // An existing but empty file returns false for both types, while a missing file
                // leaves all flags false and falls through.
                if (TextUtils.isEmpty(json)) return false;

                JSONObject jsonObject = new JSONObject(json);
                String new_user = jsonObject.optString(NEW_USER_KEY, "false");
                // A missing version key defaults to the current channelCode, so it counts as
                // matching.
                String versionCode = jsonObject.optString(GUIDE_APP_VERSION_KEY, Device.channelCode);
                String guideComplete = jsonObject.optString(GUIDE_COMPLETE_KEY, "false");
                // 标注是否为新用户
                isNewUser = "true".equals(new_user);
                // 标注导航是否已经完成
                isGuideComplete = "true".equals(guideComplete);
                // 标注guideversion和app安装版本是否一致
                isGuideVersionValid = Device.channelCode.equals(versionCode);

                // 标记老版本第一次进入
                SPHelperTemp spHelperTemp = SPHelperTemp.getInstance();
                // Reads the same key that shouldShowGuide(3, TYPE_NEW) checks, i.e. "guideNew"+3.
                isOldVersionFirstEnter = !spHelperTemp.getBoolean(GUIDE_NEW_3, false);
            }
        } catch (Exception e) {
            // A parse failure leaves the flags as they were set so far; with an invalid JSON
            // string all stay false, which makes TYPE_OLD return true.
            e.printStackTrace();
        }
        switch (type) {
            case TYPE_NEW:
                // The completion flag matters only for new-user guides.
                result = isNewUser && isGuideVersionValid && !sp
                        && !isGuideComplete
                        ;   // 新用户 新版本
                break;
            case TYPE_OLD:
                // && binds tighter than ||. With no file, isNewUser is false, so an old-user guide
                // shows. A new user gets old-user guides when the stored version differs or
                // "guideNew3" is not yet set. Unknown types return false.
                result = !isNewUser && !sp || isNewUser && !sp && !isGuideVersionValid
                        || isNewUser && !sp && isOldVersionFirstEnter;  // 老用户
                break;
        }

        return result;
    }

    /**
     * Reads in 1024-byte chunks until read returns 0 or -1, then decodes as UTF-8. It returns null
     * for a missing file, zero bytes, or any exception, which is swallowed.
     */
    public static String readFileToString(String path) {
        String result = null;
        try {
            File f = new File(path);
            if (!f.exists()) {
                return null;
            }
            FileInputStream fis = new FileInputStream(f);

            byte[] buf = new byte[1024];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int len;

            while (true) {
                len = fis.read(buf, 0, 1024);
                if (len <= 0) {
                    break;
                }
                bos.write(buf, 0, len);
            }
            if (bos.size() > 0) {
                result = new String(bos.toByteArray(), "utf-8");
            }

            fis.close();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Same as the TYPE_NEW test in shouldShowGuide but ignores both the per-guide preference flag
     * and the completion flag; a parse error yields false.
     */
    public static boolean isNewUserCurrentVersion() {
        String json = readFileToString(PATH.guideFilePath());
        if (TextUtils.isEmpty(json)) return false;
        boolean isNewUser = false, isGuideVersionValid = false, isGuideComplete = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String new_user = jsonObject.optString(NEW_USER_KEY, "false");

            String versionCode = jsonObject.optString(GUIDE_APP_VERSION_KEY, Device.channelCode);

            String guideComplete = jsonObject.optString(GUIDE_COMPLETE_KEY, "false");
            // 标注是否为新用户
            isNewUser = "true".equals(new_user);
            // 标注导航是否已经完成
            isGuideComplete = "true".equals(guideComplete);
            // 标注guideversion和app安装版本是否一致
            isGuideVersionValid = Device.channelCode.equals(versionCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return isNewUser && isGuideVersionValid;
    }
}
