/*
 * Base plugin that judges installation from a signed metadata file and can remove a plugin from
 * disk. getPluginMeta reads plugin.meta from the plugin directory, decrypts it with an embedded
 * RSA public key and parses the JSON into PluginMeta, doing so on every call with no caching.
 * getCurrVersion, getPluginName, hasUpdate and isInstall all start from that metadata, and
 * isInstall checks each listed file on disk, optionally against an RSA-signed MD5. extractLibs and
 * extractAssets unpack files for subclasses during install, while uninstall deletes the zip and
 * both plugin directories.
 */
package app.plugin;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.plugin.AbsPlugin;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.MD5;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.crypto.RsaKeyCodec;
import app.crypto.ZipExtractor;

public abstract class PluginBase extends AbsPlugin {

    public PluginBase(String plugId) {
        super(plugId);
    }

    @Override
    public boolean install() {
        // Does nothing and reports success; PluginInstaller2 overrides install and calls this
        // first.
        return true;
    }

    /**
     * Web plugins and hot fixes are stored as .apk and all others as .jar, named after this
     * instance's getPathInfo() inside the plugin directory for plugId.
     */
    public String getAPKPath(String plugId) {
        if (PluginUtil.isWebPlugin(plugId) || PluginUtil.isHotFix(plugId)) {
            return PluginUtil.getPlugDir(plugId) + getPathInfo() + ".apk";
        }
        return PluginUtil.getPlugDir(plugId) + getPathInfo() + ".jar";
    }

    @Override
    public double getCurrVersion() {
        // Stays 0.0 when the plugin is not installed or its metadata cannot be read; a version
        // string that is empty or not numeric makes Double.valueOf throw NumberFormatException.
        double version = 0.0;
        if (isInstall(0.0, false)) {
            PluginMeta meta = getPluginMeta();
            if (meta != null) {
                version = Double.valueOf(meta.version);
            }
        }
        return version;
    }

    @Override
    public String getPluginName() {
        // Reads and decrypts the meta file again; null when it is missing or cannot be parsed.
        PluginMeta meta = getPluginMeta();
        if (meta != null) {
            return meta.name;
        } else {
            return null;
        }
    }

    /**
     * Example: installed version 1.2 and offered 1.5 gives true, while a plugin that is not
     * installed never reports an update.
     */
    @Override
    public boolean hasUpdate(double version) {
        // 确定安装完成后再判断
        return isInstall(0.0D, false) && getCurrVersion() < version;
    }

