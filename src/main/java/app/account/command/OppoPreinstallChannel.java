package app.account.command;

/**
 * Pre-install channel reader for the OPPO channel file.
 */
public class OppoPreinstallChannel extends PreinstallChannelReader {
    public static final String PREINSTALL_FILE_NAME = "iReader_preinstall.txt";

    public static final String PREINSTALL_DIR = "/data/etc/appchannel";
    /**
     * Gives "/data/etc/appchannel/iReader_preinstall.txt". getFallbackPath is not overridden and
     * keeps the null default.
     */
    public static final String PREINSTALL_PATH = PREINSTALL_DIR + "/" + PREINSTALL_FILE_NAME;

    @Override
    public String getPrimaryPath() {
        return PREINSTALL_PATH;
    }

    @Override
    public String getVendorTag() {
        // Used only as the prefix of log messages.
        return "OPPO 120152";
    }
}
