/*
 * Turns one JSON consumption entry into a record whose spans always hold two entries: the negated
 * coin value and the coin label. A coin of 30 shows "-30", and a missing coin reads as 0 and shows
 * "0". Null input returns null. The summary field is never filled here.
 */
package app.purchase;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CoinConsumeRecord extends LoadMoreBean {
    public String createTime; // 消费时间
    public int coin; // 消费币
    public String summary;
    public List<CustomFontTextView.TextSpan> spans;

    public static CoinConsumeRecord parse(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        CoinConsumeRecord bean = new CoinConsumeRecord();
        bean.coin = jo.optInt("coin");
        bean.createTime = jo.optString("create_time");
        bean.spans = new ArrayList<>();
        CustomFontTextView.TextSpan span = new CustomFontTextView.TextSpan();
        span.fontStyle = CustomFontTextView.FontStyle.CUSTOM_FONT;
        span.text = String.valueOf(-bean.coin);
        CustomFontTextView.TextSpan span2 = new CustomFontTextView.TextSpan();
        span2.fontStyle = CustomFontTextView.FontStyle.NORMAL_FONT;
        span2.text = APP.getString(R.string.icoins);
        bean.spans.add(span);
        bean.spans.add(span2);
        return bean;
    }
}
