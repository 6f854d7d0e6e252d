/*
 * Returns true only when the user name starts with "i", the saved "is_unstall_pdf" flag is false
 * or absent, and pluginVersionOk holds.
 */
package app.plugin;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.account.Account;

public class PdfUnstallPolicy {
    public static boolean allowPdfUnstall(boolean pluginVersionOk) {
        boolean hideFeature = Account.getInstance().getUserName().startsWith("i");
        boolean hasUnstall = SPHelper.getInstance().getBoolean("is_unstall_pdf", false);
        return hideFeature && !hasUnstall && pluginVersionOk;
    }
}
