/*
 * Builds the font screen: a tab pager whose tabs depend on the app language, where each tab lists
 * fonts merged from the download manager's records and the fonts already on the device. Opening a
 * tab runs a RemoteListLoader whose callback calls getItemsOfType when loading finishes and hands
 * the merged list to that tab's FontListAdapter on the UI thread. getItemsOfType matches remote
 * records against local files through FontFileIndex and consumes each matched local entry, so
 * leftover files appear once as local-only rows. Download progress reaches visible rows through
 * onTaskUpdated, and a one-time Wi-Fi auto-download tip can appear while the content is built.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.download.DownloadInfo2;
import app.download.DownloadManager;
import app.download.RemoteListLoader;
import app.account.command.FontManager;
import app.font.FontListAdapter;
import plugin.update.PluginUpdater;
import app.util3.StringUtils;
import app.crypto.FontNameUtil;
import app.crypto.LocaleHelper;
import app.crypto.TabLayoutUtil;

/**
 * Acts as the host for FontTabAdapter and also supplies each FontListAdapter with its data,
 * layouts and divider height.
 */
public class ActivityAllFont extends ActivityPluginBase implements FontTabAdapter.TabHost,
        FontListAdapter.FontTabHost {
    /**
     * Replaced with the localized string in onCreate. Because it is static, the latest value is
     * shared by every instance and names the leading default row for every font type except 0.
     */
    public static String systemFontName = "System Font";
    /**
     * Name of the leading default row for font type 0. Local entries stored under this key are
     * skipped so that the row appears only once.
     */
    public static final String DEFAULT_NAME = "系统默认";
    /**
     * Set by initLocale before the tab adapter is built: 2 for languages with their own font tab,
     * otherwise 1.
     */
    public int tabCount = 2;
    /**
     * Divider height in pixels for the lists, set by initPadding at the start of initContent.
     */
    public int padding;
    public TabLayout tabLayout;
    public ViewStub wifiViewStub;
    public FontTabAdapter tabAdapter;
    public String locale;

    /**
     * Returns true as soon as any hidden download record of the given type has status 1. A null
     * list counts as empty.
     */
    private boolean hasDownloadedFont(int fontType) {
        ArrayList<DownloadInfo2> items = DownloadManager.getInstance().getHiddenInfosByType(fontType);
        int c = items == null ? 0 : items.size();
        for (int i = 0; i < c; i++) {
            DownloadInfo2 item = items.get(i);
            int status = item.state.status;
            if (status == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Must run before setupTabs and getTabType, which read locale. tabCount here matches the
     * number of names setupTabs adds; for example, "ko" gives the Korean and English tabs, so 2.
     */
    private void initLocale() {
        locale = LocaleHelper.getAppLanguage();
        if (locale.startsWith("zh") || locale.startsWith("ru") || locale.startsWith("ko")) {
            tabCount = 2;
        } else {
            tabCount = 1;
        }
    }

    /**
     * Acts only while PluginUpdater.fileDeleted is set. It checks types 1, 7, 8, 9, 10, 12 and 13
     * in turn and stops at the first type with a status-1 record.
     */
    private void showWifiAutoDownloadTip() {
        if (PluginUpdater.fileDeleted) {
            boolean autoDownloaded = hasDownloadedFont(1);
            if (!autoDownloaded) {
                autoDownloaded = hasDownloadedFont(7);
            }
            if (!autoDownloaded) {
                autoDownloaded = hasDownloadedFont(8);
            }
            if (!autoDownloaded) {
                autoDownloaded = hasDownloadedFont(9);
            }
            if (!autoDownloaded) {
                autoDownloaded = hasDownloadedFont(10);
            }
            if (!autoDownloaded) {
                autoDownloaded = hasDownloadedFont(12);
            }
            if (!autoDownloaded) {
                autoDownloaded = hasDownloadedFont(13);
            }
            if (autoDownloaded) {
                // Cleared before inflating so the tip shows once per raised flag. A ViewStub can
                // be inflated only once.
                PluginUpdater.fileDeleted = false;
                wifiViewStub = findViewById(R.id.font_wifi_auto_download_viewstub);
                wifiViewStub.inflate();
                ImageView close = (ImageView) findViewById(R.id.font_wifi_auto_download_colse_botton);
                // After inflation, changing the stub's visibility applies to the view it inflated,
                // so this hides the tip.
                close.setOnClickListener(v -> wifiViewStub.setVisibility(View.GONE));
            }
        }
    }

    /**
     * Tab names are added in the order that getTabType maps positions: position 0 is the
     * language's own font tab and the English tab comes last.
     */
    private void setupTabs() {
        List<String> tabNames = new ArrayList<>(tabCount);
        if (locale.startsWith("zh")) {
            tabNames.add(APP.getString(R.string.font_cn));
            tabNames.add(APP.getString(R.string.font_en));
        } else if (locale.startsWith("ru")) {
            tabNames.add(APP.getString(R.string.font_ru));
            tabNames.add(APP.getString(R.string.font_en));
        } else if (locale.startsWith("ko")) {
            tabNames.add(APP.getString(R.string.font_ko));
            tabNames.add(APP.getString(R.string.font_en));
        } else {
            tabNames.add(APP.getString(R.string.font_en));
        }
        TabLayoutUtil.setTabsWithSize(tabLayout, tabNames,
                Util.dipToPixel(APP.getAppContext(), 14),
                Util.sp2px(APP.getAppContext(), 16.0F));
        TabLayoutUtil.selectTab(tabLayout, 0);

        // -1 means no custom background. Subclasses return a drawable id to style each tab.
        if (getTabBackgroundRes() != -1) {
            for (int i = 0; i < tabNames.size(); i++) {
                // The TabLayout's first child is the strip that holds one view per tab, indexed
                // the same way as tabNames.
                ViewGroup tabs = (ViewGroup) tabLayout.getChildAt(0);
                View tabView = tabs.getChildAt(i);
                tabView.setBackgroundResource(getTabBackgroundRes());
            }
        }
    }

    @Override
    public int getTabType(int pos) {
        if (locale.startsWith("zh-")) {
            return pos == 0 ? 0 : 1;
        }
        if (locale.startsWith("ru-")) {
            return pos == 0 ? 3 : 1;
        }
        if (locale.startsWith("ko-")) {
            return pos == 0 ? 4 : 1;
        }
        if (locale.startsWith("th-")) {
            return 5;
        }
        if (locale.startsWith("vi-")) {
            return 6;
        }
        if (locale.startsWith("es-")) {
            return 7;
        }
        return 1;
    }

    public void initPadding() {
        padding = Util.dipToPixel(getApplicationContext(), 10);
    }

    /**
     * Factory that lets subclasses supply a different list callback for onTabSelected.
     */
    public RemoteListLoader.ListCallback newDownloadCallback(int fontType) {
        return new DownloadCallback(fontType);
    }

    @Override
    public void initContent() {
        initPadding();
        setContentView(R.layout.font_manager);
        initTitleBar();
        setTitle(getString(R.string.title_font));

        showWifiAutoDownloadTip();
        initLocale();

        ZYViewPager viewPager = (ZYViewPager) findViewById(R.id.fm_view_pager);
        tabAdapter = new FontTabAdapter(tabCount, this);
        viewPager.setAdapter(tabAdapter);
        tabLayout = (TabLayout) findViewById(R.id.public_tablayout);
        TabLayoutUtil.bindViewPager(tabLayout, viewPager);
        setupTabs();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done after super.onCreate so the string is read from the app's resources.
        systemFontName = APP.getString(R.string.system_font);
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.gaSendScreen("ActivityAllFont");
    }

    @Override
    public FontListAdapter createAdapter(int fontType) {
        return new FontListAdapter(this, fontType);
    }

    @Override
    public FontListAdapter getAdapter(int fontType) {
        return tabAdapter.getTabAdapter(fontType);
    }

    @Override
    public int getDividerHeight() {
        return padding;
    }

    @Override
    public void onTabSelected(int fontType) {
        fontType = getTabType(fontType);
        APP.showProgressDialog(getString(R.string.dealing_tip), dialog -> {
            RemoteListLoader loader = adapter;
            if (loader != null) {
                loader.cancel();
            }
        }, null);
        RemoteListLoader.ListCallback cb = newDownloadCallback(fontType);
        adapter = new RemoteListLoader(cb);
        int engineType = FontManager.toEngineCode(fontType);
        adapter.load(engineType);
    }

    @Override
    public void bindItems(final List<DownloadInfo2> remoteInfos, final int fontType) {
        // The adapter update is posted to the UI thread. A type with no tab adapter is ignored.
        runOnUiThread(() -> {
            FontListAdapter adapter1 = tabAdapter.getTabAdapter(fontType);
            if (adapter1 != null) {
                adapter1.setFonts(remoteInfos);
                adapter1.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onTaskUpdated(DownloadInfo2 item) {

        // Only font types 1, 7, 8, 9, 10, 12 and 13 are handled; any other type returns here.
        if (item != null && item.type != 1
                && item.type != 7
                && item.type != 8
                && item.type != 9
                && item.type != 12
                && item.type != 13
                && item.type != 10) {
            return;
        }

        int c = tabAdapter.getCount();
        // Scans only the rows currently attached to each tab's ListView and stops at the first
        // holder whose item has the same savePath.
        for (int i = 0; i < c; i++) {
            ListView list = tabAdapter.getListView(i);
            if (list != null) {
                int count = list.getChildCount();
                for (int j = 0; j < count; j++) {
                    View view = list.getChildAt(j);
                    Object tag = view.getTag();
                    if (tag instanceof FontListAdapter.FontViewHolder) {
                        FontListAdapter.FontViewHolder holder = (FontListAdapter.FontViewHolder) tag;
                        if (holder.getHolderItem() != null && holder.getHolderItem().state.savePath.equals(item.state.savePath)) {
                            holder.updateProgress();
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public List<DownloadInfo2> getItemsOfType(int fontType) {
        int engineType = FontManager.toEngineCode(fontType);
        List<DownloadInfo2> api = DownloadManager.getInstance().getInfosByType(engineType);
        Map<String, String> localMap = FontManager.getInstance().getFontMap(fontType);

        // 删除当前未使用的内置字体
        if (fontType == 0 && localMap != null) {
            // For type 0, files of built-in fonts with the fixed name prefix are deleted, except
            // the font currently set in the read config, and their keys are dropped from localMap.
            String currentFont = ConfigMgr.getInstance().getReadConfig().mFontFamily;
            List<String> toRemove = new ArrayList<>();
            for (String name : localMap.keySet()) {
                if (name.startsWith("\u7fbf\u521b") && !name.equals(currentFont)) {
                    String path = localMap.get(name);
                    FILE.delete(path);
                    toRemove.add(name);
                }
            }
            for (String key : toRemove) {
                localMap.remove(key);
            }
        }
        // The index keeps the same map object, so the removals below change localMap itself. Each
        // matched local entry is removed so it is not listed again among the leftovers.
        FontFileIndex pairsIndex = new FontFileIndex(localMap);

        List<DownloadInfo2> items = new ArrayList<>();
        List<DownloadInfo2> remotes = new ArrayList<>();

        int size = api == null ? 0 : api.size();
        if (size > 0) {
            for (DownloadInfo2 item : api) {
                // Records with the fixed built-in prefix are never listed from the download data.
                if (item.name.startsWith("\u7fbf\u521b")) {
                    continue;
                }
                // A record matches a local font first when its name is a key of the local map, and
                // otherwise when its fileName is a local file's base name. Example: local map
                // {"Foo": "/fonts/foo.ttf"} indexes "foo" to "Foo", so a record named "Foo" or
                // with fileName "foo" matches.
                if (!pairsIndex.isEmpty()
                        && (FontFileIndex.hasFontPath(pairsIndex, item.name) //name匹配成功
                        || FontFileIndex.containsFileName(pairsIndex, item.fileName))//name失败降级到文件名匹配
                        ) {
                    // A matched record without a url becomes a local row built from the file's
                    // path and size, with status 4. A matched record with a url is listed itself.
                    if (TextUtils.isEmpty(item.url)) { //只列出本地的
                        String path = FontFileIndex.getFontPath(pairsIndex, item.fileName);
                        String fileSize = FILE.getFileSize(path);

                        DownloadInfo2 newInfo = new DownloadInfo2(4096, path, "", item.iconUrl, "", fileSize, 0.0, item.name, false);
                        newInfo.state.status = 4;
                        items.add(newInfo);
                    } else {
                        remotes.add(item);
                    }
                    // An empty label means the match was by name only, so fileName is replaced by
                    // the local file's name and the entry is removed by its key. Otherwise the
                    // entry is removed through the base name; in the example above, label becomes
                    // "Foo" and the "Foo" entry is removed.
                    item.label = FontFileIndex.getKeyByName(pairsIndex, item.fileName);
                    if (TextUtils.isEmpty(item.label)) {
                        // 防止重复添加
                        item.fileName = pairsIndex.getFileName(item.name);
                        item.label = FontFileIndex.getKeyByName(pairsIndex, item.fileName);
                        pairsIndex.removePath(item.name);
                    } else {
                        pairsIndex.removeByName(item.fileName);
                    }
                } else {//远程
                    remotes.add(item);
                }
            }
        }
        if (!remotes.isEmpty()) {
            items.addAll(remotes);
        }
        // Local entries still left matched no record, so each one becomes a status-4 row carrying
        // only its path and name.
        if (FontFileIndex.getPathMap(pairsIndex) != null && !FontFileIndex.getPathMap(pairsIndex).isEmpty()) {
            for (Map.Entry<String, String> e : ((Map<String, String>) FontFileIndex.getPathMap(pairsIndex)).entrySet()) {
                String path = e.getValue();
                String key = e.getKey();
                if (DEFAULT_NAME.equals(key)) {
                    continue;
                }
                DownloadInfo2 newInfo = new DownloadInfo2(4096, path, "", "", "", "", 0.0, key, false);
                newInfo.state.status = 4;
                items.add(newInfo);
            }
        }

        if (items.size() > 1) {
            // Items whose sort key is null text compare as equal to everything, so the sort does
            // not set their place.
            Collections.sort(items, (lhs, rhs) -> {
                String lp = FontNameUtil.toSortKey(lhs.name);
                String rp = FontNameUtil.toSortKey(rhs.name);
                if (StringUtils.isNullText(lp) || StringUtils.isNullText(rp)) return 0;
                return lp.compareTo(rp);
            });
        }
        // 在列表第一个位置插入默认字体
        String defaultItemName = fontType == 0 ? DEFAULT_NAME : systemFontName;
        DownloadInfo2 newInfo = new DownloadInfo2(4096, "", "", "", "", "", 0.0, defaultItemName, false);
        newInfo.state.status = 4;
        // Inserted after sorting so the default row always stays first.
        items.add(0, newInfo);

        return items;
    }

    /**
     * Returns -1 so setupTabs leaves tab backgrounds alone. Override it to style the tabs.
     */
    public int getTabBackgroundRes() {
        return -1;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.download_list_status_item_layout;
    }

    @Override
    public Context getContext() {
        return ActivityAllFont.this;
    }

    @Override
    public int getFooterLayout() {
        return R.layout.list_footer_load_more_layout;
    }

    /**
     * Built per tab by newDownloadCallback. fontType is the already converted type, not the tab
     * position.
     */
    public class DownloadCallback implements RemoteListLoader.ListCallback {

        public int fontType;

        public DownloadCallback(int fontType) {
            this.fontType = fontType;
        }

        @Override
        public void onResult(int code, ArrayList<DownloadInfo2> list) {
            // Code 0 reports a network error and closes the dialog. Code 5 shows the end-of-list
            // toast, rebuilds the merged list from local data and binds it. Other codes do nothing
            // here.
            if (code == 0) {
                APP.showToast(R.string.tip_net_error);
                APP.hideProgressDialog();
            } else if (code == 5) {
                APP.showToast(R.string.font_list_over);
                bindItems(getItemsOfType(fontType), fontType);
                APP.hideProgressDialog();
            }
        }
    }

    /**
     * Index over a font map of display key to file path. It adds a second map from file base name
     * (without extension) to key; for example, "Foo" to "/fonts/foo.ttf" adds "foo" to "Foo".
     */
    public static class FontFileIndex {
        public HashMap<String, String> fileNameIndex;
        public Map<String, String> fontPathMap;

        public static String getFontPath(FontFileIndex index, String name) {
            return index.findPath(name);
        }

        public static boolean containsFileName(FontFileIndex index, String fontName) {
            return index.hasFileName(fontName);
        }

        public FontFileIndex(Map<String, String> localMap) {
            fontPathMap = localMap;
            fileNameIndex = new HashMap<>();
            if (fontPathMap != null) {
                Set<String> items = fontPathMap.keySet();
                for (String key : items) {
                    String filePath = fontPathMap.get(key);
                    String fileName = FILE.getName(filePath);
                    // Paths with no file name or no dot are left out of fileNameIndex but stay in
                    // fontPathMap.
                    if (TextUtils.isEmpty(fileName)) continue;
                    int index = fileName.lastIndexOf(".");
                    if (index < 0) continue;
                    String lastName = fileName.substring(0, index);
                    // If two files share a base name, only the key seen last in the map's
                    // iteration is kept.
                    fileNameIndex.put(lastName, key);
                }
            }
        }

        public static Map getPathMap(FontFileIndex index) {
            return index.fontPathMap;
        }

        /**
         * Looks up the key for a base name and removes that key's entry. fontPathMap must not be
         * null here.
         */
        public void removeByName(String fileName) {
            String filePath = fileNameIndex.get(fileName);
            fontPathMap.remove(filePath);
        }

        /**
         * Works in two steps: base name to key through fileNameIndex, then key to path.
         */
        private String findPath(String fileName) {
            String filePath = fileNameIndex.get(fileName);
            return fontPathMap.get(filePath);
        }

        public String getPath(String name) {
            return fontPathMap.get(name);
        }

        public void removePath(String name) {
            fontPathMap.remove(name);
        }

        public boolean isEmpty() {
            return fontPathMap == null || fontPathMap.isEmpty();
        }

        private boolean containsPath(String path) {
            return fontPathMap.containsKey(path);
        }

        private boolean hasFileName(String fileName) {
            return fileNameIndex.containsKey(fileName);
        }

        /**
         * Takes a key, not a file name, and returns the file name of that key's path.
         */
        public String getFileName(String key) {
            return FILE.getName(fontPathMap.get(key));
        }

        private String getKeyForName(String fileName) {
            return fileNameIndex.get(fileName);
        }

        public static String getKeyByName(FontFileIndex index, String fileName) {
            return index.getKeyForName(fileName);
        }

        public static boolean hasFontPath(FontFileIndex index, String name) {
            return index.containsPath(name);
        }

    }


}
