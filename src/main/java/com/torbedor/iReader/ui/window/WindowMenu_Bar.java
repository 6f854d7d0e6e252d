package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.read.R;
import com.torbedor.read.databinding.ReadMenuHeadBinding;

/**
 * The reader's menu: a head bar (back, read aloud, add to shelf, package order, more) above the
 * chapter progress and menu items of WindowReadMenu. A tap on a head item reaches the
 * ListenerMenuBar with the item's menu id: 1 back, 4 more, 6 package order, 9 read aloud,
 * 22 add to shelf.
 */
public class WindowMenu_Bar extends WindowReadMenu {
    public static final int MENU_BACK = 1;
    public static final int MENU_MORE = 4;
    public static final int MENU_PACKAGE_ORDER = 6;
    public static final int MENU_TTS = 9;
    public static final int MENU_ADD_SHELF = 22;

    /** Asked to show or hide the "new" mark of a menu item. */
    public interface RedPointListener {
        void onRedPointUpdate(int menuId, ImageView imageView);
    }

    public boolean bookmarked;
    public ListenerMenuBar listenerMenuBar;
    public RedPointListener redPointListener;
    public ReadMenuHeadBinding head;
    public int barPadding;
    public int windowId;

    public WindowMenu_Bar(Context context) {
        super(context);
    }

    public void setListenerMenuBar(ListenerMenuBar listener) {
        listenerMenuBar = listener;
    }

    public void setIRedPointListener(RedPointListener listener) {
        redPointListener = listener;
    }

    /** Top padding of the head bar, to keep it below the status bar. */
    public void setBarPadding(int padding) {
        barPadding = padding;
        if (head != null) {
            head.getRoot().setPadding(0, padding, 0, 0);
        }
    }

    @Override
    public void build(int windowId) {
        this.windowId = windowId;
        super.build(windowId);
        head = ReadMenuHeadBinding.inflate(mInflater);
        head.getRoot().setPadding(0, barPadding, 0, 0);
        bindHeadItem(head.readBack, MENU_BACK);
        bindHeadItem(head.titleMoreId, MENU_MORE);
        bindHeadItem(head.menuHeadItemPackageOrder, MENU_PACKAGE_ORDER);
        bindHeadItem(head.menuHeadItemTts, MENU_TTS);
        bindHeadItem(head.menuHeadItemAddToBookshelf, MENU_ADD_SHELF);
        addTitleBar(head.getRoot());
        refreshMenu();
    }

    protected void bindHeadItem(View item, final int menuId) {
        item.setOnClickListener(v -> {
            if (listenerMenuBar != null) {
                listenerMenuBar.onMenuBar(windowId, menuId, 0, 0);
            }
        });
    }

    public void onShow() {
        refreshMenu();
    }

    public void refreshLayout() {
        requestLayout();
    }

    public void refreshMenus() {
        refreshMenu();
    }

    public void hideMenu() {
        close();
    }

    /** Shows the eye-protection item (menu id 5) on or off with the given icon. */
    public void setEyeProctectBg(int resId) {
        ImageView image = findMenuImage(mButtomLayout, 5);
        if (image != null) {
            image.setImageResource(resId);
        }
    }

    private ImageView findMenuImage(View view, int menuId) {
        if (view.getTag() instanceof MenuItem && ((MenuItem) view.getTag()).mId == menuId) {
            return view.findViewById(R.id.menu_item_image);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ImageView image = findMenuImage(group.getChildAt(i), menuId);
                if (image != null) {
                    return image;
                }
            }
        }
        return null;
    }

    /** Lets the listener update the "new" mark of the read-aloud item. */
    public void refreshMenu() {
        if (head != null && redPointListener != null) {
            redPointListener.onRedPointUpdate(MENU_TTS, head.menuHeadItemTts);
        }
    }
}
