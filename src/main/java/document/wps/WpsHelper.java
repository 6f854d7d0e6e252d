/*
 * Holds one shared WpsController and opens documents through it, keeping each opened file in step
 * with the book database. setController must run first, because openDocument returns false while
 * controller is null; it always stores the controller wrapped in ForwardingWpsController.
 * openDocument sets read-mode options, finds or inserts the book record, passes on its saved
 * position and zoom, logs an event and returns openFile's result.
 */
package document.wps;

import android.content.Context;
import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;

import app.book.FileItem;

public class WpsHelper {
    public static final int TYPE_WPS = 0;

    /**
     * Public and static, so assigning it directly skips the wrapping and null default that
     * setController applies.
     */
    public static WpsController controller;

    public static boolean openDocument(String filePath) {
        if (controller == null || TextUtils.isEmpty(filePath)) {
            return false;
        }

        controller.setOpenMode(WpsController.MODE_READ_MODE);
        controller.setSendCloseBroad(true);
        controller.setThirdPackage(APP.getPackageName());
        controller.setAutoJump(true);

        BookItem item = DBAdapter.getInstance().queryBook(filePath);
        // A new record gets its format code from the file extension and the current shelf class,
        // and keeps the id insertBook returns; a known record is moved to first order instead.
        if (item == null) {
            item = new BookItem(filePath);
            String ext = FILE.getExt(filePath);
            item.mType = FileItem.toFormatCode(FileItem.getTypeByExtension(ext));
            item.mClass = ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass;
            item.mID = DBAdapter.getInstance().insertBook(item);
        } else {
            DBAdapter.getInstance().pushBookToFirstOrder(item.mID);
        }

        controller.setReadPercent(item.mReadPercent);
        controller.setReadZoom(item.mReadZoom);
        // The stored offsets are narrowed with an int cast before being passed on.
        controller.setReadOffsetX((int) item.mReadOffsetX);
        controller.setReadOffsetY((int) item.mReadOffsetY);

        BEvent.gaEvent("open_wps", "open_wps", "open_wps", null);
        return controller.openFile(filePath);
    }

    public static WpsController createController(int type, Context context) {
        if (type == TYPE_WPS) {
            return new WpsOpener(context);
        }
        // Any type other than TYPE_WPS gives null.
        return null;
    }

    public static void setController(WpsController controller, Context context) {
        if (controller == null) {
            controller = new WpsOpener(context); // 默认WPS
        }
        WpsHelper.controller = new ForwardingWpsController(controller);
    }

    public static WpsController getController() {
        return controller;
    }

    public static boolean isOfficeFile(String filePath) {
        // Compares only the end of the path, case-sensitively and without a dot, so "a.DOC" gives
        // false.
        return filePath.endsWith("doc") ||
                filePath.endsWith("docx") ||
                filePath.endsWith("wps") ||
                filePath.endsWith("xls") ||
                filePath.endsWith("xlsx") ||
                filePath.endsWith("et") ||
                filePath.endsWith("ppt") ||
                filePath.endsWith("pptx") ||
                filePath.endsWith("dps");
    }
}
