/*
 * Backs a list of downloadable fonts for one font type (0, 1, 5 or another value), binding each
 * DownloadInfo2 to a row and reacting to taps. getView recycles rows through FontViewHolder, whose
 * bind step shows name, size, download status and icon, and whose click listener either applies a
 * built-in entry, installs an already downloaded file, or starts or resumes its download.
 * resolveFontFamily reads the font currently set for a type from the read config, and applyFont
 * writes a new one through a lazily created ConfigChanger, then asks the FontTabHost to refresh
 * the affected lists. currentFontPath and currentFontName are filled as a side effect of
 * isCurrentFont and later read to pick the system-font row's icon, so the order of binding steps
 * matters.
 */
package app.font;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.fileDownload.UI.UIDownloadStatuTextView;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.List;

import app.account.command.FontManager;
import app.crypto.LocaleHelper;
import app.download.DownloadInfo2;
import app.download.DownloadManager;
import app.download3.DownloadTask;
import app.util3.BitmapHelper;
import font.FontNameParser;

public class FontListAdapter extends BaseAdapter {
    /**
     * Static, so every adapter shares it; each constructor overwrites it with the localized
     * system_font string, and resolveFontFamily returns it for non-zero types whose font is unset
     * or equal to the type-0 font.
     */
    public static String systemFontName = "System Font";
    /**
     * Pixel margin put above and below each row icon in initViews, computed once per adapter from
     * 10 dp.
     */
    public int margin = Util.dipToPixel(APP.getAppContext(), 10);
    /**
     * Selects which read-config font field resolveFontFamily uses and which default icon a row
     * gets; copied onto each holder in getView.
     */
    public int fontType;
    /**
     * Stored in the config in place of the system font name for type 1, applied by installFont
     * when no name could be read, and returned by resolveFontFamily for type 0 when no font is
     * set.
     */
    public static final String defaultFontName = "系统默认";
    /**
     * Null until setFonts is called, in which case getCount reports zero rows.
     */
    public List<DownloadInfo2> fonts;
    public String currentFontPath; // 当前的字体路径
    public String currentFontName; // 记录当前使用的字体
    /**
     * Supplies the row layout and the adapters of the other font types, so applyFont can refresh
     * them.
     */
    public FontTabHost host;
    /**
     * Created on the first applyFont call and reused afterwards.
     */
    public ConfigChanger configChanger;
    /**
     * App language captured once at construction; applyFont checks its prefix to decide which
     * extra list to refresh.
     */
    public String locale;

    public FontListAdapter(FontTabHost host, int type) {
        this.fontType = type;
        this.host = host;
        locale = LocaleHelper.getAppLanguage();
        currentFontName = "";
        currentFontPath = "";
        // Overwrites the shared static for every instance, so it follows the app's current
        // resources.
        systemFontName = APP.getString(R.string.system_font);
    }

    @Override
    public int getCount() {
        return fonts == null ? 0 : fonts.size();
    }

