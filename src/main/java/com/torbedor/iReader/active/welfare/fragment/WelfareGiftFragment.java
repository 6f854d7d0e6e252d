/*
 * Shows the gift detail of one welfare activity, whose id and title come from the fragment
 * arguments. An ActivityRewardPresenter is created with this fragment as its StatusListener, and
 * detail is requested on every resume, on error-view retry and two seconds after a message with
 * what 13. Each listener callback posts its work to the fragment's handler: onOpen shows the
 * loading spinner, onRetry hides the spinner and progress dialog, and onStatusChanged fills the
 * header. onStatusChanged then binds one of two layouts, each inflated lazily from a ViewStub and
 * kept in a field, so that only one is visible at a time.
 */
package com.torbedor.iReader.active.welfare.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import app.callback6.StatusListener;
import app.util2.ImageUtil;
import app.welfare.ActivityRewardPresenter;
import app.datastore.NativeRouter;
import app.model2.GiftGroup;
import app.model2.GiftItem;
import app.model2.GiftPanel;
import app.ui.common.NetErrorView;

public class WelfareGiftFragment extends BookStoreFragmentBase implements StatusListener {

    public TextView subTitleView;
    public ImageView coverView;
    public LinearLayout contentLayout;
    public View loadingProgress;
    public NetErrorView errorView;

    public View dayStyleView;
    public View getStyleView;
    public View emptyView;

    public ZYTitleBar titleBar;

    public ActivityRewardPresenter presenter;

    public String welfareId;

    /**
     * Bundle keys shared with WelfareItemAdapter, which fills them with a campaign id and name
     * before opening this fragment.
     */
    public static String ARG_ID = "id";
    public static String ARG_TITLE = "title";

    @Override
    public void onStart2() {

        // onRetry posts its own runnable, so the error view is shown first and the dialog and
        // spinner are hidden on a later handler turn.
        handler.post(() -> {
            onRetry();
            errorView.showErrorWithRetry();
        });

    }

