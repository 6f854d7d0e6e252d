/*
 * Shows a list of downloadable plugins taken from a Slide passed in the launching Intent, and
 * keeps each row in step with DownloadManager, whose tasks are keyed by the plugin's APK download
 * path. onCreate builds the header views and the adapter, then loadPluginList filters the list and
 * creates, re-registers or restarts a download task for each path in the inherited downloads
 * array. PluginAdapter hands each row to a PluginViewHolder, which turns the task status into the
 * row's status view and turns taps into resume, download, install or update calls. Progress comes
 * back through onTaskUpdated, which refreshes the visible row whose path matches. SPHelperTemp
 * keeps, per plugin, the last version recorded by saveVersion.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.slide.PluginInfo;
import app.slide.Slide;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.plugin.AbsPlugin;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginInstaller;
import com.torbedor.iReader.plugin.PluginOffice;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

import app.download.DownloadInfo2;
import app.download.DownloadManager;
import app.download.DownloadTask;
import app.launcher.DialogHelper;
import app.crypto.LocaleHelper;
import app.util3.BitmapHelper;
import app.util3.PackageUtils;
import reddot.DotItem;
import update.SoftUpdate;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class ActivityPluginMain extends ActivityPluginBase {

    /**
     * Created in initHeaderViews; onResume, loadPluginList and getAdapter all read it, so it is
     * null until onCreate has run initHeaderViews.
     */
    public PluginAdapter pluginAdapter;
    /**
     * SPHelperTemp float keys holding the plugin version last recorded by saveVersion, one key for
     * each of three plugin names; getStatusForFinished reads them back with a default of 0.
     */
    public static final String PDF_VERSION_KEY = "pdf_new_plug_version";
    public static final String DICT_VERSION_KEY = "dict_plug_version";
    public static final String TTS_VERSION_KEY = "tts_plug_version";

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initHeaderViews creates pluginAdapter, which loadPluginList and onResume use, so it must run
        // first.
        initHeaderViews();
        loadPluginList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding every visible row makes each holder query DownloadManager again, so changes
        // made while the activity was paused show up.
        pluginAdapter.notifyDataSetChanged();
        BEvent.gaSendScreen("ActivityPluginMain");
    }

    /**
     * Reads the Slide from the Intent, filters its plugin list, gives it to the adapter, then
     * walks the inherited downloads paths and makes sure DownloadManager has a suitable task for
     * each one.
     */
    private void loadPluginList() {
        Intent intent = getIntent();
        Slide sliedeRow = null;
        if (intent != null && intent.hasExtra("SliedeRow")) {
            sliedeRow = (Slide) intent.getSerializableExtra("SliedeRow");
        }

        // With no Slide there is nothing to list, so the activity closes, and the return keeps the
        // code below from running.
        if (sliedeRow == null) {
            finish();
            return;
        }
        setTitle(APP.getString(R.string.home_found_plugin));

        // The filter changes the Slide's own list, which the adapter then keeps. It drops the pdf
        // and office entries, and drops the tts entry when the app language does not start with
        // "zh-". For example, "en-US" with [plugin_dict, plugin_tts] leaves [plugin_dict]. The
        // loop stops right after removing the tts entry.
        ArrayList<PluginInfo> plugins = sliedeRow.plugins;
        if (plugins != null && !plugins.isEmpty()) {
            Iterator<PluginInfo> iterator = plugins.iterator();
            while (iterator.hasNext()) {
                PluginInfo info = iterator.next();
                if ("pluginwebdiff_pdf".equalsIgnoreCase(info.id)) {
                    iterator.remove();
                } else if ("plugin_office".equalsIgnoreCase(info.id)) {
                    iterator.remove();
                } else if (!LocaleHelper.getAppLanguage().startsWith("zh-") && "plugin_tts".equalsIgnoreCase(info.id)) {
                    iterator.remove();
                    break;
                }
            }
        }

        // The adapter stores this same list object and does not copy it.
        PluginAdapter.updateItems(pluginAdapter, sliedeRow.plugins);
        pluginAdapter.notifyDataSetChanged();
        // A null downloads array counts as empty, so the loop does not run.
        int pluginCount = this.downloads == null ? 0 : this.downloads.length;
        for (int i = 0; i < pluginCount; i++) {
            String path = downloads[i];
            PluginInfo item = null;
            int count = pluginAdapter.getCount();
            // Linear search for the list item whose APK download path equals this path; the first
            // match wins.
            for (int j = 0; j < count; j++) {
                PluginInfo candidate = (PluginInfo) PluginAdapter.getItems(pluginAdapter).get(j);
                if (FileDownloadConfig.getApkDownloadPath(candidate.pluginName).equals(path)) {
                    item = candidate;
                    break;
                }
            }
            // When no list item matches, the method returns, and any later paths are not visited.
            if (item == null) return;
            DownloadInfo2 info = DownloadManager.getInstance().getInfo(path);
            if (info == null) {
                // Move an old-version zip to the current download path
                try {
                    // The text after the last separator, so "/x/y/z" gives "z". A path with no
                    // separator gives lastIndexOf -1, so the whole path is used.
                    String name = path.substring(path.lastIndexOf(File.separator) + 1);
                    if (!FILE.isExist(path) && FILE.isExist(PluginUtil.getOldVersionZipPath(name))) {
                        FILE.rename(PluginUtil.getOldVersionZipPath(name), path);
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                // A file already on disk is registered as a task forced to status 4 instead of
                // being downloaded again.
                if (FILE.isExist(FileDownloadConfig.getApkDownloadPath(item.pluginName))) {
                    info = createDownloadTask(item);
                    if (info != null) {
                        info.state.status = 4;
                        DownloadManager.getInstance().addTaskWithState(info, 4);
                    }
                } else {
                    // Net type -1 shows the network error toast and ends the whole method.
                    int netType = DeviceInfor.getNetType(APP.getAppContext());
                    if (-1 == netType) {
                        APP.showToast(APP.getString(R.string.tip_net_error));
                        return;
                    } else if (netType != 3 && "plugin_tts".equalsIgnoreCase(item.pluginName)) {
                        final PluginInfo finalItem = item;
                        APP.showDialog_custom(getString(R.string.tanks_tip), getString(R.string.tts_down_mobile_net_tip), R.array.alert_btn_d, new ListenerDialogEvent() {
                            @Override
                            public void onEvent(int type, Object msg, Object data, int arg) {
                                // Both a type-2 event and a false msg leave without downloading;
                                // msg is expected to be a Boolean.
                                if (type == 2) return;
                                boolean ok = (Boolean) msg;
                                if (!ok) return;
                                createDownloadTaskFor(ActivityPluginMain.this, finalItem);
                                DownloadManager.getInstance().getTask(path);
                            }
                        }, false, null);
                        return;
                    } else {
                        createDownloadTask(item);
                        DownloadManager.getInstance().getTask(path);
                        if ("plugin_tts".equalsIgnoreCase(item.pluginName)) {
                            APP.showToast(R.string.tts_download_wait_tip);
                        }
                    }
                }
            } else {
                // For an existing task, the task is replaced by a fresh one for the same path in
                // two cases: when its status is 0, or when its status is 4 and the plugin reports
                // an update against the newest version.
                AbsPlugin plugin = PluginFactory.createPlugin(info.fileName);
                if (info.state.status == 0 || (info.state.status == 4 && plugin != null && plugin.hasUpdate(PluginUtil.getPluginNewestVersion(info.fileName)))) {
                    DownloadManager.getInstance().removeTask(path, true);
                    DownloadInfo2 downloadInfo = createDownloadTask(item);
                    if (downloadInfo != null) {
                        DownloadManager.getInstance().getTask(path);
                    }
                }
            }

        }
    }

    /**
     * Adds three header rows to the list (a spacer, a font entry and a second spacer), then
     * creates the adapter. The headers are added before setAdapter, which older ListView versions
     * require.
     */
    private void initHeaderViews() {
        Context context = getApplicationContext();
        // 10dp converted to pixels, used as the height of both spacers.
        int paddingSize = Util.dipToPixel2(context, 10);
        Util.setContentDesc(titleBar.getLeftIconView(), "back_button");

        View head = View.inflate(context, R.layout.plugin_center_head, null);
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogHelper.show(ActivityPluginMain.this, null, 0);
            }
        });
        TextView text = (TextView) head.findViewById(R.id.plugin_tv);
        text.setText(R.string.title_font);
        ImageView image = (ImageView) head.findViewById(R.id.plugin_iv);
        image.setImageResource(R.drawable.plugin_font_icon);
        Util.setContentDesc(head, "font_button");

        View headerView1 = new View(getApplicationContext());
        // A full-width spacer 10dp high.
        headerView1.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, paddingSize));

        View headerView2 = new View(getApplicationContext());
        headerView2.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, paddingSize));

        listView.addHeaderView(headerView1);
        listView.addHeaderView(head);
        listView.addHeaderView(headerView2);
        pluginAdapter = new PluginAdapter();
        listView.setAdapter(pluginAdapter);

    }


    /**
     * Only a type-17 task at status 4 uninstalls its plugin and logs the event; every other
     * deletion is ignored here.
     */
    @Override
    public void onItemDelete(View view, DownloadInfo2 info) {
        if (info.type == 17 && info.state.status == 4) {
            AbsPlugin plugin = PluginFactory.createPlugin(info.fileName);
            PluginInstaller.getInstance().unInstall(plugin, info);
            BEvent.event("unload_plugin", info.name);
        }
    }

    /**
     * Ignores tasks whose type is not 17. Scans only the rows currently laid out; header views
     * carry no holder tag and are skipped. It refreshes the first row whose path equals the task's
     * save path, because rows share DownloadManager state by that path.
     */
    @Override
    public void onTaskUpdated(DownloadInfo2 task) {
        if (task != null && task.type != 17) return;
        int count = listView.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = listView.getChildAt(i);
            Object tag = view.getTag();
            if (tag != null) {
                PluginViewHolder holder = (PluginViewHolder) tag;
                if (holder.pluginInfo == null) {
                    continue;
                }
                String path = PluginViewHolder.getPluginName(holder);
                if (path.equals(task.state.savePath)) {
                    PluginViewHolder.refresh(holder);
                    break;
                }
            }
        }
    }


    /**
     * Acts only on statuses 0 to 3. An installed plugin with an update has its task deleted and
     * added again at status 4. An installed plugin without an update leaves the task as it is. A
     * plugin that is not installed has its task removed. The event and the list refresh happen in
     * all four cases.
     */
    @Override
    public void onCancelTask(View view, DownloadInfo2 task) {
        if (task == null) return;
        switch (task.state.status) {
            case 0:
            case 1:
            case 2:
            case 3:
                AbsPlugin plugin = PluginFactory.createPlugin(task.fileName);
                if (plugin.isInstall(0, false)) {
                    if (plugin.hasUpdate(PluginUtil.getPluginNewestVersion(task.fileName))) {
                        DownloadManager.getInstance().deleteTask(task.getKey());
                        task.state.status = 4;
                        DownloadManager.getInstance().addTask(task);
                    }
                } else {
                    DownloadManager.getInstance().removeTask(task.getKey(), true);
                }
                BEvent.event("down_plugin_undo", task.name);
                pluginAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Parses the list version into a double and builds a type-17 DownloadInfo2 keyed by the APK
     * download path. Returns the info of the task that addTask returns. Any exception, such as an
     * unparsable version, gives null, as does a null task.
     */
    private DownloadInfo2 createDownloadTask(PluginInfo item) {
        try {
            double v = Double.parseDouble(item.pluginVersion);
            DownloadInfo2 info = new DownloadInfo2(17, FileDownloadConfig.getApkDownloadPath(item.pluginName), 0, item.pluginUrl, item.iconUrl, item.pluginName, "", item.applyVersion, item.pluginCrc, "", v, item.pluginShowName, true, null);
            info.crc = item.pluginCrc;
            DownloadTask task = DownloadManager.getInstance().addTask(info);
            if (task != null) {
                return task.info2;
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Static bridge so the inner holder and the dialog callbacks can reach the private
     * createDownloadTask.
     */
    public static DownloadInfo2 createDownloadTaskFor(ActivityPluginMain activity, PluginInfo item) {
        return activity.createDownloadTask(item);
    }

    public static PluginAdapter getAdapter(ActivityPluginMain ActivityMain) {
        return ActivityMain.pluginAdapter;
    }

    /**
     * One holder per inflated row view, stored as the view's tag and reused when the view is
     * recycled. pluginInfo is the item currently bound to it, and pluginPath is the
     * DownloadManager key for that item.
     */
    public class PluginViewHolder {

        public UIDownloadStatuTextView statusView;
        public ImageView iconView;
        public TextView nameView;
        public PluginInfo pluginInfo;
        /**
         * Set in bindItem to the APK download path; getPluginName returns this value.
         */
        public String pluginPath;

        public View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the number in Device.channelCode with the plugin's applyVersion (0 when
                // empty). For example, 700 against "710" shows the update toast, starts the update
                // check, records the version and stops. A parse failure inside the try skips the
                // check and falls through to the normal flow.
                int max = Integer.parseInt(Device.channelCode);
                try {
                    int min = TextUtils.isEmpty(pluginInfo.applyVersion) ? 0 : Integer.parseInt(pluginInfo.applyVersion);
                    if (max < min) {
                        APP.showToast(R.string.plugin_update_software);
                        SoftUpdate.checkUpdate();
                        saveVersionOf(PluginViewHolder.this, pluginInfo.pluginName, Double.parseDouble(pluginInfo.pluginVersion));
                        return;
                    }
                } catch (Exception e) {

                }

                // When a task exists, the flow depends on its status; otherwise the branch below
                // starts a new download.
                DownloadInfo2 info = DownloadManager.getInstance().getInfo(getPluginName(PluginViewHolder.this));
                if (info != null) {
                    switch (info.state.status) {
                        // Taps are ignored while the status is 5.
                        case 5:
                            return;
                        // Covers every status except 0, 4 and 5. After the network check, the
                        // event name depends on whether the status is 1, and resumeTask is called
                        // only once the plugin directory exists.
                        default: {
                            int netType = DeviceInfor.getNetType(APP.getAppContext());
                            if (-1 == netType) {
                                APP.showToast(APP.getString(R.string.tip_net_error));
                                return;
                            }
                            if (info.state.status == 1) {
                                BEvent.event("suspend_down_plugin", info.name);
                            } else {
                                BEvent.event("continue_down_plugin", info.name);
                            }
                            if (ensureDirOf(PluginViewHolder.this, info.fileName)) {
                                DownloadManager.getInstance().resumeTask(PluginViewHolder.getPluginName(PluginViewHolder.this));
                                // Reads the status after resumeTask, on the info object that
                                // DownloadManager shares.
                                if (info.state.status == 1 && "plugin_tts".equalsIgnoreCase(info.fileName)) {
                                    BEvent.gaEvent("ActivityPluginMain", "button_press", "TTS_click_stop", null);
                                }
                            } else {
                                APP.showToast(R.string.create_folder_fail);
                            }
                        }
                        break;
                        // Status 4: an installed plugin is compared with the list's version, which
                        // is -1 when empty or unparsable. If it reports an update, the old task is
                        // replaced and started, the version is saved and the list refreshed. A
                        // plugin that is not installed is installed only when its type is 4. A
                        // null plugin shows the install-failure toast.
                        case 4: {
                            AbsPlugin plugin = PluginFactory.createPlugin(info.fileName);
                            if (plugin != null) {
                                if (plugin.isInstall(0, false)) {
                                    double version = -1;
                                    try {
                                        if (!TextUtils.isEmpty(pluginInfo.pluginVersion)) {
                                            version = Double.parseDouble(pluginInfo.pluginVersion);
                                        }
                                    } catch (NumberFormatException e) {

                                    }
                                    if (plugin.hasUpdate(version)) {
                                        DownloadManager.getInstance().removeTask(getPluginName(PluginViewHolder.this), true);

                                        DownloadInfo2 downloadInfo = createDownloadTaskFor(PluginViewHolder.this.getActivity(), PluginViewHolder.this.pluginInfo);
                                        if (downloadInfo != null) {
                                            DownloadManager.getInstance().getTask(downloadInfo.getKey());
                                        }
                                        saveVersionOf(PluginViewHolder.this, info.fileName, version);
                                        ActivityPluginMain.getAdapter(ActivityPluginMain.this).notifyDataSetChanged();

                                    }
                                } else {
                                    if (plugin.getType() == 4) {
                                        PluginInstaller.getInstance().install(plugin, info);
                                    }
                                }
                            } else {
                                APP.showToast(APP.getString(R.string.install_fail_and_update));
                            }
                        }
                        break;
                        // Status 0: the office plugin opens a browser instead of downloading;
                        // otherwise the task is resumed after the network and directory checks.
                        case 0: {
                            if (PluginViewHolder.this.pluginInfo.pluginName.equals("plugin_office")) {
                                PackageUtils.openBrowser(PluginOffice.officePackageName);
                                return;
                            }
                            int netType = DeviceInfor.getNetType(APP.getAppContext());
                            if (-1 == netType) {
                                APP.showToast(APP.getString(R.string.tip_net_error));
                                return;
                            }
                            if (ensureDirOf(PluginViewHolder.this, info.fileName)) {
                                DownloadManager.getInstance().resumeTask(PluginViewHolder.getPluginName(PluginViewHolder.this));
                                BEvent.event("down_plugin", info.name);
                            } else {
                                APP.showToast(R.string.create_folder_fail);
                            }
                        }
                        break;
                    }
                } else {
                    // No task yet. Net type -1 stops here. The download starts directly when the
                    // net type is 3, when pluginInfo is null, or when the plugin is not tts; tts
                    // on any other net type asks first.
                    int netType = DeviceInfor.getNetType(APP.getAppContext());
                    if (-1 == netType) {
                        APP.showToast(APP.getString(R.string.tip_net_error));
                        return;
                    }
                    if (netType == 3 || pluginInfo == null || !"plugin_tts".equalsIgnoreCase(pluginInfo.pluginName)) {
                        download(PluginViewHolder.this);
                    } else {
                        APP.showDialog_custom(getString(R.string.tanks_tip), getString(R.string.tts_down_mobile_net_tip), R.array.alert_btn_d, new ListenerDialogEvent() {
                            @Override
                            public void onEvent(int type, Object msg, Object data, int arg) {
                                if (type == 2) return;
                                boolean ok = (Boolean) msg;
                                if (!ok) return;
                                download(PluginViewHolder.this);
                            }
                        }, false, null);
                    }

                }
            }
        };

        /**
         * Always returns true, which consumes the long press so the click listener does not also
         * fire. For a type-4 plugin, a plugin that is not installed at status 4 or 0 gets no menu,
         * and an installed one has the shared status forced to 4. Status 5 also gets no menu.
         */
        public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                DownloadInfo2 info = DownloadManager.getInstance().getInfo(getPluginName(PluginViewHolder.this));
                if (info != null) {
                    AbsPlugin plugin = PluginFactory.createPlugin(PluginViewHolder.this.pluginInfo.pluginName);
                    if (plugin.getType() == 4) {
                        if (!plugin.isInstall(0, false)) {
                            if (info.state.status == 4 || info.state.status == 0) {
                                return true;
                            }
                        }
                        if (plugin.isInstall(0, false)) {
                            info.state.status = 4;
                        }
                    }
                    if (info.state.status == 5) return true;
                    showItemMenu(view, info);
                    BEvent.event("press_plugin", info.name);
                }

                return true;
            }
        };

        /**
         * Runs once for each newly inflated row. The status view and the whole row share one click
         * listener.
         */
        private void findViews(View convertView) {
            iconView = (ImageView) convertView.findViewById(R.id.download_item_Icon);
            nameView = (TextView) convertView.findViewById(R.id.download_item_Name);
            statusView = (UIDownloadStatuTextView) convertView.findViewById(R.id.download_item_Status);
            statusView.init();
            statusView.setOnClickListener(clickListener);
            convertView.setOnClickListener(clickListener);
            convertView.setOnLongClickListener(longClickListener);
        }

        /**
         * A null item keeps the previously bound pluginInfo. A default icon is chosen from the
         * plugin name, and the remote icon is then loaded in the background.
         */
        private void bindItem(PluginInfo item) {
            if (item != null) {
                this.pluginInfo = item;
                pluginPath = FileDownloadConfig.getApkDownloadPath(item.pluginName);
            }

            int defaultIcon = this.pluginInfo.pluginName.equalsIgnoreCase("pluginwebdiff_pdf") ? R.drawable.module_pdf
                    : (this.pluginInfo.pluginName.equalsIgnoreCase("plugin_tts") ? R.drawable.module_tts
                    : (this.pluginInfo.pluginName.equalsIgnoreCase("plugin_dict") ? R.drawable.module_dict
                    : (this.pluginInfo.pluginName.equalsIgnoreCase("plugin_office") ? R.drawable.module_office : R.drawable.module_lack)));
            // Clears any bitmap left by the item the recycled row showed before, so the default
            // background is visible until the new icon arrives.
            iconView.setImageBitmap(null);
            iconView.setBackgroundResource(defaultIcon);
            nameView.setText(this.pluginInfo.pluginShowName);
            VolleyLoader.getInstance().get(this.pluginInfo.iconUrl, FileDownloadConfig.getCachePath(this.pluginInfo.pluginName), new ImageListener() {
                @Override
                public void onErrorResponse(ErrorVolley error) {
                }

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    final Bitmap bmp = response.bitmap;
                    if (BitmapHelper.isBitmapRecycled(bmp)) return;

                    // pluginInfo is read when the response arrives, so a late icon for an item
                    // this recycled row no longer shows fails the cache-key match and is not
                    // drawn.
                    if (response.cacheKey.equals(FileDownloadConfig.getCachePath(pluginInfo.pluginName))) {
                        // Scale relative to an 81px-high icon, at two thirds
                        float density = bmp.getHeight() / 81 * 2 / 3.0F;
                        // With the activity's density at 2.0 and a scale of 1.333, this gives
                        // (int)(2*160*1.333) = 426; Android then scales the bitmap to the display
                        // by this density.
                        int getDensity = (int) (PluginViewHolder.this.getActivity().density * 160.0F * density);
                        bmp.setDensity(getDensity);
                        PluginViewHolder.getIconView(PluginViewHolder.this).setImageBitmap(bmp);
                        PluginViewHolder.getIconView(PluginViewHolder.this).postInvalidate();
                    }
                }
            });
            DownloadInfo2 info = DownloadManager.getInstance().getInfo(pluginPath);
            updateStatus(info);

        }

        /**
         * The office plugin opens a browser instead. For the others, a failed task creation and a
         * failed directory creation both end in the folder-failure toast.
         */
        private void downloadPlugin() {
            if (pluginInfo.pluginName.equals("plugin_office")) {
                PackageUtils.openBrowser(PluginOffice.officePackageName);
                return;
            }
            DownloadInfo2 info = createDownloadTaskFor(PluginViewHolder.this.getActivity(), pluginInfo);
            if (info != null && ensureDir(info.fileName)) {
                DownloadManager.getInstance().getTask(info.getKey());
                BEvent.event("down_plugin", pluginInfo.pluginShowName);
                if ("plugin_tts".equalsIgnoreCase(info.fileName)) {
                    BEvent.gaEvent("ActivityPluginMain", "button_press", "TTS_click_download", null);
                    APP.showToast(R.string.tts_download_wait_tip);
                }
            } else {
                APP.showToast(R.string.create_folder_fail);
            }
        }

        /**
         * Called through refresh from onTaskUpdated so a single row re-reads its task.
         */
        private void refreshStatus() {
            DownloadInfo2 info = DownloadManager.getInstance().getInfo(pluginPath);
            updateStatus(info);
        }

        /**
         * With no task, an old-version zip is first moved to the current path. If the plugin is
         * installed or its file exists, a task is registered at status 4. Without any info, the
         * row shows status 0 with ratio 0.
         */
        private void updateStatus(DownloadInfo2 info) {
            if (info == null) {
                // Move an old-version zip to the current download path
                if (!FILE.isExist(pluginPath) && FILE.isExist(PluginUtil.getOldVersionZipPath(pluginInfo.pluginName))) {
                    FILE.rename(PluginUtil.getOldVersionZipPath(pluginInfo.pluginName), pluginPath);
                }
                AbsPlugin plugin = PluginFactory.createPlugin(pluginInfo.pluginName);
                if (plugin.isInstall(0, false) || FILE.isExist(pluginPath)) {
                    info = createDownloadTaskFor(PluginViewHolder.this.getActivity(), PluginViewHolder.this.pluginInfo);
                    if (info != null) {
                        info.state.status = 4;
                        DownloadManager.getInstance().addTaskWithState(info, 4);
                    }
                }
            }
            int status = 0;
            double ratio = 0;
            if (info != null) {
                app.download3.DownloadTask state = info.state;
                ratio = app.download3.DownloadTask.ratioOf(state.totalSize, state.downloadedBytes);
                status = info.state.status;
                // Statuses 4 and 5 are mapped again by getStatusForFinished. After that, an
                // installed type-4 plugin always shows 6.
                if (status == 4 || status == 5) {
                    status = getStatusForFinished(info);
                }
                AbsPlugin plugin = PluginFactory.createPlugin(pluginInfo.pluginName);
                if (plugin.getType() == 4) {
                    if (plugin.isInstall(0, false)) {
                        status = 6;
                    }
                }
            }
            statusView.setStatus(status, ratio, false);
        }

        /**
         * Success is judged by whether the directory exists after createDir, so a directory that
         * already exists counts as success. An empty name fails at once.
         */
        private boolean ensureDir(String fileName) {
            if (TextUtils.isEmpty(fileName)) {
                return false;
            }
            String plugDir = PluginUtil.getPlugDir(fileName);
            FILE.createDir(plugDir);
            if (!FILE.isDirExist(plugDir)) {
                return false;
            }
            return true;
        }

        /**
         * Adds the task again only when the status really changes to 4, so repeated rebinding does
         * not call addTask each time.
         */
        private void markDownloaded(DownloadInfo2 info) {
            if (info != null) {
                if (info.state.status != 4) {
                    info.state.status = 4;
                    DownloadManager.getInstance().addTask(info);
                }
            }
        }

        /**
         * Maps a finished task to a display status: 5 while installing, 7 when an update exists, 6
         * when installed, 4 for a type-4 file that is present but not installed, and 5 after
         * starting an install for other types. It gives 0 when checkFile fails, when the plugin is
         * null, or after a reset.
         */
        private int getStatusForFinished(DownloadInfo2 info) {
            double version = -1;
            try {
                if (!TextUtils.isEmpty(pluginInfo.pluginVersion)) {
                    version = Double.parseDouble(pluginInfo.pluginVersion);
                }
            } catch (NumberFormatException e) {

            }
            if (info != null && info.checkFile()) {
                AbsPlugin plugin = PluginFactory.createPlugin(info.fileName);
                if (plugin != null) {
                    if (plugin.hasUpdate(version)) {
                        markDownloaded(info);
                        if (PluginInstaller.getInstance().isInstalling(plugin)) {
                            return 5;
                        }
                        // Last version the user has seen for this plugin
                        float version2 = 0;
                        // Version last saved for this plugin; it stays 0 when none was saved or
                        // the name is not one of the three.
                        if (info.fileName.equalsIgnoreCase("pluginwebdiff_pdf")) {
                            version2 = SPHelperTemp.getInstance().getFloat(PDF_VERSION_KEY, 0f);
                        } else if (info.fileName.equalsIgnoreCase("plugin_dict")) {
                            version2 = SPHelperTemp.getInstance().getFloat(DICT_VERSION_KEY, 0f);
                        } else if (info.fileName.equalsIgnoreCase("plugin_tts")) {
                            version2 = SPHelperTemp.getInstance().getFloat(TTS_VERSION_KEY, 0f);
                        }
                        DotItem dotItem = new DotItem();
                        // For example, a saved 1.0 against list version "1.2" gives flag 0, and an
                        // equal or higher saved value gives -1.
                        if (version2 < (float) version) {
                            dotItem.flag = 0;
                        } else {
                            dotItem.flag = -1;
                        }

                        return 7;
                    } else {
                        if (plugin.isInstall(0, false)) {
                            markDownloaded(info);
                            return 6;
                        } else {
                            if (FILE.isExist(FileDownloadConfig.getApkDownloadPath(info.fileName))) {
                                if (plugin.getType() == 4) {
                                    return 4;
                                }
                                PluginInstaller.getInstance().install(plugin, info);
                                return 5;
                            }
                            // Resets the task state and renders the row once more; the caller's
                            // updateStatus then sets the final status with the 0 returned below.
                            info.state.reset();
                            updateStatus(info);
                        }
                    }
                }
            }
            return 0;
        }

        /**
         * Only the three known plugin names are stored; any other name is ignored. The version is
         * narrowed to float.
         */
        private void saveVersion(String fileName, double currentVersion) {
            if ("pluginwebdiff_pdf".equalsIgnoreCase(fileName)) {
                SPHelperTemp.getInstance().seFloat(PDF_VERSION_KEY, (float) currentVersion);
            } else if ("plugin_dict".equalsIgnoreCase(fileName)) {
                SPHelperTemp.getInstance().seFloat(DICT_VERSION_KEY, (float) currentVersion);
            } else if ("plugin_tts".equalsIgnoreCase(fileName)) {
                SPHelperTemp.getInstance().seFloat(TTS_VERSION_KEY, (float) currentVersion);
            }
        }

        /**
         * Gives the static bridges access to the outer activity from a holder.
         */
        final ActivityPluginMain getActivity() {
            return ActivityPluginMain.this;
        }

        public static void bindViews(PluginViewHolder holder, View convertView) {
            holder.findViews(convertView);
        }

        public static void bindData(PluginViewHolder holder, PluginInfo item) {
            holder.bindItem(item);
        }

        public static void download(PluginViewHolder holder) {
            holder.downloadPlugin();
        }

        public static boolean ensureDirOf(PluginViewHolder holder, String fileName) {
            return holder.ensureDir(fileName);
        }

        public static ImageView getIconView(PluginViewHolder holder) {
            return holder.iconView;
        }

        public static String getPluginName(PluginViewHolder holder) {
            return holder.pluginPath;
        }

        public static void refresh(PluginViewHolder holder) {
            holder.refreshStatus();
        }

        public static void saveVersionOf(PluginViewHolder holder, String fileName, double currentVersion) {
            holder.saveVersion(fileName, currentVersion);
        }

    }

    /**
     * Holds the plugin list by reference, so the filtering in loadPluginList and any later change
     * to the Slide's list show up after notifyDataSetChanged.
     */
    public class PluginAdapter extends BaseAdapter {

        public ArrayList<PluginInfo> items;

        public PluginAdapter() {
        }

        public static ArrayList getItems(PluginAdapter adapter) {
            return adapter.items;
        }

        public static void updateItems(PluginAdapter adapter, ArrayList list) {
            adapter.setItems(list);
        }

        private void setItems(ArrayList<PluginInfo> list) {
            items = list;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            // With items null, getCount is 0, so ListView does not ask for positions here.
            return items == null ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, so ids change when the list is reordered.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates and builds a holder only for a new view. Recycled views reuse their tagged
            // holder and are rebound to the item at the new position.
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.download_list_status_item_layout1, null);
                PluginViewHolder holder = new PluginViewHolder();
                PluginViewHolder.bindViews(holder, convertView);
                convertView.setTag(holder);
            }
            PluginViewHolder holder = (PluginViewHolder) convertView.getTag();
            PluginViewHolder.bindData(holder, (PluginInfo) getItem(position));
            return convertView;
        }
    }


}
