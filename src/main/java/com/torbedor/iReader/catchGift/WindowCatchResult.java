/*
 * Shows the result of a gift draw in a popup: a non-null result from setData selects the success
 * layout with reward text, share and again buttons, and a null one selects the failure layout
 * offering to buy a book or pay for another chance. setData and the drawable setters must be
 * called before build, which binds the stored values into the inflated views and keeps the root
 * for the enter and exit animations. Every closing action goes through postClose, and analytics
 * events are logged when a layout binds and when buttons are pressed.
 */
package com.torbedor.iReader.catchGift;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.MessageReq;
import com.torbedor.iReader.Platform.Share.MessageReqLink;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.Platform.Share.ShareEnum;
import com.torbedor.iReader.Platform.Share.ShareStatus;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.ui.window.AbsWindow;
import com.torbedor.read.R;

import catchgift.DrawResult;
import catchgift.ErrorMessages;

import app.crypto.LocaleHelper;

import net.jalvovia.ApiHttpClient;

import org.json.JSONObject;

public class WindowCatchResult extends AbsWindow {

    /**
     * Notified later through postClose; may be null, in which case closing does nothing here.
     */
    public OnCloseListener closeListener;

    public View rootView;
    /**
     * Null selects the failure layout in build.
     */
    public DrawResult result;
    /**
     * Price shown on the buy-chance button.
     */
    public int cost;
    public int activityId;
    public Drawable bgDrawable;
    public Drawable giftDrawable;
    public Drawable shareDrawable;
    public Drawable againDrawable;
    public Drawable buyBookDrawable;
    public Drawable buyCatchDrawable;
    public Drawable closeDrawable;

    public View closeButton;
    public String shareTitle;
    public String sharePicUrl;


    public WindowCatchResult(Context context) {
        super(context);
    }

