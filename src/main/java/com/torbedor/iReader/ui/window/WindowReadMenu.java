/*
 * Builds the reader's bottom menu: a jump bar with a position slider, a disabled bar that shows
 * pagination progress and previous/next chapter links, followed by rows of menu buttons placed
 * columnCount per row. The slider runs over page indices when the book is paged, or over the
 * reading percent scaled to 0..maxProgress otherwise. Callers must set menus, the reader state and
 * the click listener before build(), because build() reads them. bindJumpViews() must come after
 * build(), because its refreshProgress() call uses the slider and bar that build() creates.
 * Dragging the slider updates the page text and chapter name, and releasing it stores seekPos and
 * notifies seekListener.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSeekBtnClick;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.extension.view.ImageView_TH;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

import app.crypto.DecimalFormatFactory;
import app.listener.MenuItemListener;
import seek.SeekChangeListener;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class WindowReadMenu extends WindowBase {
    /**
     * Scale for the non-paged position: a reading percent of 0.375 becomes slider value 3750.
     */
    private final int maxProgress = 10000;
    private MenuItemListener menuListener;
    private int columnCount = 4;
    private int aliquotStep = 1;// 滑块微调步长
    private ArrayList<MenuItem> menus;
    private SeekBar seekBar; // 排版进度条
    private Slider slider; // 跳转滑动条
    private ImageView resetButton; // 复原按钮
    private TextView chapterNameView; // 跳转章节名称
    private TextView pageNumView; // 跳转页数
    private TextView nextChapterView;
    private TextView preChapterView;
    private DecimalFormat percentFormat;
    private String chapterName;
    private core book;
    /**
     * Stays -1 until setReaderState() fills it in.
     */
    private int seekPos = -1;
    private int minPos;
    private int maxPos;
    private boolean paged;
    /**
     * Stays true until the book reports that page division is still running.
     */
    private boolean pageDivideDone = true;

    private View.OnClickListener clickListener;
    /**
     * Menu items with mId 1 or 7 leave the menu open when tapped; every other item closes the
     * window before the listener is told.
     */
    private View.OnClickListener menuItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MenuItem item = (MenuItem) v.getTag();
            if (item.mId != 1 && item.mId != 7) {
                close();
            }
            if (menuListener != null) {
                menuListener.onMenuItemClick(item, v);
            }
        }
    };

    protected ListenerSeekBtnClick seekBtnClickListener;

    protected SeekChangeListener seekListener;// slider滑动

    private View jumpPanel;

    public WindowReadMenu(Context context) {
        super(context);
    }

    public WindowReadMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowReadMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Paged mode uses the last page index as maxPos, so a 120-page book gives the range 0..119.
     * Otherwise the percent is scaled by maxProgress, so 0.42 becomes 4200. This must run before
     * build(), which seeds the slider from these fields.
     */
    public void setReaderState(core book, boolean paged, int minPos, int aliquotStep) {
        percentFormat = DecimalFormatFactory.createUsFormat("0.00");
        this.book = book;
        this.paged = paged;
        if (paged) {
            maxPos = book.getBookPageCount() - 1;
            seekPos = book.getPageIndexCur();
        } else {
            maxPos = maxProgress;
            seekPos = (int) (book.getPositionPercent() * maxProgress);
        }
        pageDivideDone = book.isDividePageFinished();
        this.aliquotStep = aliquotStep;
        this.minPos = minPos;
    }

    @Override
    public void build(int style) {
        super.build(style);

        enableAnimation();

        LinearLayout.LayoutParams con = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        con.weight = 1;
        int nMargen = Util.dipToPixel(getContext(), 5);
        int menuCount = menus.size();
        // Ceiling division: 10 items in 4 columns gives 2 full rows plus a partial one, so 3 rows.
        int rowCount = menuCount / columnCount;
        if (menuCount % columnCount != 0) {
            rowCount++;
        }
        ViewGroup jumpBar = (ViewGroup) mInflater.inflate(R.layout.pop_adjust_jump2, null);
        slider = (Slider) jumpBar.findViewById(R.id.read_jump_group_id);
        Aliquot aliquot = new Aliquot(0, 0, 1);
        Aliquot aliquot1 = new Aliquot(0, 0, 0);
        aliquot.mAliquotValue = -aliquotStep;
        aliquot1.mAliquotValue = aliquotStep;
        seekBar = (SeekBar) jumpBar.findViewById(R.id.disable_skbProgress);
        // The initial range and value are applied without the animation flag that
        // refreshProgress() later passes.
        slider.setValueRange(minPos, maxPos, false);
        slider.setValue(seekPos, false);
        slider.setOnPositionChangeDetailListener(positionListener);
        // With a transparent thumb and disabled input, this bar only displays pagination progress
        // and cannot be dragged.
        seekBar.setThumb(new ColorDrawable(Color.TRANSPARENT));
        seekBar.setEnabled(false);
        nextChapterView = (TextView) jumpBar.findViewById(R.id.read_next_Chap);
        preChapterView = (TextView) jumpBar.findViewById(R.id.read_pre_Chap);
        nextChapterView.setOnClickListener(clickListener);
        preChapterView.setOnClickListener(clickListener);
        // Both chapter links share clickListener, so these tags are what set the two views apart
        // in a single handler.
        preChapterView.setTag("Pre");
        nextChapterView.setTag("Next");
        jumpBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LOG.E("menu", "click");
            }
        });
        // The jump bar takes index 0 of the bottom layout, and menu rows follow it at indices 1 to
        // rowCount.
        addButtom(jumpBar, 0);
        setBarContentDesc();

        for (int i = 0; i < rowCount; i++) {
            LinearLayout ll = new LinearLayout(getContext());
            ll.setLayoutParams(con);
            ll.setOrientation(LinearLayout.HORIZONTAL);
            // Each row gets top padding, but only the last row gets bottom padding, so the gaps
            // between rows are not doubled.
            ll.setPadding(0, nMargen, 0, (i == rowCount - 1) ? nMargen : 0);
            // The j < menuCount bound lets the last row hold fewer items than columnCount.
            for (int j = i * columnCount; j < i * columnCount + columnCount && j < menuCount; j++) {
                View view = createMenuItemView(menus.get(j));
                // The view id is the item's index in menus, not its mId.
                view.setId(j);
                view.setOnClickListener(menuItemClickListener);
                ll.addView(view, con);
                switch (menus.get(j).mId) {
                case 5:
                    Util.setContentDesc(view, "catalogue_button");
                    break;
                case 1:
                    Util.setContentDesc(view, "settings_button");
                    break;
                case 7:
                    Util.setContentDesc(view, "more_settings_button");
                    break;
                default:
                    break;
                }
            }

            // Every row receives the same id.
            ll.setId(R.id.tag_setting_night);
            addButtom(ll, i + 1);
            ll.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LOG.E("menu", "layout click");
                }
            });
        }

    }

    public void setCol(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setIWindowMenu(MenuItemListener menuListener) {
        this.menuListener = menuListener;
    }

    public void setListenerChangeSeek(SeekChangeListener lis) {
        seekListener = lis;
    }

    public void setListenerSeekBtnClick(ListenerSeekBtnClick lis) {
        seekBtnClickListener = lis;
    }

    public void setMenus(ArrayList<MenuItem> menus) {
        this.menus = menus;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    /**
     * The settings item is matched by its display text, not by mId. Its icon shows the mode a tap
     * would switch to: when night mode is on, it shows the day icon. Returns null for a null item.
     */
    private View createMenuItemView(MenuItem item) {
        if (item == null)
            return null;

        LinearLayout ll = (LinearLayout) mInflater.inflate(R.layout.menu_item, null);
        TextView text = (TextView) ll.findViewById(R.id.menu_item_text);
        ImageView_TH image = (ImageView_TH) ll.findViewById(R.id.menu_item_image);

        text.setText(item.mName);
        if (item.mName.equals(APP.getString(R.string.menu_read_settings))) {
            image.setTag("Settings");
            if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
                image.setImageResource(R.drawable.icon_setting_switch_day);
            } else {
                image.setImageResource(R.drawable.icon_setting_switch_night);
            }
        } else {
            image.setImageResource(item.mImageId);
        }
        ll.setTag(item);
        // mVISIBLE is passed straight to setVisibility, so it must hold a View visibility
        // constant.
        ll.setVisibility(item.mVISIBLE);
        return ll;
    }

    /**
     * Recomputes the range and position the same way setReaderState() does, then picks one of
     * three displays. In paged mode while division is still running, the progress bar shows
     * divideProgress (0..99) with the "being paged" text. A temporary chapter hides the page
     * number. In every other case, the slider, page text and chapter name are shown.
     */
    public void refreshProgress(int divideProgress) {
        if (paged) {
            maxPos = book.getBookPageCount() - 1;
            seekPos = book.getPageIndexCur();
        } else {
            maxPos = maxProgress;
            seekPos = (int) (book.getPositionPercent() * maxProgress);
        }
        pageDivideDone = book.isDividePageFinished();


        if (!pageDivideDone && paged) {
            slider.setVisibility(GONE);
            seekBar.setVisibility(VISIBLE);
            pageNumView.setVisibility(VISIBLE);
            pageNumView.setText(APP.getString(R.string.being_paged));
            seekBar.setMax(99);
            seekBar.setProgress(divideProgress);
        } else {
            slider.setVisibility(View.VISIBLE);
            seekBar.setVisibility(View.GONE);
            if (book.isTempChapterCur()) {
                pageNumView.setVisibility(View.GONE);
                setChapName(APP.getString(R.string.chap_name_none));
            } else {
                updatePageText(seekPos, maxPos);
                // The range is set again because maxPos grows once page division finishes.
                slider.setValueRange(minPos, maxPos);
                slider.setValue(seekPos, true);
                chapterName = book.getChapterNameCur();
                if (chapterName == null)
                    chapterName = APP.getString(R.string.chap_name_none);
                setChapName(chapterName);
                slider.setVisibility(VISIBLE);
                chapterNameView.setVisibility(VISIBLE);
                // maxPos is -1 when the book has no pages, so the page text is made invisible but
                // still takes up its space.
                if (maxPos >= 0) {
                    pageNumView.setVisibility(VISIBLE);
                } else {
                    pageNumView.setVisibility(View.INVISIBLE);
                }
            }
        }

    }

    private void setChapName(String name) {
        if (chapterNameView == null) {
            return;
        }
        String convertName = name;
        // The chapter name is converted only for a non-empty name and only when the mLanguage flag
        // is set; mode 1 is passed to the core converter.
        if (!TextUtils.isEmpty(name) && ConfigMgr.getInstance().getReadConfig().mLanguage) {
            convertName = core.convertStrFanJian(name, 1);
        }
        chapterNameView.setText(convertName);
    }

    /**
     * Paged mode shows 1-based values: pos 4 with last index 119 shows "5/120". Otherwise pos *
     * 10000 / page is floored and divided by 100: pos 2345 of 10000 gives 2345 and shows "23.45%".
     */
    private void updatePageText(int pos, int page) {
        if (pageNumView == null) {
            return;
        }
        if (paged) {
            pageNumView.setText((pos + 1) + "/" + (page + 1));
        } else {
            double tmp = Math.floor(pos * (float) maxProgress / page);
            pageNumView.setText(percentFormat.format(tmp / 100) + "%");
        }
    }

    private Slider.onPositionChangeDetailListener positionListener = new Slider.onPositionChangeDetailListener() {

        @Override
        public void onAdjust(Slider slider, boolean isFromUser, int min, int max, int maxPos,
                int curPos) {
            // Only changes reported with isFromUser true update the views; all others return at
            // once.
            if (!isFromUser) {
                return;
            }
            // A negative position or an empty range would give a wrong lookup or a division by
            // zero in updatePageText().
            if (curPos < 0 || max <= 0) {
                return;
            }
            // In paged mode, while pages are still being divided, the page text is left alone, but
            // the chapter name is still looked up.
            if (pageDivideDone || !paged) {
                updatePageText(curPos, max);
                // The jump panel fades in over 400 ms the first time the user drags away from 0
                // while the panel is hidden. setFillAfter keeps it fully opaque after the fade.
                if (curPos != 0 && jumpPanel != null && jumpPanel.getVisibility() == View.GONE) {
                    jumpPanel.setVisibility(View.VISIBLE);
                    AlphaAnimation animation = new AlphaAnimation(0, 1);
                    animation.setFillAfter(true);
                    animation.setDuration(400);
                    jumpPanel.startAnimation(animation);
                }
            }
            String name = null;
            if (paged) {
                name = book.getChapterNameByPageIndex(curPos);
            } else {
                // The slider value is turned back into a fraction: 2500 becomes 0.25.
                name = book.getChapterNameByPercent((float) curPos / maxProgress);
            }

            if (name != null) {
                chapterName = name;
                setChapName(chapterName);
            } else
                setChapName("");
        }

        // Runs when the user releases the slider. The value goes to seekListener, and the name
        // shown afterwards is the book's current chapter, not the one looked up at curPos.
        @Override
        public void onSeek(Slider slider, boolean isFromUser, int min, int max, int maxPos,
                int curPos) {
            if (!isFromUser) {
                return;
            }
            seekPos = curPos;
            if (seekListener != null) {
                seekListener.onSeekChanged(slider, seekPos);
            }
            String name = book.getChapterNameCur();
            if (name != null) {
                chapterName = name;
                setChapName(chapterName);
            } else
                setChapName("");
        }

    };

    /**
     * Must be called after build(), since refreshProgress(0) touches the slider and progress bar.
     * The reset button gets the same shared clickListener, told apart by its "Reset" tag.
     */
    public void bindJumpViews(View jumpPanel, ImageView reset, TextView chapterName, TextView pageNum) {
        this.jumpPanel = jumpPanel;
        this.resetButton = reset;
        this.chapterNameView = chapterName;
        this.pageNumView = pageNum;

        reset.setTag("Reset");
        resetButton.setOnClickListener(clickListener);

        refreshProgress(0);
    }

    /**
     * Sets content descriptions on the bottom bar and both chapter links; it runs in build() once
     * those views exist.
     */
    private void setBarContentDesc() {
        Util.setContentDesc(mButtomLayout, "window_bottom_bar");
        Util.setContentDesc(nextChapterView, "next_chapter_button");
        Util.setContentDesc(preChapterView, "pre_chapter_button");
    }
}