    @Override
    public Object getItem(int position) {
        return fonts == null ? null : fonts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view gets a fresh holder stored as its tag, a reused view gets its holder back,
        // and both get the adapter's fontType before binding, since the holder's icon and
        // current-font checks depend on it.
        FontViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(APP.getAppContext(), host.getItemLayoutId(), null);
            holder = new FontViewHolder();
            holder.fontType = this.fontType;
            holder.initViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FontViewHolder) convertView.getTag();
            holder.fontType = this.fontType;
        }

        DownloadInfo2 item = (DownloadInfo2) getItem(position);
        holder.bindHolderItem(item);
        return convertView;
    }

    /**
     * Holds one row's views and the item bound last; as an inner class it reads and writes the
     * adapter's current-font fields and calls its applyFont.
     */
    public class FontViewHolder {
        public UIDownloadStatuTextView statusView;
        public TextView nameView;
        public ImageView iconView;
        public TextView sizeView;
        public DownloadInfo2 item;
        /**
         * Cache path from the latest bind; an icon load whose cache key differs belongs to an
         * earlier bind and is dropped.
         */
        private String iconKey;

        public int fontType;

        /**
         * Shared by the status view and the whole row, so a tap on either takes the same path.
         */
        public View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getHolderItem() == null) {
                    return;
                }

                // Entries of type 4096 are applied by name directly, with no file or download
                // step.
                if (getHolderItem().type == 4096) {
                    FontListAdapter.this.applyFont(getHolderItem().name, fontType);
                    FontListAdapter.this.broadcastFontChanged();
                    BEvent.event("use_font", getHolderItem().name);
                    return;
                }

                // An entry with status 5 ignores taps.
                if (getHolderItem().state.status == 5) {
                    return;
                }
                String savePath = getHolderItem().state.savePath;
                String filePath = FileDownloadConfig.getFontPath(getHolderItem().fileName);
                // When the font file is present it is installed and applied unless already in use;
                // when status is 4 but the file is gone and a task still exists for the save path,
                // the task is only told to update.
                if ((getHolderItem().state.status == 4) || FILE.isExist(filePath)) {
                    if (FILE.isExist(filePath)) {
                        if (isCurrentFont(getHolderItem(), fontType)) {
                            BEvent.event("font_in_use", getHolderItem().name);
                            return;
                        }
                        installFont(filePath, fontType);
                        FontListAdapter.this.broadcastFontChanged();
                        BEvent.event("use_font", getHolderItem().name);
                        return;
                    } else {
                        if (FILE.isExist(savePath)) {
                            if (DownloadManager.getInstance().getTaskByKey(savePath) != null) {
                                DownloadManager.getInstance().notifyTaskUpdated(savePath);
                                return;
                            }
                        }
                    }
                }
                // Only the analytics event differs here: status 0 logs a new download, status 1 a
                // pause, any other a resume; resumeTask below runs in every case.
                if ((getHolderItem().state.status == 0)
                        || (getHolderItem().state.status == 4 && FILE.isExist(filePath))) {
                    BEvent.event("down_font", getHolderItem().name);
                } else {
                    if (getHolderItem().state.status == 1) {
                        BEvent.event("suspend_down_font", getHolderItem().name);
                    } else {
                        BEvent.event("continue_down_font", getHolderItem().name);
                    }
                }

                //检查和创建目录并开始下载
                FILE.createDir(PATH.fontDir());
                // The font directory is created first because downloads are saved there; if it
                // still does not exist, a toast is shown and no download starts.
                if (FILE.isDirExist(PATH.fontDir())) {
                    DownloadManager.getInstance().resumeTask(savePath);
                } else {
                    APP.showToast(APP.getString(R.string.create_folder_fail));
                }
            }
        };

        /**
         * Sizes the icon view to the default font bitmap so rows keep one icon size whatever image
         * loads later. The cast below needs the icon's parent to be a LinearLayout, or it throws
         * ClassCastException.
         */
        private void initViews(View rootView) {
            iconView = (ImageView) rootView
                    .findViewById(R.id.download_item_Icon);
            nameView = (TextView) rootView
                    .findViewById(R.id.download_item_Name);
            statusView = (UIDownloadStatuTextView) rootView
                    .findViewById(R.id.download_item_Status);
            sizeView = (TextView) rootView
                    .findViewById(R.id.download_item_Size);
            Bitmap bitmap = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.typeface_default);
            iconView.getLayoutParams().width = bitmap.getWidth();
            iconView.getLayoutParams().height = bitmap.getHeight();
            statusView.setOnClickListener(clickListener);
            rootView.setOnClickListener(clickListener);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iconView.getLayoutParams();
            params.bottomMargin = margin;
            params.topMargin = margin;
        }

        /**
         * 得到holder的 实体类数据DownloadInfo2;
         */
        public DownloadInfo2 getHolderItem() {
            return item;
        }

        /**
         * 每个item的数据，把holder 与 实体数据绑定
         */

        private void bindHolderItem(DownloadInfo2 info) {
            // A null item leaves the row showing its previous content but clears the holder's
            // item, so clicks are ignored.
            item = info;
            if (item == null) {
                return;
            }
            sizeView.setVisibility(View.VISIBLE);
            String sizeStr = item.showSize;
            double progress = 0;
            // For valid types, a font file already on disk promotes the item's status to 4 in
            // place, so the shared DownloadInfo2 stays marked outside this row too.
            if (DownloadInfo2.isValidType(info.type)) {
                progress = DownloadTask.ratioOf(item.state.totalSize,
                        item.state.downloadedBytes);
                if (item.state.status != 4 && FILE.isExist(FileDownloadConfig.getFontPath(item.fileName))) {
                    item.state.status = 4;
                }
            }
            // Must run before the key is chosen: its isCurrentFont call refreshes currentFontName
            // and currentFontPath when this list is type 0 and the row matches.
            bindNameAndSize(item.name, sizeStr, progress, item.state.status);
            String url;
            // The system-font row borrows the key and icon url of the current font, so its icon
            // mirrors that font; other rows use their own key.
            String key = getSystemFontName().equals(item.name) ? currentFontName : info.getKey();
            if (getSystemFontName().equals(item.name)) {
                info.iconUrl = currentFontPath;
            }
            url = FileDownloadConfig.getCachePath(key);
            iconKey = url;

            // This bitmap replaces the icon bindNameAndSize just set; with an icon url, that icon
            // stays as a placeholder until the load responds, and stays for good if it fails since
            // errors are ignored. Types 5 and 0 have their own defaults, every other type the _en
            // image.
            if (TextUtils.isEmpty(info.iconUrl)) {
                Bitmap bitmap;
                if (fontType == 5) {
                    bitmap = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.th_default_font);
                } else if (fontType == 0) {
                    bitmap = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.typeface_default);
                } else {
                    bitmap = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.typeface_default_en);
                }
                iconView.setImageBitmap(bitmap);
            } else {
                VolleyLoader.getInstance().get(info.iconUrl, url,
                        new ImageListener() {
                            @Override
                            public void onErrorResponse(ErrorVolley error) {
                            }

                            @Override
                            public void onResponse(ImageContainer response,
                                                   boolean isImmediate) {
                                // The row may have been rebound to another item while the load
                                // ran, so the bitmap is shown only if its cache key still matches
                                // the url of the row's latest bind, and never if it has been recycled.
                                if (!BitmapHelper.isBitmapRecycled(response.bitmap) && response.cacheKey.equals(iconKey)) {
                                    iconView.setImageBitmap(response.bitmap);
                                    iconView.postInvalidate();
                                }
                            }
                        });
            }
        }

        /**
         * Refreshes only status and size text from the bound item, without rebinding name or icon,
         * and needs a non-null bound item. Progress is truncated to a whole percent, so 0.256
         * shows as 25; the size view is hidden for any status but 2, or 1 below 100.
         */
        public void updateProgress() {
            double progress = DownloadTask.ratioOf(item.state.totalSize,
                    item.state.downloadedBytes);
            statusView.setDownloadStatus(item.state.status, progress, isCurrentFont(item, fontType));
            int curprogress = (int) (progress * 100.0);
            if (item.state.status == 2) {
                sizeView.setText(APP.getString(R.string.already_downloaded) + curprogress + "%");
            } else if (curprogress != 100
                    && item.state.status == 1) {
                sizeView.setText(APP.getString(R.string.downloadeding) + curprogress + "%");
            } else {
                sizeView.setVisibility(View.GONE);
            }
        }

        private void bindNameAndSize(String name, String size, double progress, int status) {
            String fontName = name;
            // The name goes through core.convertStrFanJian with mode 1 only when the app language
            // is zh-tw or zh-hk, compared case-insensitively.
            if (!TextUtils.isEmpty(LocaleHelper.getAppLanguage()) && ("zh-tw".equalsIgnoreCase(LocaleHelper.getAppLanguage()) || "zh-hk".equalsIgnoreCase(LocaleHelper.getAppLanguage()))) {
                fontName = core.convertStrFanJian(name, 1);
            }
            nameView.setText(fontName);
            // Size is hidden for status 4 or when there is no size text; status 2 shows the
            // downloaded percentage instead of the size.
            if (TextUtils.isEmpty(size) || (status == 4)) {
                sizeView.setVisibility(View.GONE);
            } else {
                sizeView.setVisibility(View.VISIBLE);
                if (status == 2) {
                    sizeView.setText(APP.getString(R.string.already_downloaded) + (int) (progress * 100.0) + "%");
                } else {
                    sizeView.setText(size);
                }
            }
            // Status 5 overrides the size text set above and hands 100.0 as progress to the status
            // view.
            if (status == 5) {
                sizeView.setText(APP.getResources().getText(R.string.download_complete));
                progress = 100.0;
            }
            statusView.setDownloadStatus(status, progress, isCurrentFont(item, fontType));
            // In the type-0 list only the row named by the defaultFontName literal keeps
            // typeface_default. In other lists the system-font row follows the type-0 font: one
            // specific family literal gives the other icon, any non-default family the _en icon,
            // the default keeps typeface_default; every other row uses the _en icon.
            int defaultIcon = R.drawable.typeface_default;
            if (fontType == 0) {
                if (!"系统默认".equals(item.name)) {
                    defaultIcon = R.drawable.typeface_other_icon;
                }
            } else {
                if (systemFontName.equals(item.name)) {
                    String fontFamily = resolveFontFamily(0);
                    if ("方正悠黑 507R".equals(fontFamily)) {
                        defaultIcon = R.drawable.typeface_other_icon;
                    } else if (!"系统默认".equals(fontFamily)) {
                        defaultIcon = R.drawable.typeface_default_en;
                    }
                } else {
                    defaultIcon = R.drawable.typeface_default_en;
                }
            }

            iconView.setImageResource(defaultIcon);
        }

        /**
         * Matches a row against the font resolveFontFamily reports for the type: by name, by the
         * label installFont sets, or, for the system-font row, when the type resolves to the
         * defaultFontName literal. A type-0 match also records the row's icon url and key as the
         * adapter's current font. Example: type 1 with mFontEnFamily unset resolves to
         * systemFontName, which equals the system row's name, so that row matches.
         */
        private boolean isCurrentFont(DownloadInfo2 downloadInfo, int type) {
            String itemKey = downloadInfo.name;
            String label = downloadInfo.label;
            if (downloadInfo == null || TextUtils.isEmpty(itemKey)) return false;

            boolean ret = false;
            String currentFont = resolveFontFamily(type);

            if ((systemFontName.equals(itemKey) && "系统默认".equals(currentFont))
                    || itemKey.equals(currentFont) || (!TextUtils.isEmpty(label) && label.equals(currentFont))) {
                ret = true;
            }
            if (ret && type == 0) {
                currentFontPath = downloadInfo.iconUrl;
                currentFontName = downloadInfo.getKey();
            }
            return ret;
        }

        /**
         * Reads the family name from the font file, registers it with FontManager for the type and
         * applies it. If reading throws, the name stays empty and defaultFontName is applied
         * instead; the exception is only printed.
         */
        private void installFont(String fontPath, int type) {
            FontNameParser parser = new FontNameParser();
            String fontName = "";
            try {
                fontName = parser.readFontName(fontPath);
                FontManager.getInstance().putFont(fontName, fontPath, type);
                // The row is then matched by that name as the list matches installed fonts, so it shows in use.
                getHolderItem().label = fontName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(fontName)) {
                fontName = defaultFontName;
            }
            applyFont(fontName, type);
        }
    }

    /**
     * Type 0 reads mFontFamily, 1 mFontEnFamily, 5 mFontThFamily and any other type
     * mFontOtherFamily. A non-zero type that is unset or equal to the type-0 font reports
     * systemFontName; e.g. mFontFamily "A" and mFontEnFamily "A" make type 1 resolve to
     * systemFontName.
     */
    private String resolveFontFamily(int type) {
        String fontName = null;
        if (type == 0) {
            fontName = ConfigMgr.getInstance().getReadConfig().mFontFamily;
            if (TextUtils.isEmpty(fontName)) {
                fontName = defaultFontName;
            }
        } else if (type == 1) {
            fontName = ConfigMgr.getInstance().getReadConfig().mFontEnFamily;
            if (TextUtils.isEmpty(fontName) || fontName.equals(resolveFontFamily(0))) {
                fontName = systemFontName;
            }
        } else if (type == 5) {
            fontName = ConfigMgr.getInstance().getReadConfig().mFontThFamily;
            if (TextUtils.isEmpty(fontName) || fontName.equals(resolveFontFamily(0))) {
                fontName = systemFontName;
            }
        } else {
            fontName = ConfigMgr.getInstance().getReadConfig().mFontOtherFamily;
            if (TextUtils.isEmpty(fontName) || fontName.equals(resolveFontFamily(0))) {
                fontName = systemFontName;
            }
        }

        return fontName;
    }

    /**
     * Writes the font through ConfigChanger and refreshes this type's list, then lists that depend
     * on it: type 0 also refreshes type 1, whose resolution compares against the type-0 font; type
     * 1 refreshes type 3 for ru locales and type 1 again for ko. An empty name changes nothing.
     */
    private void applyFont(String fontName, int type) {
        if (TextUtils.isEmpty(fontName)) {

            return;
        }

        if (configChanger == null) {
            configChanger = new ConfigChanger();
        }

        // For type 1, choosing the system-font row stores the defaultFontName literal rather than
        // the localized label.
        if ((type == 1) && fontName.equals(systemFontName)) {
            fontName = defaultFontName;
        }

        BEvent.event("mu050102", fontName);
        configChanger.setThemeLayout(fontName, type);
        BaseAdapter adapter = host.getAdapter(type);
        if (adapter != null) adapter.notifyDataSetChanged();

        if (type == 0) {
            adapter = host.getAdapter(1);
            if (adapter != null) adapter.notifyDataSetChanged();
        } else if (type == 1 && locale.startsWith("ru")) {
            adapter = host.getAdapter(3);
            if (adapter != null) adapter.notifyDataSetChanged();
        } else if (type == 1 && locale.startsWith("ko")) {
            adapter = host.getAdapter(1);
            if (adapter != null) adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered in this process for that
     * action get it; the click listener sends it after each apply.
     */
    private void broadcastFontChanged() {
        Intent intent = new Intent("com.torbedor.iReader.read.font_changed");
        LocalBroadcastManager localBroadcast = LocalBroadcastManager.getInstance(APP.getAppContext());
        localBroadcast.sendBroadcast(intent);
    }

    public static String getSystemFontName() {
        return systemFontName;
    }

    /**
     * Stores the list reference without calling notifyDataSetChanged, so the caller has to trigger
     * the redraw.
     */
    public void setFonts(List<DownloadInfo2> fonts) {
        this.fonts = fonts;
    }

    /**
     * Implemented by the owner of the per-type font lists; applyFont skips a null adapter result.
     */
    public interface FontTabHost {
        int getItemLayoutId();

        FontListAdapter getAdapter(int type);
    }
}
