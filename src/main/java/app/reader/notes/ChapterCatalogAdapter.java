/*
 * Builds the rows of a chapter table-of-contents list. getView inflates or reuses a row and keeps
 * a ViewHolder as its tag. It fills in the chapter name and indents the row by chapter level. It
 * then calls ViewHolder.refreshState, which picks a numeric state from the chapter's flags, the
 * reader's current chapter and the book's download data. applyState turns that state into a text
 * color, and updateLockVisibility decides the lock icon from the source's price and purchase data.
 * The inherited values lastMenuIndex and isPaused serve as colors.
 */
package app.reader.notes;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.VipSubscribeInfo;

import app.book3.BaseBookReader;
import app.book3.ChapterLoader;
import debug.DebugConfig;
import vip.VipStatusHub;

import java.util.List;

/**
 * Relies on inflater, getItem, lastMenuIndex and isPaused, which are not declared here and so come
 * from TocEntry.
 */
public class ChapterCatalogAdapter extends TocEntry {
    public BaseBookReader source;
    /**
     * Reader's current chapter; rows whose id matches it get state 2 or 3.
     */
    public ChapterItem chapter;
    public Book_Property bookProperty;

    public ChapterCatalogAdapter(List list, ChapterItem chapter, int i, BaseBookReader source) {
        super(list, i);
        this.chapter = chapter;
        this.source = source;
        if (this.source instanceof ChapterLoader) {
            // bookProperty stays null for any source that is not a ChapterLoader, which steers
            // refreshState away from the needsRepair branch.
            this.bookProperty = LayoutCore.getFileBookProperty(this.source.getBookItem().mFile);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null item still gets a row and a tag, but its name, indent and state are left as the
        // reused view had them.
        ChapterItem chap = (ChapterItem) getItem(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pop_read_chap_item, null);
            TextView contentView = (TextView) convertView.findViewById(R.id.item_content_id);
            holder = new ViewHolder();
            holder.contentView = contentView;
            holder.lockIcon = (ImageView) convertView.findViewById(R.id.chapter_lock);
            // The tint is applied only when the row is first inflated, so later changes to
            // lastMenuIndex do not reach recycled rows.
            holder.lockIcon.setImageTintList(ColorStateList.valueOf(lastMenuIndex));
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The divider is hidden only on the first row of a book whose type is 3. Every other row
        // shows it.
        if (this.source.bookItem == null || this.source.bookItem.mType != 3 || position != 0) {
            convertView.findViewById(com.ironsource.sdk.mediation.R.id.line).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(com.ironsource.sdk.mediation.R.id.line).setVisibility(View.GONE);
        }
        holder.chapter = chap;
        if (chap != null) {
            String chapName = chap.mName;
            if (ConfigMgr.getInstance().getReadConfig().mLanguage) {
                // Name conversion runs only when the read config's mLanguage flag is set, and the
                // result is used for display only.
                chapName = core.convertStrFanJian(chapName, 1);
            }
            holder.contentView.setText(chapName);
            // The indent is 20 px per level below the first: level 1 gets 0, level 3 gets 40.
            convertView.setPadding((chap.mLevel - 1) * 20, 0, 0, 0);
            holder.refreshState();
        }
        // The tag is set on every call, which covers the freshly inflated path where no tag
        // existed yet.
        convertView.setTag(holder);
        if (DebugConfig.enableContentDescription) {
            Util.setContentDesc(holder.contentView, "catalogue_item_content");
        }
        return convertView;
    }


    public class ViewHolder {
        public static final int STATE_CACHED = 4;
        public static final int STATE_CURRENT = 3;
        public static final int STATE_DEFAULT = 0;
        public static final int STATE_MISSING = 1;
        public static final int STATE_NIGHT_CURRENT = 2;
        public static final int STATE_UNCACHED = 5;
        public ImageView lockIcon;
        public ChapterItem chapter;
        public TextView contentView;
        /**
         * Starts at 0, so the first applyState call with any nonzero state always recolors the
         * text.
         */
        public int state = 0;

        // Shows the lock icon for paid chapters that are not yet purchased.
        public void updateLockVisibility(int chapterIndex) {
            // The lock is considered only when all of these hold: purchase and price data are
            // loaded, the index is at or past the free chapter count, and the chapter has a unit
            // or base price. For example, with 10 free chapters, index 9 hides the lock, while
            // index 10 goes on to check whether purchasedChapters contains 11.
            if (ChapterCatalogAdapter.this.source.purchasedChapters != null && ChapterCatalogAdapter.this.source.bookPrice != null && ChapterCatalogAdapter.this.source.bookPrice.getFree_chapter_count() <= chapterIndex && (ChapterCatalogAdapter.this.source.bookPrice.getPrice_per_unit() > 0 || ChapterCatalogAdapter.this.source.bookPrice.getBase_price() > 0)) {
                // purchasedChapters is checked with index + 1, so its entries are one-based.
                if (!ChapterCatalogAdapter.this.source.purchasedChapters.contains(chapterIndex + 1)) {
                    // A VIP or student member sees no lock unless the VIP info exists and reports
                    // isSubscribeInvalid.
                    if (APP.isVipMember() || APP.isStudentMember()) {
                        VipSubscribeInfo studentSubscribeInfo = VipStatusHub.INSTANCE.getVipInfo();
                        if (studentSubscribeInfo != null && studentSubscribeInfo.isSubscribeInvalid()) {
                            this.lockIcon.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            this.lockIcon.setVisibility(View.GONE);
                            return;
                        }
                    }
                    this.lockIcon.setVisibility(View.VISIBLE);
                    return;
                }
            }
            this.lockIcon.setVisibility(View.GONE);
        }

        public void refreshState() {
            // Branch order sets priority: missing beats current, and current beats any download
            // check.
            if (this.chapter.mMissing) {
                applyState(1);
            } else if (ChapterCatalogAdapter.this.chapter != null && ChapterCatalogAdapter.this.chapter.getId() == this.chapter.getId()) {
                if (ConfigMgr.getInstance().getReadConfig().isNightMode()) {
                    applyState(2);
                } else {
                    applyState(3);
                }
            } else if (!(ChapterCatalogAdapter.this.source instanceof ChapterLoader)) {
                applyState(5);
            } else if (ChapterCatalogAdapter.this.bookProperty != null) {
                if (ChapterLoader.needsRepair(ChapterCatalogAdapter.this.bookProperty, ChapterCatalogAdapter.this.source.getBookItem().mFile, this.chapter.getId())) {
                    applyState(4);
                } else {
                    applyState(5);
                }
            } else if (ChapterLoader.needsDownload(ChapterCatalogAdapter.this.source.getBookItem().mFile, this.chapter.getId())) {
                applyState(4);
            } else {
                applyState(5);
            }
            // Chapter id is passed as the index, so lock decisions assume ids line up with chapter
            // positions.
            updateLockVisibility(this.chapter.getId());
        }

        public void applyState(int state) {
            // An unchanged state skips all work, so repeated refreshes on a reused row cost
            // nothing.
            if (this.state != state) {
                if (state != 1) {
                    if (state == 2) {
                        this.contentView.setTextColor(APP.getResources().getColor(R.color.md_text_color));
                    } else if (state == 3) {
                        this.contentView.setTextColor(APP.getResources().getColor(R.color.md_text_color));
                    } else if (state == 4) {
                        this.contentView.setTextColor(ChapterCatalogAdapter.this.lastMenuIndex);
                    } else {
                        int defaultColor = ChapterCatalogAdapter.this.isPaused;
                        // No default color set: leave the text and the state untouched.
                        if (defaultColor == 0) {
                            return;
                        }
                        this.contentView.setTextColor(defaultColor);
                    }
                } else {
                    // State 1 shares the lastMenuIndex color with state 4.
                    this.contentView.setTextColor(ChapterCatalogAdapter.this.lastMenuIndex);
                }
                // This is reached only when a color was applied; the early return above leaves
                // state unchanged, so a later call with the same state tries again.
                this.state = state;
            }
        }
    }
}
