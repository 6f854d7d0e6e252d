package document.wps;

import com.torbedor.iReader.plugin.PluginOffice;

/**
 * The package of the office app that opens documents for the reader (WPS Office).
 */
public final class PackageInfo2 {
    private PackageInfo2() {
    }

    public static String getPackageName() {
        return PluginOffice.officePackageName;
    }
}
