/*
 * Gives a PreinstallChannelReader two candidate file paths and a vendor tag. The primary path is
 * fixed under /system/etc/appchannel. The fallback joins the same file name to a directory read
 * once, at class load, from the ro.preinstall.path system property.
 */
package app.account.command;

import com.torbedor.iReader.tools.LOG;

import java.lang.reflect.Method;

public class PreinstallChannel extends PreinstallChannelReader {
    public static final String APPCHANNEL_DIR = "/system/etc/appchannel";
    public static final String PREINSTALL_FILE_NAME = "iReader_preinstall.txt";
    public static final String PREINSTALL_FILE_PATH = "/system/etc/appchannel/iReader_preinstall.txt";
    public static final String PREINSTALL_DIR = readPreinstallPath();
    /**
     * The two parts are joined with no separator, so the directory must end with "/" for the file
     * name to sit inside it.
     */
    public static final String FULL_PREINSTALL_PATH = PREINSTALL_DIR + PREINSTALL_FILE_NAME;

    public static String readPreinstallPath() {
        try {
            // SystemProperties is a hidden platform class, so get(String) is reached by
            // reflection; invoke ignores the receiver because the method is static. Any failure
            // falls back to the fixed directory below.
            Class uid = Class.forName("android.os.SystemProperties");
            Method method = uid.getDeclaredMethod("get", new Class[]{String.class});
            String parmName = (String) method.invoke(uid, new Object[]{"ro.preinstall.path"});
            LOG.info("ro.preinstall.path : " + parmName);
            return parmName;
        } catch (Exception e) {
            return "/data/yzfswj/another/";
        }
    }

    @Override
    public String getPrimaryPath() {
        return "/system/etc/appchannel/iReader_preinstall.txt";
    }

    @Override
    public String getFallbackPath() {
        return FULL_PREINSTALL_PATH;
    }

    @Override
    public String getVendorTag() {
        return "OEM 120177";
    }
}
