package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.read.R;

/**
 * The menu of the text reader (Activity_BookBrowser_TXT): WindowMenu_Bar with the state of the
 * open book. The setters may run before the window is built; their state is applied when it is.
 */
public class ReadMenu_Bar extends WindowMenu_Bar {

    /** Told when the menu opens and when it closes. */
    public interface MenuOpenCloseListener {
        void onMenuOpen();

        void onMenuClose();
    }

    public final boolean isOnline;
    public boolean isFromDetail;
    public boolean isOnShelf;
    public boolean hasBookMark;
    public BookItem bookItem;
    public boolean inBookEndRecommendPage;
    public boolean nightChecked;
    public boolean audioResource;
    public boolean bulkChargeShown;
    public boolean onlineItemsHidden;
    public boolean languageItemHidden;
    public boolean preEnabled = true;
    public boolean nextEnabled = true;
    public int remindVisibility = View.GONE;
    public String packageOrderDiscount;
    public ListenerBright listenerBright;
    public MenuOpenCloseListener menuOpenCloseListener;

    public ReadMenu_Bar(Context context, boolean isOnline) {
        super(context);
        this.isOnline = isOnline;
    }

    public void setMenuOpenCloseListener(MenuOpenCloseListener listener) {
        menuOpenCloseListener = listener;
    }

    public void setListenerBright(ListenerBright listener) {
        listenerBright = listener;
    }

    public void setNightCheck(boolean night) {
        nightChecked = night;
    }

    public void setInBookEndRecommendPage(boolean inPage) {
        inBookEndRecommendPage = inPage;
    }

    /** An audio book has no text to read aloud. */
    public void setAudioResource(boolean audio) {
        audioResource = audio;
        applyBookState();
    }

    public void showBulkCharge() {
        bulkChargeShown = true;
        applyBookState();
    }

    public void hideBulkCharge() {
        bulkChargeShown = false;
        applyBookState();
    }

    public void setPackageOrderDiscount(String discount) {
        packageOrderDiscount = discount;
        applyBookState();
    }

    /** A local book has no shelf entry to add and nothing to buy. */
    public void hideOnlineItems() {
        onlineItemsHidden = true;
        applyBookState();
    }

    public void hideLanguageItem() {
        languageItemHidden = true;
    }

    public void initProgress(core book, boolean paged, int minPos, int aliquotStep) {
        setReaderState(book, paged, minPos, aliquotStep);
    }

    public void setPageProgress(int progress) {
        refreshProgress(progress);
    }

    public void setRemindVisible(int visibility) {
        remindVisibility = visibility;
    }

    public void setPreTextViewEnable(boolean enabled) {
        preEnabled = enabled;
        applyChapterButtons();
    }

    public void setNextTextViewEnable(boolean enabled) {
        nextEnabled = enabled;
        applyChapterButtons();
    }

    @Override
    public void build(int windowId) {
        super.build(windowId);
        applyBookState();
        applyChapterButtons();
        refreshTheme();
    }

    @Override
    public void onOpen() {
        super.onOpen();
        if (menuOpenCloseListener != null) {
            menuOpenCloseListener.onMenuOpen();
        }
    }

    @Override
    public void close() {
        boolean closing = isClosing();
        super.close();
        if (!closing && menuOpenCloseListener != null) {
            menuOpenCloseListener.onMenuClose();
        }
    }

    public void refresh() {
        refreshMenu();
        applyBookState();
        applyChapterButtons();
    }

    public void refreshFeeEntry() {
        applyBookState();
    }

    /** Tints the head icons in the text colour of the current theme. */
    public void refreshTheme() {
        if (head == null) {
            return;
        }
        ColorStateList tint = ColorStateList.valueOf(ConfigMgr.getInstance().getReadConfig().getFontColor());
        head.readBack.setImageTintList(tint);
        head.menuHeadItemTts.setImageTintList(tint);
        head.titleMoreId.setImageTintList(tint);
    }

    /** The settings item shows the mode it switches to: the day icon while night mode is on. */
    public void updateNightIcon() {
        View settings = findViewWithTag("Settings");
        if (settings instanceof ImageView) {
            ((ImageView) settings).setImageResource(ConfigMgr.getInstance().getGeneralConfig().mEnableNight
                    ? R.drawable.icon_setting_switch_day : R.drawable.icon_setting_switch_night);
        }
    }

    private void applyBookState() {
        if (head == null) {
            return;
        }
        boolean online = isOnline && !onlineItemsHidden;
        head.menuHeadItemAddToBookshelf.setVisibility(online && !isOnShelf ? View.VISIBLE : View.GONE);
        head.menuHeadItemPackageOrder.setVisibility(online && bulkChargeShown ? View.VISIBLE : View.GONE);
        boolean discount = online && bulkChargeShown && !TextUtils.isEmpty(packageOrderDiscount);
        head.menuHeadItemPackageOrderDiscount.setVisibility(discount ? View.VISIBLE : View.GONE);
        if (discount) {
            head.menuHeadItemPackageOrderDiscount.setText(packageOrderDiscount);
        }
        head.menuHeadItemTts.setVisibility(audioResource ? View.GONE : View.VISIBLE);
    }

    private void applyChapterButtons() {
        TextView pre = findViewById(R.id.read_pre_Chap);
        TextView next = findViewById(R.id.read_next_Chap);
        if (pre != null) {
            pre.setEnabled(preEnabled);
            pre.setAlpha(preEnabled ? 1.0f : 0.4f);
        }
        if (next != null) {
            next.setEnabled(nextEnabled);
            next.setAlpha(nextEnabled ? 1.0f : 0.4f);
        }
    }
}
