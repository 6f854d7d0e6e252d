/*
 * Builds a book entry from one JSON object. Its price and discount price strings are turned into
 * whole-number costs, scaled by 100 when APP.isOverseas() is true and by 600 otherwise. The
 * display spans show the discount-price cost first, then the price cost. When neither cost is
 * positive, a single label is chosen from the coin and coupon fields instead. Missing keys become
 * empty strings or 0.
 */
package app.purchase;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

import app.util3.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BookItem2 extends LoadMoreBean {
    public String bookName;
    public String coverUrl;
    public String bookType;
    public String price;
    public String discountPrice;
    public int lang;
    public String bookId;
    public String copyrightCode;
    public String bookAuthor;
    public String completeState;
    public int feeUnit;
    public String lastDownTime;
    public int coin;
    public int coupon;
    public List<CustomFontTextView.TextSpan> spans;
    public String couponLabel;

    /**
     * Returns null for null input.
     */
    public static BookItem2 parse(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        BookItem2 bookItem = new BookItem2();
        bookItem.coverUrl = jo.optString("picUrl");
        bookItem.price = jo.optString("price");
        bookItem.discountPrice = jo.optString("couPrice");
        bookItem.coin = jo.optInt("coin");
        bookItem.coupon = jo.optInt("coupon");

        int cost1 = 0;
        int cost2 = 0;
        try {
            if (APP.isOverseas()) {
                // A price of "1.5" gives 150 here, or 900 in the other branch; the int cast drops
                // any fraction. If parsing throws, for example on an empty string from a missing
                // key, every cost not yet assigned stays 0, so a bad discountPrice leaves a valid
                // cost1 intact.
                cost1 = (int) (Float.parseFloat(bookItem.price) * 100);
                cost2 = (int) (Float.parseFloat(bookItem.discountPrice) * 100);
            } else {
                cost1 = (int) (Float.parseFloat(bookItem.price) * 600);
                cost2 = (int) (Float.parseFloat(bookItem.discountPrice) * 600);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        /**
         * 按照以下规则进行显示
         * 优先显示礼券消费
         * 然后显示阅读币消费
         * 如果上面两项都没有，则按金额显示转移或赠送文案
         */
        if (cost2 > 0) {
            // A positive discount cost starts the list with its negated value, for example "-150",
            // followed by the voucher label.
            bookItem.spans = new ArrayList<>();
            CustomFontTextView.TextSpan span = new CustomFontTextView.TextSpan();
            span.fontStyle = CustomFontTextView.FontStyle.CUSTOM_FONT;
            span.text = String.valueOf(-cost2);
            CustomFontTextView.TextSpan span2 = new CustomFontTextView.TextSpan();
            span2.fontStyle = CustomFontTextView.FontStyle.NORMAL_FONT;
            span2.text = APP.getString(R.string.fee_vouchers);
            bookItem.spans.add(span);
            bookItem.spans.add(span2);
        } else {
            // This is the only place couponLabel is assigned.
            bookItem.couponLabel = "";
        }

        // With both costs positive, say 150 and 300, the spans become "-150", voucher label, "
        // -300", coin label. The two leading spaces separate the pairs.
        if (cost1 > 0) {
            CustomFontTextView.TextSpan span = new CustomFontTextView.TextSpan();
            span.fontStyle = CustomFontTextView.FontStyle.CUSTOM_FONT;
            if (cost2 > 0) {
                span.text = "  " + (-cost1);
            } else {
                span.text = String.valueOf(-cost1);
                // Without a discount cost, the list is created here, so the coin pair becomes the
                // whole list.
                bookItem.spans = new ArrayList<>();
            }
            CustomFontTextView.TextSpan span2 = new CustomFontTextView.TextSpan();
            span2.fontStyle = CustomFontTextView.FontStyle.NORMAL_FONT;
            span2.text = APP.getString(R.string.icoins);
            bookItem.spans.add(span);
            bookItem.spans.add(span2);
        }

        // This runs only when neither cost is positive, including after a parse failure. The label
        // then depends on the raw coin and coupon fields: both 0 selects the transfer text, and
        // any other values select the gift text.
        if (bookItem.spans == null) {
            bookItem.spans = new ArrayList<>();
            CustomFontTextView.TextSpan span = new CustomFontTextView.TextSpan();
            span.fontStyle = CustomFontTextView.FontStyle.CUSTOM_FONT;
            if (bookItem.coin == 0 && bookItem.coupon == 0) {
                span.text = APP.getAppContext().getString(R.string.asset_transfer);
            } else {
                span.text = APP.getAppContext().getString(R.string.ad_gift);
            }
            bookItem.spans.add(span);
        }

        bookItem.lastDownTime = jo.optString("lastDownTime");
        bookItem.bookType = jo.optString("bookType");
        bookItem.feeUnit = jo.optInt("feeUnit");
        bookItem.bookName = StringUtils.stripBookTitleMarks(jo.optString("bookName"));
        bookItem.bookId = jo.optString("bookId");
        bookItem.completeState = jo.optString("completeState");
        bookItem.bookAuthor = jo.optString("bookAuthor");
        bookItem.copyrightCode = jo.optString("copyrightCode");
        bookItem.lang = jo.optInt("lang");
        return bookItem;
    }
}
