/*
 * A context menu built on GroupButtonDialog. Every constructor styles the title and then installs
 * a single cancel button whose change listener dismisses the dialog. The show methods build a
 * vertical list from a list of Aliquot entries and place it as the dialog's center view. Text
 * lists use MenuVerticals with a ListenerSlideText, and image lists use MenuVerticals_IMG with a
 * ZoomAliquotListener. A title is set only when a non-blank one is given, so an earlier title
 * otherwise stays.
 */
package com.torbedor.iReader.ui.extension.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.MenuVerticals;
import com.torbedor.iReader.View.box.MenuVerticals_IMG;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import app.dialog2.GroupButtonDialog;
import app.util3.StringUtils;
import aliquot.ZoomAliquotListener;

import java.util.ArrayList;

public class ZYContextMenu extends GroupButtonDialog {

    public ZYContextMenu(Context context) {
        super(context, R.style.DialogYesDimEnabled);
        initTitleStyle();
        initButtons2();
    }

    public ZYContextMenu(Context context, int theme, int textColor) {
        super(context, theme, textColor);
        initTitleStyle();
        initButtons2();
    }

    public ZYContextMenu(Context context, int theme,
                         int backgroundCenterColor, int paramInt) {
        super(context, theme, backgroundCenterColor, paramInt);
        initTitleStyle();
        initButtons2();
    }

    public ZYContextMenu(Context context, boolean cancelable,
                         DialogInterface.OnCancelListener cancelListener, int paramInt){
        super(context, cancelable, cancelListener, paramInt);
        initTitleStyle();
        initButtons2();
    }

    /**
     * Relies on the superclass constructor having created titleBar, and returns early when it did
     * not. The first child of titleBar is assumed to be a TextView.
     */
    private void initTitleStyle() {
        LinearLayout titleBar = this.titleBar;
        if (titleBar == null) {
            return;
        }
        TextView title = (TextView) titleBar.getChildAt(0);
        title.setPadding(0, 0, 0, Util.dipToPixel(APP.getAppContext(), 8));
        title.setTextColor(this.getContext().getResources().getColor(R.color.setting_dialog_title_text_color));
        // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled
        // a second time.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getContext().getResources().getDimension(R.dimen.font_size_larger));
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
        // Switching to WRAP_CONTENT lets the 8dp bottom padding set above grow the title's height.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        title.setLayoutParams(lp);
    }

    /**
     * Shows a text menu with no title change and a drawable padding of 0.
     */
    public void build(ArrayList<Aliquot> aliquots, int backgroundTiff,
                      ListenerSlideText slideTextListener) {

        showMenuWithTitle("", aliquots, backgroundTiff, 0, slideTextListener);
    }

    /**
     * Builds the button row from the R.array.cancel string array, with one flag in the Boolean
     * array and three colors passed through to setButtonsFromResource.
     */
    public void initButtons2() {
        this.setButtonsFromResource(R.array.cancel, new Boolean[] {true},
                this.getContext().getResources().getColor(R.color.color_font_default_title_dialog),
                APP.getResources().getColor(R.color.color_font_default_hint_dialog),
                APP.getResources().getColor(R.color.color_font_default_hint_dialog));
        // Any change reported by the button group closes the menu, whatever index or value it
        // carries.
        setCompoundChangeListener(new Listener_CompoundChange() {

            @Override
            public void onCompoundChangeListener(View paramView,
                                                 CharSequence paramCharSequence, int paramInt,
                                                 Object paramObject) {
                ZYContextMenu.this.dismiss();
            }
        });
    }

    public void showImageMenu(ArrayList<Aliquot> aliquots,
                              int backgroundTiff, ZoomAliquotListener aliquotListener) {
        showImageMenuWithTitle("", aliquots, backgroundTiff, aliquotListener);
    }

    public void showImageMenuWithTitle(String title,
                                       ArrayList<Aliquot> aliquots, int backgroundTiff,
                                       ZoomAliquotListener aliquotListener) {
        // StringUtils.isBlank treats empty and whitespace-only titles as blank, so those leave the
        // current title untouched.
        if (!StringUtils.isBlank(title)){

            setTitleText(title);
        }

        MenuVerticals_IMG localMenuVerticals_IMG = new MenuVerticals_IMG(
                this.getContext());
        localMenuVerticals_IMG.setListenerAliquot(aliquotListener);
        // Spacing is passed in pixels, 10dp converted through Util.dipToPixel.
        localMenuVerticals_IMG.setSpace(Util.dipToPixel(getContext(), 10));
        localMenuVerticals_IMG.buildItems(aliquots, 19);
        // Replaces the center view on each call, so repeated shows do not stack menus.
        setCenterView(localMenuVerticals_IMG);
        super.show();
    }

    public void showMenuWithPadding(ArrayList<Aliquot> aliquots,
                                    int backgroundTiff, int drawablePadding,
                                    ListenerSlideText slideTextListener) {

        showMenuWithTitle("", aliquots, backgroundTiff, drawablePadding,
                slideTextListener);
    }

    public void showMenuWithTitle(String title, ArrayList<Aliquot> aliquots,
                                  int backgroundTiff, int drawablePadding,
                                  ListenerSlideText slideTextListener) {
        if (!StringUtils.isBlank(title)){

            setTitleText(title);
        }
        MenuVerticals menu = new MenuVerticals(this.getContext());
        menu.setListenerSlideText(slideTextListener);
        menu.setDrawablePadding(drawablePadding);
        // The text menu gets 24dp of padding space, converted to pixels, while the caller supplies
        // the drawable padding.
        menu.setPaddingSpace(Util.dipToPixel(getContext(), 24));
        menu.buildItems(aliquots, backgroundTiff);
        this.setCenterView(menu);
        this.show();

    }

    /**
     * Forwards a string resource id to Dialog.setTitle.
     */
    private void setTitleResId(int resId) {
        setTitle(resId);
    }
    
    /**
     * Routes the text through setTipText rather than the title.
     */
    private void showTitle(String str) {
        setTipText(str);
    }
}