    @Override
    public boolean isInstall(double numberVersion, boolean isCheckFileMd5) {
        PluginMeta meta = getPluginMeta();
        if (meta == null) {
            return false;
        }
        // A numberVersion of 0.0 skips the version check; otherwise the stored version must be at
        // least numberVersion, so asking for 2.0 with 1.5 installed returns false.
        if (numberVersion != 0.0) {
            if (numberVersion > Double.parseDouble(meta.version)) {
                return false;
            }
        }
        int cpuIndex = PluginUtil.getCpuArchitecture();

        String libFile = PluginUtil.getLibFile(cpuIndex);
        // Native libraries are looked up under the private plugins dir, keyed by the meta's
        // cfgName and its path info; other files resolve against the plugin directory.
        String baseDir = PATH.privatePluginsDir() + meta.cfgName + "/" + PluginUtil.getPathInfo(meta.cfgName) + "/";
        String plugInfo = PluginUtil.getPlugDir(meta.cfgName);

        // An empty file list means parsed metadata alone is enough to count as installed.
        if (meta.fileList != null) {
            for (PluginMeta.FileEntry para : meta.fileList) {
                File file = null;
                // Only .so files whose names start with this CPU's lib prefix are looked up in
                // baseDir; other .so files fall through to the plugin directory.
                if (para.fileName.endsWith(".so") && para.fileName.startsWith(libFile)) {
                    // 旧插件包后面没有带路径信息
                    if (FILE.isExist(baseDir + para.fileName)) {
                        file = new File(baseDir + para.fileName);
                    } else {
                        // Newer packages store the name rewritten by getFinalSoName with this
                        // plugin's path info.
                        file = new File(baseDir + PluginUtil.getFinalSoName(para.fileName, getPathInfo()));
                    }
                } else if (para.fileName.endsWith(".apk")) {
                    // Any .apk entry maps to this plugin's own APK path, whatever its listed name.
                    file = new File(getAPKPath(mPluginId));
                } else {
                    file = new File(plugInfo + para.fileName);
                }

                // The first missing or mismatching file ends the whole check with false.
                if (isCheckFileMd5) {
                    if (!file.exists()) {
                        return false;
                    }
                    // fileMD5 holds a signed digest; decrypting it with the embedded public key
                    // yields the bytes compared against the file's MD5.
                    byte[] md5Msg = MD5.getByte(para.fileMD5);
                    byte[] decrypt = null;
                    try {
                        // 解密MD5
                        decrypt = RsaKeyCodec.decryptWithPublicKey(md5Msg, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC43ybfty3yUYJylo3daJTH9CCqHp0jQBCoyb81qgo2Pkuczv0xrrn74/vml6w8l1xsU5T2CMPZvuijIA84Rkfp1bD8+8vZLRprCSSwtn+cdObkx45uIBWZj5p/JpTErwXFTNZNhi7MxoxwzpNnBK51tTOyycAeCO421FQXq4C/2wIDAQAB");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A decryption error was only logged, so a null result here rejects the file.
                    if (decrypt == null) {
                        return false;
                    }
                    // 验证MD5
                    byte[] md5 = MD5.md5(file);
                    if (md5 == null) {
                        return false;
                    }
                    // Both digests are compared as strings from MD5.getString, not as raw bytes.
                    if (!MD5.getString(md5).equals(MD5.getString(decrypt))) {
                        return false;
                    }
                } else {
                    if (!file.exists()) {
                        return false;
                    }
                }
            }
        }
        // Reached only when every listed file passed.
        return true;
    }

    public String getMetaFilePath(String plugId) {
        return PluginUtil.getPlugDir(plugId) + "plugin.meta";
    }

    /**
     * Returns the decrypted JSON text, or null when the file is missing, empty, or any read or
     * decryption step throws.
     */
    public String readSignedMeta(String plugId) {
        String path = getMetaFilePath(plugId);
        File file = new File(path);
        if (file.exists()) {
            try {
                InputStream is = new FileInputStream(file);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] data = new byte[512];
                int offset = 0;
                int count = 0;
                // Reads the whole file in 512-byte chunks; offset ends as the total byte count, so
                // an empty file skips decryption.
                while ((count = is.read(data, 0, data.length)) > 0) {
                    bos.write(data, 0, count);
                    offset += count;
                }
                if (offset > 0) {
                    // 解密签名内容
                    byte[] encrypt = bos.toByteArray();
                    // The file content is treated as UTF-8 text and decrypted with a different
                    // embedded key from the one used for file MD5s.
                    String signed = new String(encrypt, "UTF-8");
                    String meta = RsaKeyCodec.decryptLongWithPublicKey(signed, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDNf/Rpgdfom9qA+gxTKiYyKNw6BXjUAtIs9K6sFInwUw7lz+CHpFpRIfaJk4UbhpvkrGPAdqVxw9F2IFARMhbMQAgRf4Qt0h0QuozFzSEIuT2NZ7XtAVnJSKBk+VAUnHSgdZ1RGp7x3YdhW8PF2els9vn+uJ7iFlMlpfzT7r1TXQIDAQAB");

                    is.close();
                    bos.close();
                    return meta;
                }
                is.close();
                bos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // 解析插件元信息
    public PluginMeta parseMeta(String data) {
        // Missing keys leave empty strings via optString; malformed JSON, or a fileList element
        // that is not an object (getJSONObject throws), makes the whole parse return null.
        PluginMeta meta = new PluginMeta();
        try {
            JSONObject obj = new JSONObject(data);
            meta.name = obj.optString(PluginMeta.NAME_KEY, "");
            meta.cfgName = obj.optString(PluginMeta.CFG_NAME_KEY, "");
            meta.minVersion = obj.optString(PluginMeta.MIN_VERSION_KEY, "");
            meta.maxVersion = obj.optString(PluginMeta.MAX_VERSION_KEY, "");
            meta.version = obj.optString(PluginMeta.VERSION_KEY, "");
            meta.mainClass = obj.optString(PluginMeta.MAIN_CLASS_KEY, "");
            meta.otherInfo = obj.optString(PluginMeta.OTHER_INFO_KEY, "");
            // A missing or non-array fileList leaves the list empty.
            JSONArray array = obj.optJSONArray(PluginMeta.FILE_LIST_KEY);
            if (array != null) {
                int len = array.length();
                for (int i = 0; i < len; i++) {
                    PluginMeta.FileEntry entry = new PluginMeta.FileEntry();
                    if (array.getJSONObject(i) != null) {
                        entry.fileName = array.getJSONObject(i).optString("fileName", "");
                        entry.fileMD5 = array.getJSONObject(i).optString("fileMD5", "");
                        meta.fileList.add(entry);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return meta;
    }

    public PluginMeta getPluginMeta() {
        // A null or empty result yields null, which isInstall treats as not installed.
        String metaJson = readSignedMeta(mPluginId);
        if (!TextUtils.isEmpty(metaJson)) {
            return parseMeta(metaJson);
        }
        return null;
    }

    public boolean extractLibs(String pathInfo, int cupType) {
        // Libraries go to private plugins dir/pluginId/pathInfo/, created first so the unzip has a
        // target.
        String so_dir = PATH.privatePluginsDir() + mPluginId + "/" + pathInfo + "/";
        FILE.createDir(so_dir);
        String arm_v6 = PluginUtil.getLibFile(cupType);
        // Extracts from this plugin's APK only the entries matching the lib prefix for cupType,
        // passing pathInfo on to the unzip.
        return PluginUtil.unzipFileByRegForPlug(getAPKPath(mPluginId), so_dir, arm_v6, pathInfo);
    }

    public boolean extractAssets(String plugId, String pathInfo) {
        String plugDir = PluginUtil.getPlugDir(plugId);
        // Always reads the .jar named by pathInfo and copies its entries under "assets" into the
        // plugin directory itself.
        String jarFilePath = plugDir + pathInfo + ".jar";
        String targetDir = plugDir;
        String targetFilePrefix = "assets";
        return ZipExtractor.extractDirFromJar(jarFilePath, targetDir, targetFilePrefix);
    }

    @Override
    public boolean uninstall() {
        try {
            // 卸载时把插件压缩包也删除
            FILE.delete(PluginUtil.getZipPath(mPluginId));

            // The parent of every path-info subdirectory, so all extracted library sets are
            // removed together.
            String so_dir = PATH.privatePluginsDir() + mPluginId + "/";
            PluginUtil.deleteDirectory(new File(so_dir));
            PluginUtil.deleteDirectory(new File(PluginUtil.getPlugDir(mPluginId)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs even when a deletion throws, so the cached context is dropped in both outcomes.
            PluginPlatformBridge.clearPluginContext(mPluginId);
        }
        return true;
    }
}
