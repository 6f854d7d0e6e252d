/*
 * Builds and animates the reading menu overlay for the cartoon reader. The overlay has a title
 * bar, a chapter slider with previous/next buttons, a grid of icon menu items, a floating
 * day/night toggle and a jump-reminder panel. The host must call the setters (menus, column count,
 * progress, night flag, listeners) before build, because build reads those fields once when it
 * creates and wires the child views. Clicks leave the overlay three ways: title icons carry
 * Integer tags and go to mListenerMenuBar, grid items carry their MenuItem and go to
 * mIWindowMenuItem, and the previous, next and reset buttons carry String tags and go to
 * mOnClickListenerX. The shared mAnimating flag stops a second enter or close animation from
 * starting while one is running.
 */
package com.torbedor.iReader.ui.window;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.guide.GuideUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.extension.view.ImageView_TH;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

import java.util.ArrayList;

import app.popup2.GuideController;
import app.listener.MenuItemListener;

public class WindowCartoonRead extends WindowBase {
    public Slider.onPositionChangeDetailListener mListenerSeek;
    public LinearLayout mLayoutMenu;
    /**
     * Receives onSwitchNight from nightListen; it must be set before the toggle is tapped, since
     * the click handler calls it without a null check.
     */
    public ListenerBright mListenerBright; //夜间模式
    public ListenerMenuBar mListenerMenuBar;
    public MenuItemListener mIWindowMenuItem;
    public View mViewRemind;
    public AlphaAnimation mRemindShowAnimation;
    public Slider mSlider;
    public ImageView mImageClose, mImageMore, mImageNight, mImageReset;
    public ImageView mImageDownload, mImageBbs;
    public TextView mTextTitle, mTextPage, mTextChapName, mTextNext, mTextPre;
    /**
     * Items laid out in rows of mCol by build; the list must be set and mCol must be positive
     * before build runs, or the row division fails.
     */
    public ArrayList<MenuItem> mMenus;
    public int mCol;
    /**
     * Shared handler for the previous, next and reset buttons; build reads its current value, so a
     * listener set after build never reaches those views.
     */
    public View.OnClickListener mOnClickListenerX;
    public String mTextTitleStr;
    public PopupWindow mTV_PopupWindow;
    public GuideController mGuideCtlNight;
    public PopupWindow pop;
    /**
     * max and min are stored already multiplied by progressscale, so the slider runs 100 values
     * per input unit.
     */
    public int max;
    public int min;
    public final int progressscale = 100;//进度缩放倍数
    public boolean mNightMode_Check;
    public ActivityCartoon mActivityCartoon;
    /**
     * Stored by setProgressConfig; nothing in this class reads it.
     */
    public int mProgressStep = 1;
    /**
     * When positive, the menu item with mId 1 uses the red-point layout instead of the plain one.
     */
    public int mRedDotCnt = 0;
    /**
     * Already scaled; the default -1 stays unless setProgressConfig or setProgressRange runs
     * before build.
     */
    public int currentProgress = -1;

    public WindowCartoonRead(ActivityCartoon activity) {
        super(activity);
        mActivityCartoon = activity;
    }

    public WindowCartoonRead(ActivityCartoon activity, AttributeSet attrs) {
        super(activity, attrs);
        mActivityCartoon = activity;
    }

    public WindowCartoonRead(ActivityCartoon activity, AttributeSet attrs, int defStyle) {
        super(activity, attrs, defStyle);
        mActivityCartoon = activity;
    }

