/*
 * Shows a full-screen popup with the three-day new-user gift state read from a packed SPHelper
 * integer. Each day takes two bits of "UserGetGiftStatus": bits 0–1 for day one, 2–3 for day two,
 * 4–5 for day three. bindDayState maps each two-bit value to images, text colour and label.
 * Showing sets PopupTipManager.canShowTip to true and dismissing sets it to false, and show also
 * records in SPHelper that this registration interval's popup was shown.
 */
package app.renlarel;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow;
import com.torbedor.read.R;

import app.gift.PopupTipManager;

public class NewUserGiftPopup extends BasePopupWindow {

    /**
     * Read once in the constructor, default 0, and used by show to build the "IntervalShow_" key.
     */
    public int interval ;

    public NewUserGiftPopup(Context context) {
        this.interval = SPHelper.getInstance().getInt("registerInterval", 0);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates with the application context; the context parameter is not used for inflation.
        View content = LayoutInflater.from(APP.getAppContext()).inflate(R.layout.store_new_user_gift_layout, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Focusable but not closable by an outside touch, so the close button is the way out
        // besides a programmatic dismiss.
        setOutsideTouchable(false);
        setContentView(content);

        setOnDismissListener(() -> PopupTipManager.canShowTip = false);

        content.findViewById(R.id.new_user_gift_dialog_close).setOnClickListener(view -> {
            BEvent.gaEvent("homepage", "newusers", "close", null);
            dismiss();
        });

        // Example: 0x19 gives day one 1 (got), day two (0x19 & 0x0C) >> 2 = 2 (expired) and day
        // three (0x19 & 0x30) >> 4 = 1 (got); default 0 shows all three as not yet received.
        int initValue = SPHelper.getInstance().getInt("UserGetGiftStatus", 0) ;

        // Day one passes the same drawable for its got and unget pictures, so only the day badge
        // changes.
        bindDayState((initValue & 0x03), (ImageView) content.findViewById(R.id.new_user_gift_day_one),
                R.drawable.new_user_gift_got_day1, R.drawable.new_user_gift_unget_day1,
                (ImageView) content.findViewById(R.id.new_user_gift_day_one_pic),
                R.drawable.new_user_gift_free_book_day1, R.drawable.new_user_gift_free_book_day1,
                (TextView) content.findViewById(R.id.new_user_gift_day_one_desc),
                (ImageView) content.findViewById(R.id.new_user_gift_day_one_got),
                (TextView) content.findViewById(R.id.new_user_gift_day_one_unget));
        bindDayState(((initValue & 0x0C) >> 2), (ImageView) content.findViewById(R.id.new_user_gift_day_two),
                R.drawable.new_user_gift_got_day2, R.drawable.new_user_gift_unget_day2,
                (ImageView) content.findViewById(R.id.new_user_gift_day_two_pic),
                R.drawable.new_user_gift_vip_day2, R.drawable.new_user_gift_unget_vip_day2,
                (TextView) content.findViewById(R.id.new_user_gift_day_two_desc),
                (ImageView) content.findViewById(R.id.new_user_gift_day_two_got),
                (TextView) content.findViewById(R.id.new_user_gift_day_two_unget));
        bindDayState(((initValue & 0x30) >> 4), (ImageView) content.findViewById(R.id.new_user_gift_day_three),
                R.drawable.new_user_gift_got_day3, R.drawable.new_user_gift_unget_day3,
                (ImageView) content.findViewById(R.id.new_user_gift_day_three_pic),
                R.drawable.new_user_gift_voucher_day3, R.drawable.new_user_gift_unget_voucher_day3,
                (TextView) content.findViewById(R.id.new_user_gift_day_three_desc),
                (ImageView) content.findViewById(R.id.new_user_gift_day_three_got),
                (TextView) content.findViewById(R.id.new_user_gift_day_three_unget));
    }

    private void bindDayState(int type, ImageView dayView, int gotDayRes, int ungetDayRes,
                              ImageView pic, int gotPicRes, int ungetPicRes,
                              TextView desc, ImageView got, TextView unget){
        // Only 1 counts as received; 0 shows the not-received label and 2 or 3 show the expired
        // label, all with disabled styling.
        if(type == 1) {
            dayView.setImageResource(gotDayRes);
            pic.setImageResource(gotPicRes);
            desc.setTextColor(APP.getResources().getColor(R.color.color_ff333333));
            got.setVisibility(View.VISIBLE);
            unget.setVisibility(View.GONE);
        } else {
            dayView.setImageResource(ungetDayRes);
            pic.setImageResource(ungetPicRes);
            desc.setTextColor(APP.getResources().getColor(R.color.voucher_status_disable));
            got.setVisibility(View.GONE);
            unget.setVisibility(View.VISIBLE);

            if(type == 0) {
                unget.setText(R.string.new_user_gift_unget_desc);
            } else {
                unget.setText(R.string.new_user_gift_expired_desc);
            }
        }
    }

    public void show(){
        Activity activity = APP.getCurrActivity();
        // With no current activity nothing is shown and neither flag is written.
        if(activity == null) {
            return ;
        }

        showAtLocation((View) activity.findViewById(android.R.id.content),Gravity.TOP, 0, 0);

        // Stored after showAtLocation returns, marking this interval's popup as shown.
        SPHelper.getInstance().setBoolean("IntervalShow_" + interval, true);

        PopupTipManager.canShowTip = true;
    }
}
