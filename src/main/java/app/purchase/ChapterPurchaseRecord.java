/*
 * Builds a chapter purchase record from one JSON object. Keys are read into fields, and missing
 * ones become empty strings or 0. Display spans are then built directly from the integer coupon
 * and coin fields, coupon first. A fallback transfer or gift label is added only when neither
 * amount is positive and donate_msg is non-empty.
 */
package app.purchase;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChapterPurchaseRecord extends LoadMoreBean {
    public String chapterId; //章节ID
    public String displayName; //章节标题
    public int coin; //充值币
    public int coupon; //优惠券
    public String rowKey;
    public String chargeMode;
    public String orderId;
    public String createTime;
    public String donateMsg;
    public int count;
    public String favPrice;
    public String payAmount;//实付钱币
    public List<CustomFontTextView.TextSpan> spans;
    public String buyWay; // 购买方式
    public String couponLabel;

    public static ChapterPurchaseRecord parse(JSONObject jo) {
        // No null check is made on jo.
        ChapterPurchaseRecord bean = new ChapterPurchaseRecord();
        bean.chapterId = jo.optString("chapter_id");
        bean.displayName = jo.optString("display_name");
        bean.coin = jo.optInt("coin");
        bean.coupon = jo.optInt("coupon");
        bean.rowKey = jo.optString("row_key");
        bean.chargeMode = jo.optString("charg_mode");
        bean.orderId = jo.optString("order_id");
        bean.createTime = jo.optString("create_time");
        bean.donateMsg = jo.optString("donate_msg");
        bean.favPrice = jo.optString("fav_price");
        bean.buyWay = jo.optString("buy_way");
        bean.count = jo.optInt("count");
        bean.payAmount = jo.optString("pay_amount");
        /**
         * 按照以下规则进行显示
         * 优先显示礼券消费
         * 然后显示阅读币消费
         * 如果上面两项都没有且有 donate_msg，则按金额显示转移或赠送文案
         */
        if (bean.coupon > 0) {
            // A positive coupon, say 5, starts the list with "-5" and the voucher label.
            bean.spans = new ArrayList<>();
            CustomFontTextView.TextSpan span = new CustomFontTextView.TextSpan();
            span.fontStyle = CustomFontTextView.FontStyle.CUSTOM_FONT;
            span.text = String.valueOf(-bean.coupon);
            CustomFontTextView.TextSpan span2 = new CustomFontTextView.TextSpan();
            span2.fontStyle = CustomFontTextView.FontStyle.NORMAL_FONT;
            span2.text = APP.getString(R.string.fee_vouchers);
            bean.spans.add(span);
            bean.spans.add(span2);
        } else {
            // couponLabel is set only when there is no positive coupon, and is otherwise left
            // null.
            bean.couponLabel = "";
        }

        if (bean.coin > 0) {
            CustomFontTextView.TextSpan span = new CustomFontTextView.TextSpan();
            span.fontStyle = CustomFontTextView.FontStyle.CUSTOM_FONT;
            if (bean.coupon > 0) {
                // With coupon 5 and coin 20, the coin pair is "  -20" plus the coin label, added
                // after the coupon pair.
                span.text = "  " + (-bean.coin);
            } else {
                span.text = String.valueOf(-bean.coin);
                // With no positive coupon, the list is first created here.
                bean.spans = new ArrayList<>();
            }
            CustomFontTextView.TextSpan span2 = new CustomFontTextView.TextSpan();
            span2.fontStyle = CustomFontTextView.FontStyle.NORMAL_FONT;
            span2.text = APP.getString(R.string.icoins);
            bean.spans.add(span);
            bean.spans.add(span2);
        }
        // When neither amount is positive and donate_msg is empty or missing, spans stays null, so
        // users of this record must handle a null list. Reaching this block with coin and coupon
        // not both 0 means at least one of them is negative, which selects the gift text.
        if (bean.spans == null && !TextUtils.isEmpty(bean.donateMsg)) {
            bean.spans = new ArrayList<>();
            CustomFontTextView.TextSpan span = new CustomFontTextView.TextSpan();
            span.fontStyle = CustomFontTextView.FontStyle.CUSTOM_FONT;
            if (bean.coin == 0 && bean.coupon == 0) {
                span.text = APP.getAppContext().getString(R.string.asset_transfer);
            } else {
                span.text = APP.getAppContext().getString(R.string.ad_gift);
            }
            bean.spans.add(span);
        }
        return bean;
    }
}