    @Override
    public void build(int inMode) {
        // Enabled before super.build so the base window is built with animation turned on.
        enableAnimation();

        super.build(inMode);

        // Floating toggle; its icon shows the mode the tap will switch to, so the day icon appears
        // while night mode is on.
        mImageNight = new ImageView(getContext());
        if (mNightMode_Check) {
            mImageNight.setImageResource(R.drawable.menu_day_icon);
            Util.setContentDesc(mImageNight, "daylight_mode_button");
        } else {
            mImageNight.setImageResource(R.drawable.menu_night_icon);
            Util.setContentDesc(mImageNight, "night_mode_button");
        }

        mImageNight.setOnClickListener(nightListen);
        RelativeLayout.LayoutParams imageNightLayout = new RelativeLayout.LayoutParams(Util.dipToPixel(getContext(), 45), Util.dipToPixel(getContext(), 45));
        imageNightLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        imageNightLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageNightLayout.rightMargin = Util.dipToPixel(getContext(), 10);
        imageNightLayout.bottomMargin = Util.dipToPixel(getContext(), 140);
        // Inserted at child index 0 so views added later draw above it; it stays GONE until the
        // enter animation finishes.
        addView(mImageNight, 0, imageNightLayout);
        mImageNight.setVisibility(GONE);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        int padding = Util.dipToPixel(getContext(), 5);
        // Row count is rounded up: 5 menus with mCol 4 gives 5/4 = 1, remainder 1, so row becomes
        // 2.
        int count = mMenus.size();
        int row = mMenus.size() / mCol;

        if (mMenus.size() % mCol != 0) {
            ++row;
        }
        // 章节跳转滑条
        ViewGroup mJumpGroup = (ViewGroup) mInflater.inflate(R.layout.cartoon_pop_adjust_view, null);
        mSlider = mJumpGroup.findViewById(R.id.read_jump_group_id);
        // min, max and currentProgress were scaled by setProgressConfig; the value is set without
        // animation because the menu is only now being built.
        mSlider.setValueRange(min, max);
        mSlider.setValue(currentProgress, false);
        mSlider.setOnPositionChangeDetailListener(mListenerSeek);
        mTextNext = mJumpGroup.findViewById(R.id.read_next_Chap);
        mTextPre = mJumpGroup.findViewById(R.id.read_pre_Chap);
        mTextNext.setOnClickListener(mOnClickListenerX);
        mTextPre.setOnClickListener(mOnClickListenerX);
        // String tags let the shared mOnClickListenerX tell previous, next and reset apart.
        mTextPre.setTag("Pre");
        mTextNext.setTag("Next");
        setChapterDescriptions();

        // The slider group takes bottom slot 0, and menu rows take slots 1 upward.
        addButtom(mJumpGroup, 0);


        for (int y = 0; y < row; y++) {
            mLayoutMenu = new LinearLayout(getContext());
            mLayoutMenu.setLayoutParams(params);
            mLayoutMenu.setOrientation(LinearLayout.HORIZONTAL);
            // Only the last row gets bottom padding, so the grid has 5dp space above each row and
            // below the final one.
            int vertical = y == row - 1 ? padding : 0;
            mLayoutMenu.setPadding(0, padding, 0, vertical);

            // Row y holds indices y*mCol up to the next row start or the end of the list; with 5
            // items and mCol 4, row 0 gets 0–3 and row 1 gets 4.
            for (int i = y * mCol; i < mCol * (y + 1) && i < count; i++) {
                View view = createMenuItemView(mMenus.get(i));
                // The list index becomes the view id; the click handler reads the MenuItem from
                // the view tag instead.
                view.setId(i);
                view.setOnClickListener(mOnClickListenerMenu);
                mLayoutMenu.addView(view, params);

                // Only menu ids 1, 2 and 4 get accessibility descriptions; other ids keep whatever
                // their layout gives them.
                switch (mMenus.get(i).mId) {
                    case 1:
                        Util.setContentDesc(view, "catalogue_button");
                        break;
                    case 2:
                        Util.setContentDesc(view, "settings_button");
                        break;
                    case 4:
                        Util.setContentDesc(view, "more_settings_button");
                        break;
                }
            }

            addButtom(mLayoutMenu, y + 1);
        }
        // 头部布局
        ViewGroup mHeadGroup = (ViewGroup) mInflater.inflate(R.layout.cartoon_read_menu_head, null);
        mTextTitle = mHeadGroup.findViewById(R.id.menu_paint_title);
        mImageClose = mHeadGroup.findViewById(R.id.read_back);
        mImageMore = mHeadGroup.findViewById(R.id.read_more);
        mImageDownload = mHeadGroup.findViewById(R.id.menu_head_item_download);
        mImageBbs = mHeadGroup.findViewById(R.id.menu_head_item_bbs);
        mImageClose.setOnClickListener(mOnClickListenerTitle);
        mImageMore.setOnClickListener(mOnClickListenerTitle);
        mImageDownload.setOnClickListener(mOnClickListenerTitle);
        mImageBbs.setOnClickListener(mOnClickListenerTitle);

        // These Integer tags are passed unchanged as the index argument of onMenuBar.
        mImageClose.setTag(33);
        mImageMore.setTag(36);
        mImageDownload.setTag(34);
        mImageBbs.setTag(35);
        LinearLayout.LayoutParams headParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addTitleBar(mHeadGroup, headParams);

        // 跳转提示
        mViewRemind = View.inflate(getContext(), R.layout.read_jump_remind, null);
        mViewRemind.setVisibility(GONE);

        ImageView remindClose = mViewRemind.findViewById(R.id.read_jump_reset);
        TextView remindTitle = mViewRemind.findViewById(R.id.read_chap_Name);
        TextView remindPercent = mViewRemind.findViewById(R.id.read_chap_currJump);
        // Keeps the reminder's close, name and percent views in fields so setChapName and
        // setPageIndicator can update them later.
        bindJumpRemindViews(mViewRemind, remindClose, remindTitle, remindPercent);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(Util.dipToPixel(getContext(), 200), LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params1.bottomMargin = Util.dipToPixel(getContext(), 180);
        addView(mViewRemind, params1);

        // Applies a title that setTitle stored before the title view existed.
        if (!TextUtils.isEmpty(mTextTitleStr)) {
            mTextTitle.setText(mTextTitleStr);
        }
        // The guide runs only for new users when CartoonHelper says to show it; the runnable is
        // kept in a field so onCloseAnimation can cancel it if the menu closes within the 500 ms
        // delay.
        if (GuideUtil.isNewUserCurrentVersion() && CartoonHelper.shouldShowMenuGuide()) {
            nightGuideRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        showDelayedGuide();
                        // Marked shown only after showDelayedGuide returns; any exception is
                        // caught and printed so the menu keeps working.
                        CartoonHelper.setMenuGuideFunctionShown(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            mImageClose.postDelayed(nightGuideRunnable, 500L);
        }
    }

    private void showDelayedGuide() {
    }

    /**
     * 视图生成
     */
    private View createMenuItemView(MenuItem menuItem) {
        // Returns null for a null item, but build calls setId on the result, so mMenus must hold
        // no null entries.
        if (menuItem == null) {
            return null;
        }

        LinearLayout item = (LinearLayout) mInflater.inflate(R.layout.menu_item, null);
        if (menuItem.mId == 1 && mRedDotCnt > 0) {

            // Red-point variant for item id 1 when mRedDotCnt is positive; both layouts must
            // contain menu_item_text and menu_item_image.
            item = (LinearLayout) mInflater.inflate(R.layout.menu_item_red_point, null);
        }
        TextView textView = item.findViewById(R.id.menu_item_text);
        ImageView_TH iconView = item.findViewById(R.id.menu_item_image);

        textView.setText(menuItem.mName);
        // The label is filled in but hidden, so only the icon shows.
        textView.setVisibility(GONE);
        Drawable drawable = ContextCompat.getDrawable(getContext(),menuItem.mImageId);
        if(drawable!=null){
            // mutate gives this view its own drawable state, so the grey tint does not spread to
            // other users of the same resource.
            drawable = drawable.mutate();
            drawable.setTint(APP.getResColor(R.color.general_share_color__c8c8c8));
        }
        iconView.setBackground(drawable);

        item.setTag(menuItem);
        // mVISIBLE is used directly as a View visibility constant.
        item.setVisibility(menuItem.mVISIBLE);
        return item;
    }

    @Override
    public void onEnterAnimation() {

        // Returns at once while another enter or close animation is running; onAnimationEnd below
        // clears the flag.
        if (mAnimating) {
            return;
        }

        mAnimating = true;
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_top);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            // After the title finishes sliding in, the night toggle is shown and rises 170dp from
            // below into place with an overshoot.
            @Override
            public void onAnimationEnd(Animation arg0) {
                mAnimating = false;
                mImageNight.setVisibility(VISIBLE);
                Animation translateAnimation = new TranslateAnimation(
                        0,
                        0,
                        Util.dipToPixel(getContext(), 170),
                        0);
                translateAnimation.setInterpolator(new OvershootInterpolator(2f));
                translateAnimation.setDuration(500);
                mImageNight.startAnimation(translateAnimation);
            }
        });

