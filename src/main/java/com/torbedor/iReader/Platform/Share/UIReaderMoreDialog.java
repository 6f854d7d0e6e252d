/*
 * Shows the reader's "more" menu as a dialog: fixed rows for search, bookmark, book info and
 * cancel, plus a horizontal list of share targets from the Share singleton. The constructor builds
 * the binding through create(). onCreate, which Dialog runs on the first show(), filters the share
 * list by the mIsContain* flags and wires the listeners, so those flags must be set before the
 * first show. Each click is debounced, sets mIsContentDismiss and dismisses the dialog, then
 * reports to the UIClickListener: onUIItem for a fixed row, onUIShare with the chosen ShareType.
 * Colours follow the reader's font colour and theme from ConfigMgr.
 */
package com.torbedor.iReader.Platform.Share;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.BaseDialog;
import com.torbedor.read.R;
import com.torbedor.read.databinding.DialogReaderMoreBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util3.StringUtils;

public class UIReaderMoreDialog extends BaseDialog {

    /**
     * Window animation applied in show(); the non-zero check there lets an id of 0 mean no
     * animation.
     */
    public final int mAnimationId = R.style.Animation_menuAnim;
    public DialogReaderMoreBinding mBinding;
    /**
     * Placement read by show(); a width or height of 0 means the default size, and init() sets all
     * three.
     */
    public int mGravity, mWidth, mHeight;
    public final Activity mActivity;
    public ShareAdapter mAdapter;
    public GridView mGridView;
    public boolean mIsBookmarkAdded;
    public boolean mIsContainInvite = true;
    public boolean mIsContainCopyLink = true;
    public boolean mIsNewBookDetail = false;
    public boolean mIsShowBookmarkItem = true;
    /**
     * True when the dialog was closed by one of its own items and false after each show(), so a
     * caller can tell an item click from a cancel or an outside touch.
     */
    public boolean mIsContentDismiss = false;
    public UIClickListener mUiListenerShare;

