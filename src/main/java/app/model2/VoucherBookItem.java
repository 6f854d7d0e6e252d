/*
 * Parses one voucher's target book from JSON into display fields, mapping keys such as book_id,
 * book_name and book_author, with missing numbers read as 0 and missing strings as empty.
 */
package app.model2;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import org.json.JSONObject;

/**
 * 代金券指定书籍信息
 **/
public class VoucherBookItem extends LoadMoreBean {

    public int bookId;
    public String voucher;
    public String description;
    public int voucherId;
    public int status;
    public String bookDescription;
    public String activeTime;
    public String author;
    public String picUrl;
    public String bookName;

    public static VoucherBookItem parse(JSONObject jsonObject) {
        VoucherBookItem voucherBookItem = new VoucherBookItem();
        voucherBookItem.bookId = jsonObject.optInt("book_id");
        voucherBookItem.voucher = jsonObject.optString("voucher");
        voucherBookItem.description = jsonObject.optString("desc");
        // voucherId comes from the id key, separate from bookId.
        voucherBookItem.voucherId = jsonObject.optInt("id");
        voucherBookItem.status = jsonObject.optInt("status");
        voucherBookItem.bookDescription = jsonObject.optString("bookdescription");
        voucherBookItem.activeTime = APP.getString(R.string.text_active_time) + jsonObject.optString("start_time");
        voucherBookItem.author = jsonObject.optString("book_author");
        voucherBookItem.picUrl = jsonObject.optString("pic");
        voucherBookItem.bookName = jsonObject.optString("book_name");
        // The final activeTime is the start and end times, each formatted by
        // Util.getFormatMonthDay, joined by an em dash.
        voucherBookItem.activeTime = Util.getFormatMonthDay(jsonObject.optString("start_time")) + "—"
                + Util.getFormatMonthDay(jsonObject.optString("end_time"));
        return voucherBookItem;
    }
}
