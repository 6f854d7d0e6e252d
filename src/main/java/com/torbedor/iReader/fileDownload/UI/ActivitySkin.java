/*
 * Lists downloadable reader skins and lets the user download one or switch to it. On creation it
 * adds a fixed header row for the built-in skin and a load-more footer, then fills the adapter
 * from the download manager's type-2 entries, fetching the remote list when none are stored. A
 * fetched list is registered as download tasks on the UI thread and the adapter is rebound, while
 * progress arrives through onTaskUpdated, which redraws only the matching visible row. Applying a
 * skin saves it to the general config, records an event, finishes this screen and restarts the
 * home screen with an apply flag.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util3.BitmapHelper;
import app.account.callback.Callback2;
import app.download.DownloadInfo2;
import app.download.DownloadManager;
import app.download.RemoteListLoader;
import app.download3.DownloadTask;

public class ActivitySkin extends ActivityPluginBase {
    public String currentSkin;
    public SkinListAdapter skinAdapter;
    public static final String SKIN_POS_EXTRA = "skin_pos";
    /**
     * Event 0 is treated as a network failure and event 5 as a finished list whose items get
     * cached; any other event code does nothing here and leaves the progress dialog showing.
     */
    public RemoteListLoader.ListCallback skinListCallback = new RemoteListLoader.ListCallback() {
        @Override
        public void onResult(int event, ArrayList<DownloadInfo2> items) {
            switch (event) {
                case 0:
                    APP.showToast(R.string.tip_net_error);
                    APP.hideProgressDialog();
                    break;
                case 5:
                    APP.showToast(R.string.skin_list_over);
                    cacheSkinList(items);
                    APP.hideProgressDialog();
                    break;
            }
        }
    };
    public View.OnClickListener footerClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            requestSkinList();
        }
    };
    /**
     * Applies the built-in skin by its fixed name with no download check, because the header row
     * has no bound download item.
     */
    public View.OnClickListener woodGrainClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            applySkin("经典木纹");
        }
    };

    private void initSkinViews() {
        setTitle(getString(R.string.title_skin));
        // Read once per creation; applyContent and updateStatus compare row names against this
        // value to mark the skin in use.
        currentSkin = ConfigMgr.getInstance().getGeneralConfig().mReaderSkin;
        Context context = getApplicationContext();
        listView.setDividerHeight(Util.dipToPixel(context, 10));
        View cust = View.inflate(context, R.layout.skin_list_item_layout, null);
        View listFooter = View.inflate(this, R.layout.list_footer_load_more_layout, null);
        // Header and footer are added before setAdapter, the order older ListView versions
        // require.
        listView.addHeaderView(cust);
        listView.addFooterView(listFooter);
        listFooter.setOnClickListener(footerClickListener);
        skinAdapter = new SkinListAdapter();
        listView.setAdapter(skinAdapter);
        SkinViewHolder woodGrainSkinHolder = new SkinViewHolder();
        SkinViewHolder.findViewsOf(woodGrainSkinHolder, cust);
        // The header is drawn as status 4 with ratio 0 and no size text; status 4 is the same
        // value the row click listener treats as a completed download.
        SkinViewHolder.applyContentOf(woodGrainSkinHolder, "经典木纹", "", 0, 4);
        // These two calls must follow applyContentOf, which installs the holder's own click
        // listener; that listener reads the bound item, and the header holder has none.
        SkinViewHolder.getStatusView(woodGrainSkinHolder).setOnClickListener(woodGrainClickListener);
        SkinViewHolder.getIconView(woodGrainSkinHolder).setOnClickListener(woodGrainClickListener);
        // The tag lets onTaskUpdated find this holder, but its null item makes that scan skip it.
        cust.setTag(woodGrainSkinHolder);
        refreshSkinList(false);
    }

    /**
     * The dialog's cancel callback reads the inherited adapter field when it fires, so it cancels
     * whichever loader was created last; each call replaces that field with a new loader.
     */
    private void requestSkinList() {
        APP.showProgressDialog(getString(R.string.dealing_tip), new Callback2() {
            @Override
            public void onResult(Object r) {
                if (adapter != null) {
                    adapter.cancel();
                }
            }
        }, null);
        adapter = new RemoteListLoader(skinListCallback);
        // 2: skin list type
        adapter.load(2);
    }

    public static void requestSkinListFrom(ActivitySkin s) {
        s.requestSkinList();
    }

    public static String getCurrentSkin(ActivitySkin s) {
        return s.currentSkin;
    }

    /**
     * With wait false, an empty or null store starts a remote fetch and leaves the adapter
     * unbound, otherwise the items are bound and the list scrolls to the first entry named like
     * currentSkin. With wait true, which is the path after caching, items are always bound, even
     * when empty, and no scrolling happens.
     */
    private void refreshSkinList(boolean wait) {

        List<DownloadInfo2> items = DownloadManager.getInstance().getInfosByType(2);
        if (!wait && (items == null || items.isEmpty())) {
            //当前还没有下载皮肤列表
            requestSkinList();
        } else {
            SkinListAdapter.setItemsFor(skinAdapter, items);
            skinAdapter.notifyDataSetChanged();
        }
        if (!wait) {
            int count = items == null ? 0 : items.size();
            for (int i = 0; i < count; ++i) {
                if (items.get(i).name.equals(currentSkin)) {
                    listView.setSelection(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSkinViews();
    }

    /**
     * Returns without effect for an empty name or the skin already in the config. The event
     * records the launching intent's skin_pos extra (0 when absent) and the new name, then feature
     * task 17 is queued before the config is changed.
     */
    public void applySkin(String newSkin) {
        if (TextUtils.isEmpty(newSkin)) {
            return;
        }
        if (ConfigMgr.getInstance().getGeneralConfig().mReaderSkin.equals(newSkin)) {
            return;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        int pos = getIntent().getIntExtra(SKIN_POS_EXTRA, 0);
        map.put("pos", String.valueOf(pos));
        map.put("val", newSkin);
        BEvent.event("skin_select", map);
        TaskMgr.getInstance().addFeatureTask(17);
        ConfigMgr.getInstance().getGeneralConfig().setReaderSkin(newSkin);
        Intent i = new Intent();
        i.setClass(this, HomeActivity.class);
        i.putExtra("apply_skin_flag", true);
        // When APP.keepTask is false, the new home screen is started with the flag that clears the
        // existing task.
        if (!APP.keepTask) {
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        finish();
        startActivitySafely(this, i);
    }

    public static void refreshFrom(ActivitySkin s, boolean wait) {
        s.refreshSkinList(wait);
    }

    public static void cacheSkinListFrom(ActivitySkin s, ArrayList list) {
        s.cacheSkinList(list);
    }

    /**
     * Posted to the UI thread so task registration and the adapter update run there whatever
     * thread the loader calls back on. A null list adds nothing but still rebinds the adapter.
     */
    private void cacheSkinList(final ArrayList<DownloadInfo2> skins) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int count = skins == null ? 0 : skins.size();
                for (int i = 0; i < count; ++i) {
                    DownloadInfo2 item = skins.get(i);
                    DownloadManager.getInstance().addTask(item);
                }
                refreshFrom(ActivitySkin.this, true);
            }
        });
    }

    /**
     * Ignores updates for other download types. Only the currently visible rows are scanned,
     * matched by save path, and the first match is redrawn; rows scrolled out of view get fresh
     * status on their next bind.
     */
    @Override
    public void onTaskUpdated(DownloadInfo2 down) {
        if (down != null && down.type != 2)
            return;
        int childCount = listView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View skinView = listView.getChildAt(i);
            Object holder = skinView.getTag();
            if (holder == null)
                continue;
            else {
                SkinViewHolder h = (SkinViewHolder) holder;
                DownloadInfo2 info = SkinViewHolder.getItem(h);
                if (info == null)
                    continue;
                else {
                    if (info.state.savePath.equals(down.state.savePath)) {
                        SkinViewHolder.updateStatusOf(h);
                        return;
                    } else
                        continue;
                }
            }
        }
    }

    /**
     * A null intent is a silent no-op.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Holds one row's views and its bound download entry; the static helpers only forward to the
     * private instance methods.
     */
    public class SkinViewHolder {
        public View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A finished download (status 4) whose local folder exists is applied, and
                // anything else resumes or starts the download by save path. The item is read at
                // click time, so a recycled row acts on its current binding.
                if (getItem(SkinViewHolder.this).state.status == 4
                        && FILE.isDirExist(FileDownloadConfig.getLocalPath(getItem(SkinViewHolder.this).name))) {
                    getActivitySkin().applySkin(getItem(SkinViewHolder.this).name);
                } else //否则点击下载或者重新开始下载  
                {
                    DownloadManager.getInstance().resumeTask(getItem(SkinViewHolder.this).state.savePath);
                }
            }
        };

        public static void updateStatusOf(SkinViewHolder h) {
            h.updateStatus();
        }

        public static DownloadInfo2 getItem(SkinViewHolder h) {
            return h.item;
        }

        public static void findViewsOf(SkinViewHolder skinViewHolder, View rootView) {
            skinViewHolder.findViews(rootView);
        }

        public static void applyContentOf(SkinViewHolder holder, String name, String size, double ratio, int status) {
            holder.applyContent(name, size, ratio, status);
        }

        public static UIDownloadStatuTextView getStatusView(SkinViewHolder skinViewHolder) {
            return skinViewHolder.statusView;
        }

        public static UIDownloadIconImageView getIconView(SkinViewHolder skinViewHolder) {
            return skinViewHolder.iconView;
        }

        public static void bindItemOf(SkinViewHolder holder, DownloadInfo2 item) {
            holder.bindItem(item);
        }

        public TextView nameView;
        public UIDownloadIconImageView iconView;
        public UIDownloadStatuTextView statusView;
        public TextView sizeView;
        public DownloadInfo2 item;

        public SkinViewHolder() {
        }

        ActivitySkin getActivitySkin() {
            return ActivitySkin.this;
        }

        private void findViews(View root) {
            nameView = (TextView) root.findViewById(R.id.download_item_Name);
            iconView = (UIDownloadIconImageView) root.findViewById(R.id.download_item_icon);
            statusView = (UIDownloadStatuTextView) root.findViewById(R.id.download_item_Status);
            sizeView = (TextView) root.findViewById(R.id.download_item_Size);
            //图标高度为屏幕宽度的1/3
            ViewGroup.LayoutParams lp = iconView.getLayoutParams();
            // For example, a display width of 1080 pixels gives an icon height of 360.
            lp.height = DeviceInfor.DisplayWidth() / 3;
        }

        /**
         * A null item is stored and the method returns, so the row keeps its previous texts and
         * icon. Otherwise size text, progress ratio and status are rebuilt from the item before
         * its icon is requested.
         */
        private void bindItem(DownloadInfo2 item) {
            this.item = item;
            if (item == null)
                return;
            sizeView.setVisibility(View.VISIBLE);
            String itemSize = getString(R.string.skin_list_skin_size) + this.item.showSize;
            DownloadTask task = this.item.state;
            double ratio = DownloadTask.ratioOf(task.totalSize, task.downloadedBytes);
            applyContent(this.item.name, itemSize, ratio, this.item.state.status);
            final String path = FileDownloadConfig.getCachePath(this.item.fileName);
            VolleyLoader.getInstance().get(getApplicationContext(), R.drawable.software_skin_default);
            VolleyLoader.getInstance().get(item.iconUrl, path, new ImageListener() {
                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    // Rows are recycled, so a late image response is shown only if its cache key
                    // still equals the cache path of the item bound now.
                    String p = FileDownloadConfig.getCachePath(getItem(SkinViewHolder.this).fileName);
                    if (BitmapHelper.isBitmapRecycled(response.bitmap))
                        return;
                    if (response.cacheKey.equals(p)) {
                        iconView.setImageBitmap(response.bitmap);
                        iconView.postInvalidate();
                    }
                }

                @Override
                public void onErrorResponse(ErrorVolley error) {

                }
            });
        }

        /**
         * Every bind resets the icon to the default drawable and reinstalls the holder's click
         * listener, clearing what a previous binding left.
         */
        private void applyContent(String name, String size, double ratio, int status) {
            nameView.setText(name);
            sizeView.setText(size);
            boolean inusing = name.equals(getCurrentSkin(ActivitySkin.this));
            statusView.setDownloadStatus(status, ratio, inusing);
            iconView.setBackgroundResource(R.drawable.software_skin_default);
            iconView.setImageResource(R.drawable.software_skin_default);
            statusView.setOnClickListener(clickListener);
            iconView.setOnClickListener(clickListener);
        }

        /**
         * Refreshes only the status view, leaving name, size and icon as they are; it needs a
         * non-null bound item.
         */
        private void updateStatus() {
            DownloadTask task = this.item.state;
            double ratio = DownloadTask.ratioOf(task.totalSize, task.downloadedBytes);
            boolean inusing = this.item.name.equals(getCurrentSkin(ActivitySkin.this));
            statusView.setDownloadStatus(this.item.state.status, ratio, inusing);
        }
    }

    /**
     * Holds the list reference it is given without copying it, so changes made to that list show
     * up after notifyDataSetChanged.
     */
    public class SkinListAdapter extends BaseAdapter {
        public List<DownloadInfo2> items;

        @Override
        public long getItemId(int position) {
            return position;
        }

        public static void setItemsFor(SkinListAdapter a, List itemList) {
            a.setItems(itemList);
        }

        private void setItems(List<DownloadInfo2> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items == null ? null : items.get(position);
        }

        /**
         * Views are inflated once per recycled row, and the holder is kept in the view tag so
         * reused views skip the lookups in findViews.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SkinViewHolder skinViewHolder = null;
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.skin_list_item_layout, null);
                skinViewHolder = new SkinViewHolder();
                SkinViewHolder.findViewsOf(skinViewHolder, convertView);
                convertView.setTag(skinViewHolder);
            } else
                skinViewHolder = (SkinViewHolder) convertView.getTag();
            SkinViewHolder.bindItemOf(skinViewHolder, (DownloadInfo2) getItem(position));
            return convertView;
        }
    }
}