    /**
     * Handles the fixed rows and the cancel text; the flag is set before dismiss() so dismiss
     * handling already sees an item-driven close, and the clicked View is passed on so the
     * listener can tell the rows apart.
     */
    public View.OnClickListener mOnMoreItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Util.doubleClickFilter())
                return;
            mIsContentDismiss = true;
            dismiss();
            if (mUiListenerShare != null)
                mUiListenerShare.onUIItem(v);
        }
    };

    public UIReaderMoreDialog(Activity activity) {
        super(activity, R.style.DialogYesDimEnabled);
        mActivity = activity;
        mGravity = Gravity.BOTTOM;
        // Builds the binding now rather than in onCreate, so mBinding exists right after
        // construction and changeBookmark or setBookmarkUI can be called before the first show.
        create();
    }

    private void notifyUserInteraction() {
        mActivity.onUserInteraction();
    }

    /**
     * Stores the inverse of add: changeBookmark(true) marks the bookmark as not added, so the row
     * then offers adding a bookmark.
     */
    public void changeBookmark(boolean add) {
        setBookmarkAdded(!add);
        setBookmarkUI();
    }

    @Override
    public void create() {
        // Overrides Dialog.create without calling super, so only the binding and list setup happen
        // here and onCreate still runs later, on the first show.
        mBinding = DialogReaderMoreBinding.inflate(LayoutInflater.from(mActivity), null, false);
        setContentView(mBinding.getRoot());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mBinding.rvShareItems.setLayoutManager(layoutManager);
        mBinding.rvShareItems.setDrawingCacheEnabled(true);
        // Adds the dp_10 dimension as outer margins only: with three items, item 0 gets left
        // padding, item 2 right padding and item 1 none; a single item gets both.
        mBinding.rvShareItems.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildAdapterPosition(view);
                int padding = (int) APP.getResources().getDimension(R.dimen.dp_10);
                if (pos == 0) {
                    outRect.left = padding;
                } else {
                    outRect.left = 0;
                }
                //recyclerView的最后一个item
                if (pos == parent.getAdapter().getItemCount() - 1) {
                    outRect.right = padding;
                } else {
                    outRect.right = 0;
                }
            }
        });
        setCanceledOnTouchOutside(true);
    }

    /**
     * The three dispatch overrides forward every key, touch and trackball event to the Activity's
     * onUserInteraction, because events taken by the dialog window do not pass through the
     * Activity's own dispatch methods.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        notifyUserInteraction();
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        notifyUserInteraction();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent ev) {
        notifyUserInteraction();
        return super.dispatchTrackballEvent(ev);
    }

    /**
     * Stores placement for the next show(); it does not resize a dialog that is already showing,
     * because show() applies window attributes only when not showing.
     */
    public void init(int gravity, int width, int height) {
        mGravity = gravity;
        mWidth = width;
        mHeight = height;
    }

    public boolean isBookmarkAdded() {
        return mIsBookmarkAdded;
    }

    public boolean isContentDismiss() {
        return mIsContentDismiss;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Works on a shallow clone so that removing entries leaves the singleton's list unchanged;
        // the cast requires getShareTypes() to return an ArrayList.
        List<ShareType> list = (List<ShareType>) ((ArrayList<ShareType>)
                Share.getInstance().getShareTypes()).clone();
        for (Iterator<ShareType> iterator = list.iterator(); iterator.hasNext(); ) {
            ShareType next = iterator.next();
            String type = next.mType;
            if (type != null) {
                // "copylink" entries are dropped when copy link is disabled and "other" entries
                // when invite is disabled; entries with a null type stay in the list.
                switch (type) {
                    case "copylink":
                        if (!mIsContainCopyLink) {
                            iterator.remove();
                        }
                        break;
                    case "other":
                        if (!mIsContainInvite) {
                            iterator.remove();
                        }
                        break;
                }
            }
        }
        mBinding.llMoreItemBookInfo.setVisibility(View.GONE);
        // Book info is always hidden here, while the bookmark row follows mIsShowBookmarkItem as
        // it stood when the dialog was first shown.
        mBinding.llMoreItemBookmark.setVisibility(mIsShowBookmarkItem ? View.VISIBLE : View.GONE);
        setBookmarkUI();
        setTheme();
        int fontColor = ConfigMgr.getInstance().getReadConfig().getFontColor();
        // The adapter copies the filtered list, and its clicks go to mItemClickListener, which
        // looks the ShareType up again by position.
        mAdapter = new ShareAdapter(mActivity.getApplicationContext(), list);
        mBinding.rvShareItems.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(mItemClickListener);
        mBinding.llMoreItemSearch.setOnClickListener(mOnMoreItemClickListener);
        mBinding.llMoreItemBookmark.setOnClickListener(mOnMoreItemClickListener);
        mBinding.llMoreItemBookInfo.setOnClickListener(mOnMoreItemClickListener);
        mBinding.tvReaderMoreCancel.setOnClickListener(mOnMoreItemClickListener);
    }

    public void setBookmarkAdded(boolean bookmarkAdded) {
        mIsBookmarkAdded = bookmarkAdded;
    }

    public void setBookmarkUI() {
        if (!isBookmarkAdded()) {
            mBinding.ivImgIconBookmark.setImageResource(R.drawable.ic_reader_more_bookmark_add);
            mBinding.tvItemNameBookmark.setText(R.string.reader_more_add_bookmark);
        } else {
            mBinding.ivImgIconBookmark.setImageResource(R.drawable.ic_reader_more_bookmark_cancel);
            mBinding.tvItemNameBookmark.setText(R.string.reader_more_unbookmark);
        }
    }

    public void setIsContainCopyLink(boolean mIsContainCopyLink) {
        this.mIsContainCopyLink = mIsContainCopyLink;
    }

    public void setIsContainInvite(boolean isContainInvite) {
        mIsContainInvite = isContainInvite;
    }

    public void setIsNewBookDetail(boolean mIsNewBookDetail) {
        this.mIsNewBookDetail = mIsNewBookDetail;
    }

    public void setShowBookmarkItem(boolean mIsShowBookmarkItem) {
        this.mIsShowBookmarkItem = mIsShowBookmarkItem;
    }

    /**
     * Labels take the reader font colour, icons a 0.7 transparency variant of it, and icon
     * backgrounds are tinted with the full font colour.
     */
    public void setTheme() {
        int fontColor = ConfigMgr.getInstance().getReadConfig().getFontColor();
        mBinding.tvItemNameSearch.setTextColor(fontColor);
        mBinding.tvItemNameBookmark.setTextColor(fontColor);
        mBinding.tvItemNameBookInfo.setTextColor(fontColor);
        mBinding.tvReaderMoreCancel.setTextColor(fontColor);
        mBinding.tvShareLabel.setTextColor(fontColor);

        int iconColor = ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(0.7f);
        mBinding.ivImgIconSearch.setImageTintList(ColorStateList.valueOf(iconColor));
        mBinding.ivImgIconBookmark.setImageTintList(ColorStateList.valueOf(iconColor));
        mBinding.ivImgIconBookInfo.setImageTintList(ColorStateList.valueOf(iconColor));

        mBinding.viewImgBgSearch.getBackground().setTintList(ColorStateList.valueOf(fontColor));
        mBinding.viewImgBgBookmark.getBackground().setTintList(ColorStateList.valueOf(fontColor));
        mBinding.viewImgBgBookInfo.getBackground().setTintList(ColorStateList.valueOf(fontColor));

        // Night mode overrides the theme; otherwise theme types 1 to 6 each pick their own
        // background, and any other value keeps the theme-one colour set as the default.
        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            mBinding.getRoot().setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_night));
        } else {
            int themeType = Util.getThemeTypeByPath(ConfigMgr.getInstance().getReadConfig().mUseTheme);
            int banlanceBg = APP.getResources().getColor(R.color.color_setting_theme_one);
            switch (themeType) {
                case 1:
                    banlanceBg = APP.getResources().getColor(R.color.color_setting_theme_one);
                    break;
                case 2:
                    banlanceBg = APP.getResources().getColor(R.color.color_setting_theme_two);
                    break;
                case 3:
                    banlanceBg = APP.getResources().getColor(R.color.color_setting_theme_three);
                    break;
                case 4:
                    banlanceBg = APP.getResources().getColor(R.color.color_setting_theme_four);
                    break;
                case 5:
                    banlanceBg = APP.getResources().getColor(R.color.color_setting_theme_five);
                    break;
                case 6:
                    banlanceBg = APP.getResources().getColor(R.color.color_setting_theme_six);
                    break;
            }
            mBinding.getRoot().setBackgroundColor(banlanceBg);
        }
    }

    public void setUIClickListener(UIClickListener listener) {
        mUiListenerShare = listener;
    }

    @Override
    public void show() {
        // Reset on every call, even when the Activity is finishing and nothing is shown.
        mIsContentDismiss = false;
        // A non-zero mWidth or mHeight wins; otherwise a CENTER dialog wraps its content width,
        // any other gravity, such as the default BOTTOM, spans the full width, and the height
        // always wraps.
        if (!isShowing()) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            if (mWidth != 0) {
                attributes.width = mWidth;
            } else {
                attributes.width = mGravity == Gravity.CENTER ? WindowManager.LayoutParams.WRAP_CONTENT : WindowManager.LayoutParams.MATCH_PARENT;
            }
            if (mHeight != 0) {
                attributes.height = mHeight;
            } else {
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            attributes.gravity = mGravity;
            getWindow().setAttributes(attributes);
            if (mAnimationId != 0) {
                getWindow().setWindowAnimations(mAnimationId);
            }
        }

        // On both cancel and dismiss, the TXT reader Activity is asked to close its navigation bar
        // if no window remains; each show() replaces any listeners set earlier.
        OnCancelListener onCancelListener = dialog -> {
            if (!(mActivity == null)) {
                if (mActivity instanceof Activity_BookBrowser_TXT) {
                    ((Activity_BookBrowser_TXT) mActivity).closeNavigationBarIfNoWindow();
                }
            }
        };
        setOnCancelListener(onCancelListener);
        setOnDismissListener(dialogInterface -> {
            if (!(mActivity == null)) {
                if (mActivity instanceof Activity_BookBrowser_TXT) {
                    ((Activity_BookBrowser_TXT) mActivity).closeNavigationBarIfNoWindow();
                }
            }
        });
        // Showing a dialog for a finishing or destroyed Activity can throw a BadTokenException, so
        // the show is skipped then.
        if (mActivity != null && !mActivity.isFinishing()&& !mActivity.isDestroyed()) {
            super.show();
        }
    }

    public static class ShareAdapter extends RecyclerView.Adapter<ShareHolder> {
        public List<ShareType> mList = new ArrayList<>();
        public int mFontColor;
        public Context mContext;
        public OnItemClickListener mOnItemClickListener;


        public ShareAdapter(Context context, List<ShareType> mList) {
            // The font colour is read once here, so a theme change reaches the labels only when a
            // new adapter is built.
            this.mFontColor = ConfigMgr.getInstance().getReadConfig().getFontColor();
            mContext = context;
            if (mList != null) {
                this.mList.addAll(mList);
            }
        }

        public ShareType getItem(int position) {
            return mList.get(position);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            mOnItemClickListener = listener;
        }

        @Override
        public void onBindViewHolder(@NonNull final ShareHolder holder, int position) {
            ShareType shareType = mList.get(position);
            // Known type strings map to bundled icons; a type matching none of them sets no
            // drawable in this chain.
            if (shareType.mType.equals("sms")) {
                holder.ivShareIcon.setImageResource(R.drawable.share_icon_sms);
            } else if (shareType.mType.equals("facebook")) {
                holder.ivShareIcon.setImageResource(R.drawable.share_icon_facebook);
            } else if (shareType.mType.equals("google_plus")) {
                holder.ivShareIcon.setImageResource(R.drawable.share_icon_google_plus);
            } else if (shareType.mType.equals("weixin")) {
                holder.ivShareIcon.setImageResource(R.drawable.share_icon_wx);
            } else if (shareType.mType.equals("weixin_friend")) {
                holder.ivShareIcon.setImageResource(R.drawable.share_icon_wxf);
            } else if (shareType.mType.equals("twitter")) {
                holder.ivShareIcon.setImageResource(R.drawable.icon_twitter);
            } else if (shareType.mType.equals("line")) {
                holder.ivShareIcon.setImageResource(R.drawable.share_icon_line);
            } else if (shareType.mType.equals("other")) {
                holder.ivShareIcon.setImageResource(R.drawable.share_icon_other);
            } else if (shareType.mType.equals("invite")) {
                holder.ivShareIcon.setImageResource(R.drawable.share_icon_invite);
            } else if (shareType.mType.equals("whatsapp")) {
                holder.ivShareIcon.setImageResource(R.drawable.icon_whatsapp);
            } else if (shareType.mType.equals("copylink")) {
                holder.ivShareIcon.setImageResource(R.drawable.icon_copylink);
            }
            // When a remote icon URL exists, it is loaded through VolleyLoader into this holder's
            // icon view, cached under a file named by the MD5 of the URL in the cache directory.
            if (!StringUtils.isNullText(shareType.mIconUrl)) {
                String nblurl = PATH.getCacheDir() + MD5.getMD5(shareType.mIconUrl);
                VolleyLoader.getInstance().get(shareType.mIconUrl, nblurl, VolleyLoader.createImageListener(holder.ivShareIcon, 0, 0));
            }
            holder.tvSharePlatform.setTextColor(mFontColor);
            holder.tvSharePlatform.setText(shareType.mName);

            // The position is read at click time with getAbsoluteAdapterPosition rather than
            // captured at bind time, so it matches the item's current place in the list.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(holder, holder.getAbsoluteAdapterPosition());
                }
            });
        }

        @NonNull
        @Override
        public ShareHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.share_item_reader_optimize, parent, false);
            return new ShareHolder(inflate);
        }

        public interface OnItemClickListener {
            void onItemClick(ShareHolder holder, int position);
        }
    }

    static public class ShareHolder extends RecyclerView.ViewHolder {
        public ImageView ivShareIcon;
        public TextView tvSharePlatform;

        public ShareHolder(@NonNull View itemView) {
            super(itemView);
            ivShareIcon = itemView.findViewById(R.id.iv_share_icon);
            tvSharePlatform = itemView.findViewById(R.id.tv_share_platform);
        }
    }

    /**
     * Debounced like the fixed rows; it dismisses first, then maps the position to the adapter's
     * ShareType and passes it to onUIShare.
     */
    public final ShareAdapter.OnItemClickListener mItemClickListener = new ShareAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(ShareHolder holder, int position) {
            if (Util.doubleClickFilter())
                return;
            mIsContentDismiss = true;
            dismiss();
            ShareType type = mAdapter.getItem(position);
            if (mUiListenerShare != null)
                mUiListenerShare.onUIShare(type);
        }
    };

    /**
     * Callback pair for the dialog's two kinds of items; both are called after the dialog has been
     * dismissed.
     */
    public interface UIClickListener {
        public void onUIItem(View v);

        public void onUIShare(ShareType type);
    }


}