    public WindowCatchResult(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowCatchResult(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Always claims the touch point, whatever its coordinates.
     */
    @Override
    public boolean contains(float x, float y) {
        return true;
    }

    /**
     * Hides the root first, then detaches it only when its parent is a ViewGroup.
     */
    private void removeRoot() {
        if (rootView != null) {
            rootView.setVisibility(GONE);
            if (rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
    }

    /**
     * Posting defers onClose until after the current click handler returns and runs it on the
     * application handler's thread; the null check happens at that time, so a listener set in
     * between still runs.
     */
    private void postClose() {

        IreaderApplication.getInstance().getHandler().post(() -> {
            if (closeListener != null) {
                closeListener.onClose();
            }
        });
    }

    /**
     * Shows a progress dialog that both the type 0 and type 5 callbacks dismiss; only type 5
     * carries the JSON body.
     */
    private void buyChance() {
        APP.showProgressDialog(APP.getString(R.string.progressing));
        ApiHttpClient task = new ApiHttpClient();
        task.setListener((whoCall, type, msg) -> {
            if (type == 0) {
                APP.hideProgressDialog();
            } else if (type == 5) {
                APP.hideProgressDialog();
                String json = (String) msg;

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // optInt returns 0 for a missing code, so a body without one is handled like
                    // success.
                    int code = jsonObject.optInt("code");

                    if (code == 0) {
                        APP.showToast(R.string.catch_buy_catch_choice_succ);
                        postClose();
                        APP.sendMessage(36866, 1, 0);
                    } else {
                        // Any other code is looked up in ErrorMessages and shown as a toast.
                        String msgString = ErrorMessages.getMessage(code);
                        APP.showToast(msgString);
                    }
                } catch (Exception e) {

                }
            }
        });
        // activityId is appended to the query string before URL.appendAllParams processes the
        // whole address.
        task.enqueueAsync(URL.appendAllParams("https://activity.books.example/api/app/app.php?ca=Activity_Christmas.GetChanceByPay&activeId=" + activityId));
    }

    /**
     * Stores rootView, which the enter and exit animations require.
     */
    private void bindFailureView(View contentView) {
        rootView = contentView.findViewById(R.id.catch_result_root_layout);
        rootView.setBackground(bgDrawable);
        TextView buyBookBtn = (TextView) contentView.findViewById(R.id.catch_buy_book_btn);
        buyBookBtn.setBackground(wrapRipple(buyBookDrawable));
        TextView buyCatchBtn = (TextView) contentView.findViewById(R.id.catch_buy_catch_btn);
        buyCatchBtn.setBackground(wrapRipple(buyCatchDrawable));
        closeButton = contentView.findViewById(R.id.close_failure_dialog_btn); // 关闭按钮
        closeButton.setBackground(wrapRipple(closeDrawable));
        // The cost fills the format placeholder, e.g. a cost of 50 appears inside the button text.
        String tip = String.format(APP.getString(R.string.catch_buy_cost_tip), cost);
        buyCatchBtn.setText(tip);
        closeButton.setOnClickListener(v -> postClose());
        // Closes the window first, then opens the store page and logs the event.
        buyBookBtn.setOnClickListener(v -> {
            postClose();
            BookStoreFragmentManager.getInstance().openPage(5, null, true);
            BEvent.gaEvent("activity_christmas", "catchgift", "nochance_getchance", null);
        });
        // Buying does not close the window itself; buyChance closes it only after a success reply.
        buyCatchBtn.setOnClickListener(v -> {
            buyChance();
            BEvent.gaEvent("activity_christmas", "catchgift", "nochance_icoinsbuychance", null);
        });
        // Logged once per bind, when the failure view is shown.
        BEvent.gaEvent("activity_christmas", "catchgift", "nochance", null);
    }

    /**
     * Type 2 and type 1 each use their own template with the result content; any other type shares
     * an empty text.
     */
    private void shareResult(DrawResult result) {
        String content = "";
        if (result.getType() == 2) {
            content = String.format(APP.getString(R.string.catch_gift_share_conent_words), result.getContent());
        } else if (result.getType() == 1) {
            content = String.format(APP.getString(R.string.catch_gift_share_conent_ticket), result.getContent());
        }
        String lang = "";
        try {
            // Takes the part after the first hyphen of the app language, e.g. "zh-cn" gives "CN";
            // a tag without a hyphen throws on split[1] and leaves lang empty.
            String split[] = LocaleHelper.getAppLanguage().split("-");
            lang = split[1].toUpperCase();
        } catch (Exception e) {

        }
        MessageReqLink msg = new MessageReqLink(shareTitle, content,
                content, ShareUtil.getPosExp(),
                ShareUtil.getTypeExp(),
                "https://activity.books.example/api/app/app.php?ca=Activity_Christmas.Index&type=share&activeId=" +
                        activityId +
                        "&lang=" + lang,
                sharePicUrl
        );
        // The status callback only defers to the base ShareStatus behavior.
        Share.getInstance().onShare(APP.getCurrActivity(), ShareEnum.NONE, msg, new ShareStatus() {
                    @Override
                    public void onShareStatus(MessageReq shareReq, int code, String op) {
                        super.onShareStatus(shareReq, code, op);
                    }
                }
        );
        // The picture is cached under a name hashed from its URL, and the loader fetches it to
        // that path.
        msg.mImageFilePath = PATH.hashedCacheName(sharePicUrl);
        VolleyLoader.getInstance().get(sharePicUrl, msg.mImageFilePath, null);
    }

    /**
     * Type 1 keeps the gift icon and formats the content into the ticket template; every other
     * type hides the icon and shows the content text as is.
     */
    private void bindSuccessView(View contentView, DrawResult result) {
        rootView = contentView.findViewById(R.id.catch_result_root_layout);
        rootView.setBackground(bgDrawable);
        TextView shareBtn = (TextView) contentView.findViewById(R.id.catch_share_btn);
        shareBtn.setBackground(wrapRipple(shareDrawable));
        TextView againBtn = (TextView) contentView.findViewById(R.id.catch_again_btn);
        againBtn.setBackground(wrapRipple(againDrawable));
        closeButton = contentView.findViewById(R.id.close_success_dialog_btn); // 关闭按钮
        closeButton.setBackground(wrapRipple(closeDrawable));
        TextView successTip = (TextView) contentView.findViewById(R.id.catch_success_tip_congratulation);
        TextView successContent = (TextView) contentView.findViewById(R.id.catch_success_tip_value);
        View giftImage = contentView.findViewById(R.id.catch_success_gift_icon);
        giftImage.setBackground(giftDrawable);
        if (result.getType() == 1) { // 优惠卷
            String content = String.format(APP.getString(R.string.catch_gift_ticket_tip), result.getContent());
            successContent.setText(content);
            successTip.setText(R.string.catch_gift_succ_ticket_tip);
            BEvent.gaEvent("activity_christmas", "catchgift", "getivouch", null);
        } else { //祝福语
            giftImage.setVisibility(GONE);
            successContent.setText(result.getContent());
            successTip.setText(R.string.catch_gift_succ_words_tip);
            BEvent.gaEvent("activity_christmas", "catchgift", "getblessing", null);
        }
        closeButton.setOnClickListener(v -> postClose());
        // Shares and logs an event matching the type; it does not close the window.
        shareBtn.setOnClickListener(v -> {
            shareResult(result);
            if (result.getType() == 1) { // 优惠卷
                BEvent.gaEvent("activity_christmas", "catchgift", "getivouch_share", null);
            } else { //祝福语
                BEvent.gaEvent("activity_christmas", "catchgift", "getblessing_share", null);
            }
        });
        // Again only closes, the same as the close button.
        againBtn.setOnClickListener(v -> postClose());
    }


    /**
     * From Lollipop on, wraps the drawable as the content of a gray RippleDrawable with no mask;
     * older versions get the drawable unchanged.
     */
    private Drawable wrapRipple(Drawable drawable) {
        Drawable result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            result = new RippleDrawable(ColorStateList.valueOf(Color.GRAY), drawable, null);
        } else {
            result = drawable;
        }
        return result;
    }


    /**
     * Stores everything build reads; a null result means the failure layout.
     */
    public void setData(int activityId, int cost, DrawResult result, OnCloseListener listener) {
        this.cost = cost;
        this.activityId = activityId;
        this.result = result;
        this.closeListener = listener;
    }

    @Override
    public void build(int l) {
        // super.build runs first, then the chosen layout is inflated without a parent and added to
        // fill the window.
        super.build(l);
        View contentView;
        if (result != null) {
            contentView = mInflater.inflate(R.layout.red_packet_success_layout, null);
            bindSuccessView(contentView, result);
        } else {
            contentView = mInflater.inflate(R.layout.red_packet_failure_layout, null);
            bindFailureView(contentView);

        }
        addRoot(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onCloseAnimation() {
        Animation exitAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.window_exit_scale);
        onCloseButtomAnimation(exitAnimation);
    }

    @Override
    public void onCloseAnimationEnd() {
        // Child views are removed only after the base end handling.
        super.onCloseAnimationEnd();
        removeAllViews();
    }

    public void onCloseButtomAnimation(Animation animation) {
        // The window's own listener is attached so AbsWindow is told when the exit animation ends.
        animation.setAnimationListener(mAnimationListener);
        // Needs rootView from build; calling this before build throws a NullPointerException.
        rootView.startAnimation(animation);
    }

    @Override
    public void onEnterAnimation() {
        Animation enter = AnimationUtils.loadAnimation(getContext(), R.anim.window_enter_scale);
        onStartButtomAnimation(enter);
    }

    public void onStartButtomAnimation(Animation animation) {
        rootView.startAnimation(animation);
    }

    public void setDrawableAgainBtn(Drawable drawable) {
        this.againDrawable = drawable;
    }

    public void setDrawableBg(Drawable drawable) {
        this.bgDrawable = drawable;
    }

    public void setDrawableBuyBookBtn(Drawable drawable) {
        this.buyBookDrawable = drawable;
    }

    public void setDrawableBuyCatchBtn(Drawable drawable) {
        this.buyCatchDrawable = drawable;
    }

    public void setDrawableCloseBtn(Drawable drawable) {
        this.closeDrawable = drawable;
    }

    public void setDrawableGiftImage(Drawable drawable) {
        this.giftDrawable = drawable;
    }

    public void setDrawableShareBtn(Drawable drawable) {
        this.shareDrawable = drawable;
    }

    /**
     * Writes the same field as setData, so whichever runs last wins.
     */
    public void setOnClickCloseWindowListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setSharePicUrl(String sharePicUrl) {
        this.sharePicUrl = sharePicUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public interface OnCloseListener {
        void onClose();
    }
}