    @Override
    public void onRetry() {

        handler.post(() -> {
            APP.hideProgressDialog();
            loadingProgress.setVisibility(View.INVISIBLE);
        });

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the view inflated earlier, so fields found in onViewCreated keep pointing at the
        // same views when the fragment's view is recreated.
        if (contentView != null) {
            return contentView;
        }
        contentView = inflater.inflate(R.layout.welfare_gift_layout, null);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onViewCreated has built the presenter, and reloads the detail each time the
        // fragment comes back to the foreground.
        presenter.loadActivityDetail(welfareId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        titleBar = contentView.findViewById(com.wh.stat.R.id.title);
        titleBar.init();

        titleBar.getLeftIconView().setOnClickListener(view1 -> goBack());

        contentLayout = (LinearLayout) contentView.findViewById(com.wh.stat.R.id.content);

        coverView = (ImageView) contentView.findViewById(R.id.iv_head);
        loadingProgress = contentView.findViewById(R.id.home_loading_progress);
        subTitleView = (TextView) contentView.findViewById(R.id.sub_title);

        presenter = new ActivityRewardPresenter(this);

        // Without arguments welfareId stays null and the title bar keeps its default text, yet the
        // null id is still passed to every load.
        Bundle bundle = getArguments();
        if (bundle != null) {
            welfareId = bundle.getString(ARG_ID);
            titleBar.setTitleText(bundle.getString(ARG_TITLE));
        }

        ViewStub errorViewStub = (ViewStub) contentView.findViewById(R.id.loading_error_view_stub);
        // The retry click only requests the detail again; the view updates come back through the
        // listener callbacks.
        errorView = NetErrorView.create(errorViewStub, view1 -> {
            presenter.loadActivityDetail(welfareId);
        });
        super.onViewCreated(view, savedInstanceState);

        BEvent.firebaseScreenEvent("welfare_activity_detail");
    }

    @Override
    public void onStatusChanged(int style, GiftPanel gift) {

        handler.post(() -> {
            // The posted runnable can run after the fragment has left its activity, so touching
            // views then is skipped.
            if (isActivityGone()) {
                return;
            }
            // Clears the dialog or spinner left by handleMessage or onOpen before the content is
            // shown.
            onRetry();
            subTitleView.setText(gift.title);
            coverView.setVisibility(View.VISIBLE);
            ImageUtil.loadImageDefault(coverView, gift.url);
            // A style of 1 selects the daily list of gift groups; any other value selects the
            // single claim panel.
            if (style == 1) {
                bindDayStyleView(gift);
            } else {
                bindGetStyleView(gift);
            }
        });
    }

    @Override
    public void onOpen() {
        handler.post(() -> loadingProgress.setVisibility(View.VISIBLE));
    }

    private void bindGetStyleView(GiftPanel gift) {
        // Hides the other style's view so that a later load which switches style never shows both.
        if (dayStyleView != null) {
            dayStyleView.setVisibility(View.GONE);
        }
        // A ViewStub leaves the hierarchy once inflated, so the inflated view is cached and the
        // stub is looked up only once.
        if (getStyleView == null) {
            ViewStub viewStub = (ViewStub) contentView.findViewById(R.id.get_style);
            getStyleView = viewStub.inflate();
        }

        LinearLayout gLayout = (LinearLayout) getStyleView.findViewById(com.wh.stat.R.id.content);
        TextView button1 = (TextView) getStyleView.findViewById(R.id.btn_1);
        TextView button2 = (TextView) getStyleView.findViewById(R.id.btn_2);
        TextView tv = (TextView) getStyleView.findViewById(R.id.tv);

        tv.setText(gift.notice);
        button1.setText(gift.hint);

        // Enabled panels show button2: a gray "got" state when showBanner is set, otherwise a
        // claim button. Disabled panels show button1 instead.
        if (gift.enabled) {
            button1.setVisibility(View.GONE);
            button2.setVisibility(View.VISIBLE);

            if (gift.showBanner) {
                button2.setText(R.string.got);
                button2.setBackground(APP.getResources().getDrawable(R.drawable.bg_corner_gray_fill_ddddd));
            } else {
                button2.setText(R.string.get);
                button2.setBackground(APP.getResources().getDrawable(R.drawable.bg_mdcolor_corner_select));
                // On a successful claim the callback is posted to the handler and switches button2
                // to the gray "got" look; the click listener stays attached.
                button2.setOnClickListener(view -> presenter.claimReward(gift.triggerCode, gift.rules, gift.title,
                        button2, view1 -> handler.post(() -> {
                            button2.setText(R.string.got);
                            button2.setBackground(APP.getResources().getDrawable(R.drawable.bg_corner_gray_fill_ddddd));
                        })));
            }
        } else {
            button1.setVisibility(View.VISIBLE);
            button1.setOnClickListener(view -> {
                // buttonText is opened as a route or URL, while the hint string is only the label
                // on button1.
                NativeRouter.openUrl(gift.buttonText, null);
            });
            // INVISIBLE rather than GONE keeps button2's space in the layout.
            button2.setVisibility(View.INVISIBLE);
        }

        // Clears the icons of a previous load so that reloading does not duplicate them.
        gLayout.removeAllViews();
        for (int i = 0; i < gift.gifts.size(); i++) {
            GiftItem giftItem = gift.gifts.get(i);

            // Each gift becomes a vertical column holding an 80dp square icon, a 15dp gap and a
            // caption.
            LinearLayout views = new LinearLayout(getActivity());
            views.setGravity(Gravity.CENTER);
            views.setOrientation(LinearLayout.VERTICAL);
            ImageView imageView = new ImageView(getActivity());
            TextView textView = new TextView(getActivity());
            textView.setTextColor(Color.parseColor("#565656"));
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Util.dipToPixel(APP.getAppContext(), 80),
                    Util.dipToPixel(APP.getAppContext(), 80));
            params.bottomMargin = Util.dipToPixel(APP.getAppContext(), 15);

            views.addView(imageView, params);
            views.addView(textView);

            textView.setText(giftItem.description);
            ImageUtil.loadImageDefault(imageView, giftItem.picUrl);

            // Zero width with weight 1 splits the row equally; four gifts each take a quarter of
            // gLayout's width.
            gLayout.addView(views, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void bindDayStyleView(GiftPanel giftPanel) {
        // Inflater and resources below come from the activity, so binding stops when the fragment
        // is detached.
        if (getActivity() == null) {
            return;
        }

        if (getStyleView != null) {
            getStyleView.setVisibility(View.GONE);
        }

        if (dayStyleView == null) {
            ViewStub viewStub = (ViewStub) contentView.findViewById(R.id.day_style);
            dayStyleView = viewStub.inflate();
        }
        LinearLayout dLayout = (LinearLayout) dayStyleView.findViewById(com.wh.stat.R.id.content);
        TextView text = (TextView) dayStyleView.findViewById(R.id.welfare_text);

        text.setText(giftPanel.notice);

        dLayout.removeAllViews();
        for (int i = 0; i < giftPanel.giftGroups.size(); i++) {

            GiftGroup giftGroup = giftPanel.giftGroups.get(i);

            // Inflated against dLayout to get its layout params without attaching it; the item is
            // added once filled.
            View gItem = getActivity().getLayoutInflater().inflate(R.layout.welfare_gift_item_layout, dLayout, false);

            TextView textViewTime = (TextView) gItem.findViewById(R.id.tv_time);
            TextView textViewTitle = (TextView) gItem.findViewById(com.facebook.R.id.text);
            TextView button = (TextView) gItem.findViewById(R.id.iv_button);
            LinearLayout itemContent = (LinearLayout) gItem.findViewById(R.id.item_content);

            textViewTime.setText(giftGroup.name);
            textViewTitle.setText(giftGroup.description);

            // The three states are: finished and drawn shows "got", finished but not drawn shows a
            // claim button, and not finished shows "get" on a not-drawable background with no
            // listener.
            if (giftGroup.finished) {
                if (giftGroup.draw) {
                    button.setBackground(getActivity().getResources().getDrawable(R.drawable.welfare_is_draw));
                    button.setText(R.string.got);
                } else {
                    button.setText(R.string.get);
                    button.setBackground(getActivity().getResources().getDrawable(R.drawable.welfare_draw_able));
                    // The success callback runs without posting; it removes the listener so a
                    // claimed group cannot be claimed again and marks the button "got".
                    button.setOnClickListener(view -> presenter.claimReward(giftPanel.triggerCode,
                            giftGroup.giftId, giftGroup.name, button, view1 -> {
                                button.setOnClickListener(null);
                                button.setBackground(getActivity().getResources().getDrawable(R.drawable.welfare_is_draw));
                                button.setText(R.string.got);
                            }));
                }

            } else {
                button.setText(R.string.get);
                button.setBackground(getActivity().getResources().getDrawable(R.drawable.welfare_not_draw));
            }

            // Walks gifts from last to first, so icons appear in reverse list order, each centered
            // in a 53dp frame with an equal share of the row.
            for (int j = giftGroup.gifts.size() - 1; j >= 0; j--) {

                ImageView imageView = new ImageView(getActivity());
                FrameLayout frameLayout = new FrameLayout(getActivity());
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                ImageUtil.loadImageDefault(imageView, giftGroup.gifts.get(j).picUrl);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Util.dipToPixel(getActivity(), 53.0F),
                        Util.dipToPixel(getActivity(), 53.0F));
                params.gravity = Gravity.CENTER;
                frameLayout.addView(imageView, params);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                itemContent.addView(frameLayout, layoutParams);

            }

            dLayout.addView(gItem);
        }
    }

    @Override
    public String getPageName() {
        return "welfare_activity_detail_page";
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message 13 shows a progress dialog and reloads after 2000 ms; the dialog stays until
        // onRetry runs from a later callback.
        if (msg.what == 13) {
            if (isActivityGone()) {
                return;
            }
            APP.showProgressDialog(APP.getString(R.string.progressing));

            handler.postDelayed(() -> presenter.loadActivityDetail(welfareId), 2000);
        }
    }
}