        super.onEnterAnimation();

        onStartTitleAnimation(animation);

        // Built here for later use by setRemindVisible; the reminder itself starts hidden each
        // time the menu opens.
        mRemindShowAnimation = new AlphaAnimation(0, 1);
        mRemindShowAnimation.setFillAfter(true);
        mRemindShowAnimation.setDuration(200);
        mViewRemind.setVisibility(GONE);
    }

    /**
     * 关闭动画
     */

    @Override
    public void onCloseAnimation() {
        // Cleanup runs before the mAnimating check, so a pending guide and any open popups are
        // cleared even when a close is already in progress.
        if (nightGuideRunnable != null) {
            mImageClose.removeCallbacks(nightGuideRunnable);
        }
        if (pop != null) {
            pop.dismiss();
        }
        if (mTV_PopupWindow != null) {
            mTV_PopupWindow.dismiss();
        }
        if (mAnimating) {
            return;
        }

        mAnimating = true;
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_top);
        super.onCloseAnimation();
        // The title slide-out reports to mAnimationListener, which is held by the parent window.
        animation.setAnimationListener(mAnimationListener);

        onCloseTitleAnimation(animation);
        if (mImageNight != null) {
            Animation nightAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_menu_night_out);
            nightAnimation.setFillAfter(true);
            mImageNight.startAnimation(nightAnimation);
        }

        AlphaAnimation tempAnim = new AlphaAnimation(1, 0);
        tempAnim.setFillAfter(true);
        tempAnim.setDuration(200);
        // The reminder fades out over 200 ms and, with fill-after, stays transparent.
        onCloseAnimation(mViewRemind, tempAnim);
        if (mImageNight != null) {
            Animation nightAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_menu_night_out);
            nightAnimation.setFillAfter(true);
            mImageNight.startAnimation(nightAnimation);
        }

        if (mActivityCartoon != null) {
            // Logs a menu-close analytics event with the cartoon id and book name when the owning
            // activity is known.
            BEvent.firebaseEvent("comic_read_click", "comic_close_menu", mActivityCartoon.cartoonId, mActivityCartoon.bookName);
        }
    }

    private void setChapterDescriptions() {
        Util.setContentDesc(mTextNext, "next_chapter_button");
        Util.setContentDesc(mTextPre, "pre_chapter_button");
    }

    /**
     * Callback contract for menu show and hide; this class declares it but does not call it.
     */
    public interface ReadMenuCallback {
        void onMenuShow();

        void onMenuHide();


    }

    /**
     * 图标列数
     */
    public void setCol(int col) {
        mCol = col;
    }

    /**
     * 图标列表
     */
    public void setMenus(ArrayList<MenuItem> menu) {
        mMenus = menu;
    }

    /**
     * 设置滚动回调监听
     */
    public void setListenerSeek(Slider.onPositionChangeDetailListener listener) {
        mListenerSeek = listener;
    }

    /**
     * 设置亮度监听（夜间模式）
     */
    public void setListenerBright(ListenerBright listener) {
        mListenerBright = listener;
    }

    /**
     * 设置菜单栏监听
     */
    public void setListenerMenuBar(ListenerMenuBar listenre) {
        mListenerMenuBar = listenre;
    }

    /**
     * 设置模式 True:夜间模式 False:默认日间
     */
    public void setNightCheck(boolean isNightModel) {
        // Read by build to choose the first icon, and flipped by nightListen on each tap.
        this.mNightMode_Check = isNightModel;
    }


    /**
     * 设置标题
     */
    public void setTitle(String string) {
        // Stored so that a build run later can apply it; if the title view already exists, it is
        // updated at once.
        this.mTextTitleStr = string;
        if (mTextTitle != null) {
            mTextTitle.setText(string);
        }

    }

    /**
     * 打开时，设置进度，跳转进度style
     */
    public void setProgressConfig(int max, int min, int progress, int jumpStep) {
        // Values are multiplied by progressscale: max 20, min 1, progress 5 gives slider range
        // 100–2000 at value 500.
        this.max = max * progressscale;
        this.currentProgress = progress * progressscale;
        this.mProgressStep = jumpStep;
        this.min = min * progressscale;
    }

    /**
     * 设置菜单按钮监听
     */
    public void setIWindowMenu(MenuItemListener listen) {
        mIWindowMenuItem = listen;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listen) {
        // Overrides View.setOnClickListener: the listener is stored for the child buttons and is
        // not attached to the window itself.
        mOnClickListenerX = listen;
    }

    public void setProgress(int progress) {
        // Needs build to have run so mSlider exists; progress 7 becomes slider value 700, set
        // without animation.
        mSlider.setValue(progress * progressscale, false);
    }

    /**
     * 设置页码指示信息。例如 1/10
     */
    public void setPageIndicator(int cur, int all) {
        if (mTextPage != null) {
            // Writes into the reminder's percent view that bindJumpRemindViews stored, e.g. cur 3
            // and all 12 shows "3/12".
            mTextPage.setText(cur + "/" + all);
        }
    }

    public void setBarPadding(int offset) {
        mTitleBarLayout.setPadding(0, offset, 0, 0);
    }

    public void setRemindVisible(int isVisible) {
        // Fades in only when the reminder goes from GONE to VISIBLE, so repeated VISIBLE calls
        // don't replay the fade.
        if (mViewRemind != null && mViewRemind.getVisibility() == GONE
                && isVisible == VISIBLE) {
            mViewRemind.startAnimation(mRemindShowAnimation);
        }
        if (mViewRemind != null) {
            mViewRemind.setVisibility(isVisible);
        }
    }

    public void bindJumpRemindViews(View remindParent, ImageView remindClose,
                                    TextView remindTitle, TextView remindPercent) {
        mImageReset = remindClose;
        mTextChapName = remindTitle;
        mTextPage = remindPercent;
        mImageReset.setTag("Reset");
        // Reads mOnClickListenerX when called, so the reset button gets whatever listener was set
        // before build.
        mImageReset.setOnClickListener(mOnClickListenerX);
    }

    public void setChapName(String chapNameX) {
        if (mTextChapName != null) {
            mTextChapName.setText(chapNameX);
        }
    }

    /**
     * Unlike setProgressConfig, this updates the slider at once and animates to the new value;
     * chapSize 10, chapId 1, chapIndex 4 gives range 100–1000 at value 400.
     */
    public void setProgressRange(int chapSize, int chapId, int chapIndex) {
        this.max = chapSize * progressscale;
        this.min = chapId * progressscale;
        this.currentProgress = chapIndex * progressscale;
        mSlider.setValueRange(min, max);
        mSlider.setValue(currentProgress, true);
    }

    /**
     * Set true when an enter or close animation starts; the enter path clears it when the title
     * animation ends.
     */
    public boolean mAnimating = false;

    /**
     * Pending first-run guide posted on mImageClose; kept so that closing the menu can remove it.
     */
    public Runnable nightGuideRunnable;

    public View.OnClickListener nightListen = new View.OnClickListener() {

        @Override
        public void onClick(View paramView) {
            if (mImageNight != null) {
                // The listener gets the new mode before the flag flips, so it sees the same value
                // that onAnimationEnd later uses to pick the icon.
                mListenerBright.onSwitchNight(!mNightMode_Check);
                mNightMode_Check = !mNightMode_Check;
                // The button drops 170dp out of view; fill-after holds it there until the return
                // animation starts.
                Animation translateAnimation = new TranslateAnimation(
                        0,
                        0,
                        0,
                        Util.dipToPixel(getContext(), 170));
                translateAnimation.setInterpolator(new AnticipateOvershootInterpolator(2f));
                translateAnimation.setFillAfter(true);
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation arg0) {
                        // Disabled from the start of the drop until the rise-back ends, so taps
                        // cannot stack mode switches while the button is moving.
                        mImageNight.setEnabled(false);
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        // The icon is swapped while the button is off screen, based on the mode
                        // just set.
                        if (mNightMode_Check) {
                            mImageNight.setImageResource(R.drawable.menu_day_icon);
                            Util.setContentDesc(mImageNight, "daylight_mode_button");
                        } else {
                            mImageNight.setImageResource(R.drawable.menu_night_icon);
                            Util.setContentDesc(mImageNight, "night_mode_button");
                        }

                        Animation animation = new TranslateAnimation(
                                0,
                                0,
                                Util.dipToPixel(getContext(), 170),
                                0);
                        animation.setInterpolator(new OvershootInterpolator(2f));
                        animation.setDuration(500);
                        animation.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation arg0) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation arg0) {
                            }

                            @Override
                            public void onAnimationEnd(Animation arg0) {
                                mImageNight.setEnabled(true);
                            }
                        });
                        mImageNight.startAnimation(animation);
                    }
                });
                translateAnimation.setDuration(500);
                mImageNight.startAnimation(translateAnimation);

            }
        }
    };

    /**
     * 头部
     */
    public View.OnClickListener mOnClickListenerTitle = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag must be an Integer; it is set on each title icon in build.
            int index = (Integer) v.getTag();

            // Passes the tapped icon's left edge on screen and the title bar's bottom, giving the
            // listener a point below the tapped icon.
            int offsetY = mTitleBarLayout.getBottom();
            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);
            if (mListenerMenuBar != null) {
                mListenerMenuBar.onMenuBar(getId(), index, rect.left, offsetY);
            }
        }
    };
    /**
     * 菜单
     */
    public View.OnClickListener mOnClickListenerMenu = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MenuItem menu = (MenuItem) v.getTag();
            // The menu closes before the item listener runs, so any screen the listener opens
            // starts with the menu already closing.
            close();

            if (mIWindowMenuItem != null) {
                mIWindowMenuItem.onMenuItemClick(menu, v);
            }
        }
    };
}
