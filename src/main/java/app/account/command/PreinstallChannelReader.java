package app.account.command;

import android.text.TextUtils;

import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import app.util3.StringUtils;

import org.json.JSONObject;

/**
 * Common logic for the per-vendor pre-install channel readers: reads the
 * "channel" value from a JSON file at the primary path, else at the fallback path.
 */
public abstract class PreinstallChannelReader {

    /** The primary pre-install channel file path. */
    public abstract String getPrimaryPath();

    /** An optional alternate path; none by default. */
    public String getFallbackPath() {
        return null;
    }

    /** Prefix for log messages. */
    public abstract String getVendorTag();

    private String readChannelFile(String path) {
        try {
            String content = FILE.read(path);
            // org.json's optString returns "" when the key is absent. Any failure to read or parse
            // is logged and gives null.
            return new JSONObject(content).optString("channel");
        } catch (Exception e) {
            LOG.error(getVendorTag() + " read preinstall channel error, path: " + path);
            return null;
        }
    }

    /** Returns the channel value, or {@code null} if the read failed. */
    public String getChannel() {
        String channel = readChannelFile(getPrimaryPath());
        // A primary file whose channel is null or empty falls through to the fallback path,
        // including a file that parses but lacks "channel".
        return StringUtils.isEmpty(channel) ? readChannelFile(getFallbackPath()) : channel;
    }

    /**
     * True only if a pre-install file exists at either path.
     */
    public boolean hasPreinstallFile() {
        return FILE.isExist(getPrimaryPath()) || FILE.isExist(getFallbackPath());
    }

    /**
     * Sets {@code Device.CUSTOMER_ID} to the pre-install channel when a pre-install
     * file exists and yields a non-empty channel. Returns whether it was applied.
     */
    public boolean applyPreinstallChannel() {
        // Device.CUSTOMER_ID changes only when a file exists and its channel is non-empty;
        // otherwise it keeps its previous value.
        if (hasPreinstallFile()) {
            String channel = getChannel();
            if (!TextUtils.isEmpty(channel)) {
                Device.CUSTOMER_ID = channel;
                return true;
            }
        }
        return false;
    }
}
