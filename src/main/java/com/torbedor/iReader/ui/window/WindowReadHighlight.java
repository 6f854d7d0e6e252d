/*
 * Shows a popup menu next to a selected stretch of reader text, with four highlight color buttons,
 * clear, note, copy, share or correct, and a dictionary area. The constructor stores the selection
 * anchor and starting geometry, and build inflates the menu hidden and wires its buttons.
 * setParams then waits for the dictionary content to be laid out, sizes the popup, and places it
 * above, below or centred on the anchor before revealing it with a matching animation. Taps become
 * MENU_ID constants passed to the OnHighlightClickListener, and paintColor links click handling to
 * the button backgrounds. setDictListener, setShowClear and setPaintColor take effect only if
 * called before build, and setParams needs build to have run first.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.guide.DictHighlightLinearLayout;
import com.torbedor.iReader.read.Core.Class.TwoPointF;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class WindowReadHighlight extends AbsWindow {

    /**
     * The selection's two points: mPoint1 bounds the space above the selection and mPoint2 the
     * space below it, and their x values give its horizontal centre.
     */
    public TwoPointF anchor;
    /**
     * Starting margins from the constructor, used only for the layout params set in build;
     * setParams replaces them once the popup is measured.
     */
    public int initMarginLeft;
    public int initMarginTop;
    public int menuWidth;
    public int menuHeight;
    /**
     * Final placement and size computed inside setParams; popupHeight grows there by the
     * dictionary height.
     */
    public int marginLeft;
    public int margintop;
    public int popupWidth;
    public int popupHeight;
    /**
     * One of the SHOW_WINDOW_POS_* values; updateAnimation chooses the entrance animation from it.
     */
    public int position;

    public static final int DICT_BAIDU_FLAG = 3;

    public static final int SHOW_WINDOW_POS_TOP = 0;
    public static final int SHOW_WINDOW_POS_BOTTOM = 1;
    public static final int SHOW_WINDOW_POS_MIDDLE = 2;

    public boolean showClear;

    public View menuView;
    public ImageView orange;
    public ImageView green;
    public ImageView blue;
    public ImageView purple;

    public ImageView clear;
    public TextView note;
    public TextView share;
    public TextView error;
    public TextView copy;
    public TextView google;
    public DictHighlightLinearLayout hightlightLayout;
    public ScrollView dictScrollView;
    public LinearLayout dictLayout;
    public OnHighlightClickListener listener;
    /**
     * Must hold one of the four values used in clickListener and updateColorBackgrounds to mark a
     * matching button; any other value, including the default 0, marks orange.
     */
    public int paintColor;
    public View.OnClickListener dictListener;
    /**
     * Replaced by updateAnimation and started when setParams makes the menu visible.
     */
    public Animation animation;

    public WindowReadHighlight(Context context, TwoPointF anchor, int menuX, int menuY, int menuWidth, int menuHeight, int pos, boolean showClear) {
        this(context, anchor, menuX, menuY, menuWidth, menuHeight, pos, showClear, true);
    }

    public WindowReadHighlight(Context context, TwoPointF anchor, int menuX, int menuY, int menuWidth, int menuHeight, int pos, boolean showClear, boolean showShare) {
        super(context);
        this.anchor = anchor;
        this.initMarginLeft = menuX;
        this.initMarginTop = menuY;
        this.menuWidth = menuWidth;
        this.menuHeight = menuHeight;
        this.position = pos;
    }

    @Override
    public void build(int id) {
        super.build(id);
        // Default entrance animation, which is kept when the position is SHOW_WINDOW_POS_MIDDLE or
        // any value that updateAnimation does not switch on.
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_dict_pop_open_top);
        animation.setDuration(300);
        disableAnimation();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(menuWidth, menuHeight);
        layoutParams.leftMargin = initMarginLeft;
        layoutParams.topMargin = initMarginTop;
        menuView = RelativeLayout.inflate(getContext(), R.layout.read_highlight_menu, null);
        // Kept INVISIBLE rather than GONE so Android still measures and lays out dictLayout, whose
        // global-layout callback in setParams sizes and reveals the menu.
        menuView.setVisibility(View.INVISIBLE);
        menuView.setLayoutParams(layoutParams);
        orange = menuView.findViewById(R.id.tex_read_highlight_orange);
        green = menuView.findViewById(R.id.tex_read_highlight_green);
        blue = menuView.findViewById(R.id.tex_read_highlight_blue);
        purple = menuView.findViewById(R.id.tex_read_highlight_purple);
        clear = menuView.findViewById(R.id.img_read_highlight_clear);
        note = menuView.findViewById(R.id.tex_read_highlight_note);
        error = menuView.findViewById(R.id.tex_read_highlight_correct);
        copy = menuView.findViewById(R.id.tex_read_highlight_copy);
        share = menuView.findViewById(R.id.tex_read_highlight_share);
        google = menuView.findViewById(R.id.tex_read_highlight_google);
        // The tag travels with the view that is handed to dictListener's onClick.
        google.setTag(DICT_BAIDU_FLAG);
        hightlightLayout = menuView.findViewById(R.id.layout_read_hight_mid);
        hightlightLayout.setTwoPointF(anchor);

        dictScrollView = menuView.findViewById(R.id.dict_scroll);
        dictLayout = menuView.findViewById(R.id.layout_dict);

        // dictListener is wired only if setDictListener ran before build; setting it later does
        // not reach this button.
        if (dictListener != null) {
            google.setOnClickListener(dictListener);
        }
        // Reads the field set by setShowClear, so that call has to come before build.
        if (showClear) {
            clear.setEnabled(true);
        } else {
            clear.setEnabled(false);
        }

        // Marks the button for the current paintColor, so setPaintColor must precede build for its
        // color to show.
        updateColorBackgrounds();
        updateAnimation();
        setContentDescriptions();
        orange.setOnClickListener(clickListener);
        green.setOnClickListener(clickListener);
        blue.setOnClickListener(clickListener);
        purple.setOnClickListener(clickListener);
        clear.setOnClickListener(clickListener);
        copy.setOnClickListener(clickListener);
        error.setOnClickListener(clickListener);
        note.setOnClickListener(clickListener);
        share.setOnClickListener(clickListener);

        // With sharing disabled, the error button is hidden but keeps its space, and the share
        // button takes over the correct icon and label; clickListener reports it as
        // MENU_ID_CORRECT.
        if (APP.isShareDisabled()) {
            error.setVisibility(View.INVISIBLE);
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_opt_correct);

            if (drawable != null) {
                // setCompoundDrawables draws using the drawable's own bounds, so the bounds are
                // set to the intrinsic size first or the icon would not appear.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                share.setCompoundDrawables(null, drawable, null, null);
            }
            share.setText(APP.getString(R.string.label_correct));
        }

        addRoot(menuView);
    }


    @Override
    public boolean contains(float x, float y) {
        // menuView's edges are relative to its parent, so x and y must use the same coordinates;
        // Rect.contains includes the left and top edges but excludes the right and bottom.
        Rect rect = new Rect(menuView.getLeft(), menuView.getTop(), menuView.getRight(), menuView.getBottom());
        if (rect.contains((int) x, (int) y)) {
            return true;
        }

        return false;
    }

    /**
     * Left empty because the entrance animation is started from setParams once the position is
     * known.
     */
    @Override
    public void onEnterAnimation() {
    }

    @Override
    public void onCloseAnimation() {
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Stays 0 (MENU_ID_PAN) for a view id that no branch matches.
            int what = 0;
            int id = v.getId();
            if (id == R.id.tex_read_highlight_orange) {
                what = OnHighlightClickListener.MENU_ID_COLOR_ORGANGE;
                // The same values appear as cases in updateColorBackgrounds, so the two must
                // change together or the wrong button gets marked.
                paintColor = -36352;
                updateColorBackgrounds();
            } else if (id == R.id.tex_read_highlight_green) {
                what = OnHighlightClickListener.MENU_ID_COLOR_GREEN;
                paintColor = -11093194;
                updateColorBackgrounds();
            } else if (id == R.id.tex_read_highlight_blue) {
                what = OnHighlightClickListener.MENU_ID_COLOR_BLUE;
                paintColor = -12408335;
                updateColorBackgrounds();
            } else if (id == R.id.tex_read_highlight_purple) {
                what = OnHighlightClickListener.MENU_ID_COLOR_PURPLE;
                paintColor = -6004769;
                updateColorBackgrounds();
            } else if (id == R.id.img_read_highlight_clear) {
                what = OnHighlightClickListener.MENU_ID_CLEAR;
            } else if (id == R.id.tex_read_highlight_note) {
                what = OnHighlightClickListener.MENU_ID_NOTE;
            } else if (id == R.id.tex_read_highlight_copy) {
                what = OnHighlightClickListener.MENU_ID_COPY;
            } else if (id == R.id.tex_read_highlight_share) {
                what = OnHighlightClickListener.MENU_ID_SHARE;
                if (APP.isShareDisabled()) {
                    what = OnHighlightClickListener.MENU_ID_CORRECT;
                }
            } else if (id == R.id.tex_read_highlight_correct) {
                what = OnHighlightClickListener.MENU_ID_CORRECT;
            }

            // listener is called without a null check, so setListener must run before any tap.
            listener.onClick(what);
        }
    };

    /**
     * Records the dictionary guide as seen only when isFirst is false; when it is true nothing is
     * written.
     */
    public void setDictGuide(boolean isFirst) {
        if (!isFirst) {
            SPHelperTemp.getInstance().setBoolean("guideDict", true);
        }
    }

    public void setDictListener(View.OnClickListener l) {
        dictListener = l;
    }

    public void setListener(OnHighlightClickListener l) {
        listener = l;
    }

    public void setPaintColor(int color) {
        paintColor = color;
    }

    /**
     * Arguments are stored by position: the first becomes marginLeft, the second margintop, the
     * third the starting popupWidth and the fourth the base popupHeight. Inside, screenHeight
     * limits horizontal values and screenWidth vertical ones. Because popupHeight is reset here,
     * calling again does not stack heights from an earlier call.
     */
    public void setParams(final int displayHeight, final int bigDictHeight,
                          final int smallDictHeight, final int bigCardHeight,
                          final TwoPointF anchor,
                          final int screenHeight, final int screenWidth,
                          final int position, final int menuHeight, final int space) {
        marginLeft = displayHeight;
        margintop = bigDictHeight;
        popupWidth = smallDictHeight;
        popupHeight = bigCardHeight;
        this.position = position;
        dictLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Removed at once so the sizing runs one time; otherwise every later layout pass
                // would add the dictionary height to popupHeight again.
                dictLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The sizing runs in the runnable given to APP.post, after this callback has
                // returned.
                APP.post(() -> {
                    int cardHeight = Util.dipToPixel(getContext(), 140);
                    // Dictionary content taller than 140dp is capped by fixing the scroll view at
                    // 140dp and adding only that to popupHeight; shorter content adds its real
                    // height.
                    if (dictLayout.getHeight() > cardHeight) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(popupWidth, cardHeight);
                        layoutParams.height = cardHeight;
                        dictScrollView.setLayoutParams(layoutParams);
                        dictScrollView.invalidate();
                        popupHeight += cardHeight;
                    } else {
                        popupHeight += dictLayout.getHeight();
                    }

                    // Example: popupWidth 1200, screenHeight 1080, space 20 gives 1060.
                    popupWidth = popupWidth > screenHeight ? screenHeight - space : popupWidth;
                    // 显示在高光上面
                    float popAreaHeight = anchor.mPoint1.y - popupHeight;
                    // The menuHeight argument shadows the field here. Example: mPoint1.y 900 and
                    // popupHeight 400 give 500, and with menuHeight 100 and space 20 the test
                    // passes, so margintop is 400 and the menu sits on top.
                    if (popAreaHeight > menuHeight + space) {
                        margintop = (int) (popAreaHeight - (float) menuHeight);
                        WindowReadHighlight.this.position = SHOW_WINDOW_POS_TOP;
                    } else {
                        // Example: mPoint2.y 350 and popupHeight 400 give 750; with screenWidth
                        // 1920, space 20 and menuHeight 100, 1800 exceeds 750, so margintop
                        // becomes 350 + 100 = 450.
                        float popAreaHeightBottom = anchor.mPoint2.y + popupHeight;
                        // 显示在高光下面
                        if (screenWidth - space - menuHeight > popAreaHeightBottom) {
                            margintop = (int) (popAreaHeightBottom - popupHeight + (float) menuHeight);
                            WindowReadHighlight.this.position = SHOW_WINDOW_POS_BOTTOM;
                        } else {
                            // 设置在屏幕中心
                            margintop = (screenWidth - popupHeight) / 2;
                            WindowReadHighlight.this.position = SHOW_WINDOW_POS_MIDDLE;
                        }
                    }

                    // Example: x values 100 and 300 give centerX 200, and popupWidth 600 gives
                    // marginLeft -100, which the clamp below raises to the 5dp padding.
                    float centerX = anchor.mPoint1.x + (anchor.mPoint2.x - anchor.mPoint1.x) / 2;
                    marginLeft = (int) (centerX - popupWidth / 2);

                    int padding = Util.dipToPixel(getContext(), 5);
                    int maxX = screenHeight - popupWidth - Util.dipToPixel(getContext(), 5);
                    // Keeps the popup 5dp inside both horizontal edges, with screenHeight as the
                    // right limit.
                    if (marginLeft < padding) {
                        marginLeft = padding;
                    } else if (marginLeft > maxX) {
                        marginLeft = maxX;
                    }
                    hightlightLayout.setParamsLeft(marginLeft);
                    // 根据上下位置设置不同动画
                    updateAnimation();

                    // Uses the width and height measured and clamped above, replacing the starting
                    // params from build.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(popupWidth, popupHeight);
                    layoutParams.leftMargin = marginLeft;
                    layoutParams.topMargin = margintop;

                    if (menuView != null) {
                        menuView.setLayoutParams(layoutParams);
                        menuView.setVisibility(View.VISIBLE);
                        menuView.startAnimation(animation);
                    }
                });
            }
        });
    }

    public void setShowClear(boolean showClear) {
        this.showClear = showClear;
    }

    /**
     * onClick receives the single MENU_ID constant chosen in clickListener for each tap.
     */
    public interface OnHighlightClickListener {
        int MENU_ID_PAN = 0;
        int MENU_ID_COLOR_ORGANGE = 1;
        int MENU_ID_COLOR_GREEN = 2;
        int MENU_ID_COLOR_BLUE = 3;
        int MENU_ID_COLOR_PURPLE = 4;
        int MENU_ID_CLEAR = 5;
        int MENU_ID_NOTE = 6;
        int MENU_ID_COPY = 7;
        int MENU_ID_ERROR = 8;
        int MENU_ID_SHARE = 9;
        int MENU_ID_DICT = 10;
        int MENU_ID_CORRECT = 11;

        void onClick(int what);
    }

    private void setContentDescriptions() {
        // The four color buttons share one description key, so they cannot be told apart by it.
        Util.setContentDesc(hightlightLayout, "highlight_menu_items");
        Util.setContentDesc(orange, "highlight_color");
        Util.setContentDesc(green, "highlight_color");
        Util.setContentDesc(blue, "highlight_color");
        Util.setContentDesc(purple, "highlight_color");
        Util.setContentDesc(clear, "highlight_delete_button");
        Util.setContentDesc(note, "note_button");
        Util.setContentDesc(share, "share_button");
        Util.setContentDesc(google, "plugin_button");
    }

    private void updateAnimation() {
        // The position is passed on every call, even when the switch below leaves the animation
        // unchanged.
        hightlightLayout.setPosition(position);
        switch (position) {
            case SHOW_WINDOW_POS_TOP:
                // A menu shown above the selection uses the bottom-opening animation, and one
                // shown below uses the top-opening one.
                animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_dict_pop_open_bottom);
                animation.setDuration(300);
                break;
            case SHOW_WINDOW_POS_BOTTOM:
                animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_dict_pop_open_top);
                animation.setDuration(300);
                break;
        }
    }

    private void updateColorBackgrounds() {
        // Every button is reset first so that exactly one ends up marked.
        orange.setBackgroundResource(R.drawable.img_color_btn_blank_bg_selector);
        green.setBackgroundResource(R.drawable.img_color_btn_blank_bg_selector);
        blue.setBackgroundResource(R.drawable.img_color_btn_blank_bg_selector);
        purple.setBackgroundResource(R.drawable.img_color_btn_blank_bg_selector);
        switch (paintColor) {
            case -36352:
                orange.setBackgroundResource(R.drawable.img_color_white);
                break;
            case -11093194:
                green.setBackgroundResource(R.drawable.img_color_white);
                break;
            case -12408335:
                blue.setBackgroundResource(R.drawable.img_color_white);
                break;
            case -6004769:
                purple.setBackgroundResource(R.drawable.img_color_white);
                break;
            default:
                // Any unmatched paintColor, including the default 0, marks orange.
                orange.setBackgroundResource(R.drawable.img_color_white);
                break;
        }
    }
}
