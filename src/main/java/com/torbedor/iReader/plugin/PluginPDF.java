/*
 * Installs, version-checks and uninstalls a PDF native library plugin by moving files between
 * fixed paths. install unpacks the plugin zip if there is one, then copies the source library and
 * its JSON info file into their installed locations. The version is always read from that
 * installed info file, so getCurrVersion, hasUpdate and isInstall all depend on install having
 * copied it. uninstall removes the zip, the installed and source libraries and the font files.
 */
package com.torbedor.iReader.plugin;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import app.crypto.ZipExtractor;
import app.filebrowser.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * pdf插件
 */
public class PluginPDF extends AbsPlugin {

    public PluginPDF(String pluginId) {
        super(pluginId);
    }

    /**
     * 判断当前版本号是否与指定版本号一致
     *
     * @param verson 版本号
     * @return true 一致
     */
    private boolean isVersionMatch(double verson) {
        // A current version of 0 means the info file is missing or unreadable, so it never matches
        // a requested version; isInstall with 0 skips this check entirely.
        double currVersion = getCurrVersion();
        return currVersion == 0d ? false : currVersion == verson;
    }

    @Override
    public double getCurrVersion() {
        // A present file without a "version" key counts as 3.1, while a missing, empty or
        // unparsable file gives 0; for example {"version":"3.2"} yields 3.2.
        String versionInfo = readPluginInfo();
        if (!TextUtils.isEmpty(versionInfo)) {
            try {
                JSONObject json = new JSONObject(versionInfo);
                String optString = json.optString("version", "3.1");
                return Double.parseDouble(optString);
            } catch (Exception e) {
                return 0d;
            }
        }
        return 0d;
    }

    @Override
    public boolean hasUpdate(double version) {
        // Only an installed library can report an update, and the comparison is strict: an
        // installed {"version":"3.1"} against 3.2 gives true, against 3.1 gives false; any parse
        // failure reports no update.
        if (isInstall(0, false)) {
            String currInfo = readPluginInfo();
            try {
                JSONObject json = new JSONObject(currInfo);
                String optString = json.optString("version", "3.1");
                double currVersion = Double.parseDouble(optString);
                if (currVersion < version) {
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
        }

        return false;
    }

    @Override
    public boolean install() {

        // The zip, if present, is unpacked before the source library is checked; the unzip result
        // is not used, so the outcome depends only on whether the source library exists
        // afterwards.
        if (FILE.isExist(PluginUtil.getZipPath(mPluginId))) {
            unzipPlugin(PluginUtil.getZipPath(mPluginId));
        }

        if (FILE.isExist(PATH.getPdfSoSourcePath())) {
            String distPath = PATH.getPdfSoPath();
            // An existing target is deleted and its directory created, so the copy writes to an
            // empty target path.
            if (FILE.isExist(distPath)) {
                FILE.delete(distPath);
            }

            FILE.createDir(PATH.getPdfSoDir());

            // FILE.copy signals failure with a negative value, which ends the install with false.
            int ret = FILE.copy(PATH.getPdfSoSourcePath(), distPath);
            if (ret < 0) {
                return false;
            }
            if (FILE.isExist(PATH.getPdfInfoPath())) {
                FILE.delete(PATH.getPdfInfoPath());
            }

            // The old info file was already deleted, so a failed copy here leaves the new library
            // with no info file, and getCurrVersion then returns 0.
            ret = FILE.copy(PATH.getPdfInfoSourcePath(), PATH.getPdfInfoPath());
            if (ret < 0) {
                return false;
            }

            // Only the info source is removed; the source library stays in place and is deleted by
            // uninstall.
            FILE.delete(PATH.getPdfInfoSourcePath());
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean isInstall(double version, boolean check) {
        // Version 0 accepts any installed library file; any other version must also equal the info
        // file's version exactly. The check argument is not read.
        String pdfPath = PATH.getPdfSoPath();
        File pathFile = new File(pdfPath);

        if (version == 0) {
            if (!pathFile.exists() || !pathFile.isFile()) {
                return false;
            }
        } else {
            if (!pathFile.exists() || !pathFile.isFile() || !isVersionMatch(version)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean uninstall() {
        // The zip is deleted first, so it is removed even when no installed library is found and
        // false is returned.
        String pdfZip = PluginUtil.getZipPath(mPluginId);
        File zipFile = new File(pdfZip);
        if (zipFile.exists() && zipFile.isFile()) {
            FILE.delete(pdfZip);
        }

        String path = PATH.getPdfSoPath();
        File file = new File(path);
        if (!file.exists() || !file.isFile()) {
            return false;
        }

        FILE.delete(path);

        // Deleting the source library also clears the fonts directory's contents; either branch
        // returns true once the installed library was deleted.
        String so = PATH.getPdfSoSourcePath();

        if (FILE.isExist(so)) {
            FILE.delete(so);

            File fontsDir = new File(PATH.getPdfFontsDir());
            if (fontsDir.exists()) {
                try {
                    FileUtils.deleteChildren(fontsDir);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return true;
        }
        return true;
    }

    /**
     * Reads the whole info file in 512-byte chunks and decodes it as UTF-8; returns null when the
     * file is missing, empty or fails to read, and closes both streams in the finally block.
     */
    private String readPluginInfo() {
        String infoPath = PATH.getPdfInfoPath();
        File infoFile = new File(infoPath);
        if (infoFile.exists()) {
            InputStream in = null;
            ByteArrayOutputStream bos = null;
            try {
                in = new FileInputStream(infoFile);
                int byteReadCount = 0;
                int buffferLen = 512;
                byte[] b = new byte[buffferLen];
                bos = new ByteArrayOutputStream();
                while ((byteReadCount = in.read(b, 0, buffferLen)) > 0) {
                    bos.write(b, 0, byteReadCount);
                }
                b = bos.toByteArray();
                int bufWritten = b.length;
                if (bufWritten > 0) {
                    String content = new String(b, "UTF-8");
                    return content;
                }
            } catch (Exception e) {
                return null;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    private boolean unzipPlugin(String path) {
        ZipExtractor extractor = new ZipExtractor();
        return extractor.extractDirFromJar(path, PATH.getPdfUnzipDir(), "");
    }

    @Override
    public String getPluginName() {
        return null;
    }
}
