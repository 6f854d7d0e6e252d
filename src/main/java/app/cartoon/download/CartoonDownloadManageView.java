/*
 * Shows one book's cartoon chapter downloads as an expandable list with two groups, in-progress
 * jobs and finished chapters, above a bottom bar of three buttons whose actions change between a
 * normal mode and an edit mode. Finished chapters and bookmarks arrive through onDataChanged,
 * while the in-progress group is rebuilt from the job list that DownloadManager keeps for the
 * book. Download events either move a completed chapter between groups or push progress into the
 * visible rows. The mode field and the selection store under the key "Cartoon_Download_Edit" are
 * shared by the click handlers. After any data or mode change, enterEditMode relabels the buttons
 * and switches the empty-state view.
 */
package app.cartoon.download;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import app.download2.DownloadManager;
import app.download2.DownloadEvent;
import app.download2.DownloadJob;
import app.download2.HeadInfo;
import app.download3.DownloadTask;
import cartoon.CartoonUtil;
import cartoon.ChapterPage;
import com.torbedor.iReader.cartoon.ui.CartoonDownDetailListItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CartoonDownloadManageView extends EditModeController {
    /**
     * Used as ChapterPageList.position values: they identify each group and also act as its sort
     * key, so the downloading group (1) is always placed before the downloaded group (2).
     */
    public static final int GROUP_DOWNLOADING = 1;
    public static final int GROUP_DOWNLOADED = 2;

    public String bookId;
    public Context context;

    public View getRootView() {
        return rootView;
    }

    public View rootView;
    public ExpandableListView listView;
    public DownloadListAdapter adapter;

    /**
     * Finished chapters from the last onDataChanged call; copied into the downloaded group on each
     * rebuild.
     */
    public List<HeadInfo> downloadItems;
    /**
     * Bookmarks from the last onDataChanged call; an in-progress job takes its size and url from
     * the bookmark whose pageIndex matches its chapter index.
     */
    public List<ChapterPage> bookmarks;
    /**
     * Decides what a row tap and the two right-hand buttons do; changed only through setMode so
     * that the selection is cleared each time.
     */
    public EditMode mode = EditMode.NORMAL;
    public TextView editButton;
    public TextView pauseAllButton;
    public TextView startAllButton;

    public CartoonDownloadManageView(Context context, String bookId) {
        this.bookId = bookId;
        this.context = context;
        initView(context);
    }

    /**
     * Replaces both data lists, rebuilds the two groups, expands every group so all rows show, and
     * then refreshes the button states and the list. Calling it with empty lists still creates
     * both groups.
     */
    @Override
    public void onDataChanged(List bookmarks, List items) {
        this.bookmarks = bookmarks;
        this.downloadItems = items;
        updateDownloadedGroup();
        updateDownloadingGroup();
        int n = adapter.getGroupCount();
        for (int i = 0; i < n; i++) {
            listView.expandGroup(i);
        }
        enterEditMode();
        adapter.notifyDataSetChanged();
    }

    /**
     * Finds the group whose position is GROUP_DOWNLOADED, creating and inserting it if it is
     * absent, then refills it from downloadItems in list order; a null list leaves the group
     * empty.
     */
    private void updateDownloadedGroup() {
        ChapterPageList chapterPageList = null;
        int n = adapter.getGroupCount();
        for (int i = 0; i < n; i++) {
            ChapterPageList d = adapter.getGroup(i);
            if (d.position == GROUP_DOWNLOADED) {
                chapterPageList = d;
            }
        }
        if (chapterPageList == null) {
            chapterPageList = new ChapterPageList(GROUP_DOWNLOADED);
            adapter.addGroup(adapter, chapterPageList);
        }
        chapterPageList.clear();
        int count = downloadItems == null ? 0 : downloadItems.size();
        for (int j = 0; j < count; j++) {
            HeadInfo info = downloadItems.get(j);
            chapterPageList.addItem(info);
        }
    }

    /**
     * Rebuilds the downloading group from the book's current jobs. Each job becomes a HeadInfo
     * whose key is the book id and whose path starts as a formatted chapter label; for example, a
     * job for chapter 5 with a bookmark whose pageIndex is 5 and fileSize 1024 gets length 1024
     * and the bookmark's url as its path. A job with no matching bookmark keeps the label and the
     * default length.
     */
    private void updateDownloadingGroup() {
        ArrayList<DownloadJob> downloadJobs;
        ChapterPageList nn = null;
        int n = adapter.getGroupCount();
        for (int i = 0; i < n; i++) {
            ChapterPageList d = adapter.getGroup(i);
            if (d.position == GROUP_DOWNLOADING) {
                nn = d;
            }
        }
        // The jobs are read before markDeleted is called for the book, so the list reflects the
        // state before that call.
        downloadJobs = DownloadManager.getInstance().getJobs(bookId);

        if (nn == null) {
            nn = new ChapterPageList(GROUP_DOWNLOADING);
            adapter.addGroup(adapter, nn);
        }
        DownloadManager.getInstance().markDeleted(bookId);

        nn.clear();
        int count = downloadJobs == null ? 0 : downloadJobs.size();
        int countBookmars = bookmarks == null ? 0 : bookmarks.size();
        for (int i = 0; i < count; i++) {
            HeadInfo info = new HeadInfo();
            DownloadJob job = downloadJobs.get(i);
            info.index = job.chapterIndex;
            info.key = job.bookId;
            info.path = String.format(APP.getString(R.string.cartoon_read_bookmark_chapter),
                    job.chapterIndex);
            // Only the first matching bookmark is used, because of the break.
            for (int j = 0; j < countBookmars; j++) {
                ChapterPage bookmark = bookmarks.get(j);
                if (job.chapterIndex == bookmark.pageIndex) {
                    info.length = bookmark.fileSize;
                    info.path = bookmark.url;
                    break;
                }
            }
            nn.addItem(info);
        }
    }

    /**
     * A status of 4 moves the chapter from the downloading group to the downloaded group, keyed by
     * event.type, and re-sorts that group by id; if the chapter is no longer in the downloading
     * group, nothing changes. Any other status only updates the rows that are currently on screen.
     */
    @Override
    public void onTaskSelected(DownloadEvent event) {
        if (event.info.status == 4) {
            // move it to the downloaded group.
            ChapterPageList downloadingList = adapter.getGroupByType(adapter, GROUP_DOWNLOADING);
            ChapterPageList downloadedList = adapter.getGroupByType(adapter, GROUP_DOWNLOADED);
            HeadInfo chapter = downloadingList.removeById(event.type);
            // Both groups exist here because initView seeds them through onDataChanged before any
            // event can arrive.
            if (chapter != null) {
                downloadedList.addItem(chapter);
                downloadedList.sortById();
                enterEditMode();
                adapter.notifyDataSetChanged();
            }
        } else {
            // Only attached child views are visited, since the list recycles rows; off-screen rows
            // get current data when they are bound again. A non-null tag marks a child row,
            // because getChildView tags each row with its group.
            int nIndex = listView.getChildCount();
            for (int i = 0; i < nIndex; i++) {
                View v = listView.getChildAt(i);
                if (v.getTag() != null) {
                    CartoonDownDetailListItem lastItem = (CartoonDownDetailListItem)v;
                    if (lastItem.updateProgress(event.type, event.info)) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Inflates the layout, attaches the adapter and button listeners, and then seeds both groups
     * with empty data. This seeding ensures that later lookups by group type never return null.
     */
    private void initView(Context context) {
        rootView = View.inflate(context, R.layout.cartoon_download_delete_layout, null);
        listView = (ExpandableListView)rootView.findViewById(R.id.cartoon_download_lv);
        adapter = new DownloadListAdapter();
        listView.setAdapter(adapter);

        editButton = (TextView)rootView.findViewById(R.id.cartoon_download_edit);
        pauseAllButton = (TextView)rootView.findViewById(R.id.cartoon_download_pause_all);
        startAllButton = (TextView)rootView.findViewById(R.id.cartoon_download_start_all);
        editButton.setOnClickListener(bottomClickListener);
        pauseAllButton.setOnClickListener(bottomClickListener);
        startAllButton.setOnClickListener(bottomClickListener);
        this.onDataChanged(new ArrayList<ChapterPage>(), new ArrayList<HeadInfo>());
        enterEditMode();
    }

    /**
     * Shared by the three bottom buttons; whichever button is pressed, the labels and enabled
     * states are recomputed afterwards.
     */
    public View.OnClickListener bottomClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v == editButton) {
                setMode(mode == EditMode.EDIT ? EditMode.NORMAL : EditMode.EDIT);
            } else if (v == pauseAllButton) {
                onBottomClick();
            } else if (v == startAllButton) {
                onStartAllClick();
            }
            enterEditMode();
        }
    };

    /**
     * Row taps carry their chapter in the R.id.tag_key tag; a view without that tag is ignored. In
     * normal mode a tap opens or downloads the chapter, in edit mode it toggles the chapter's
     * selection, and any other mode does nothing.
     */
    public View.OnClickListener childClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag(R.id.tag_key);
            if (tag == null)
                return;

            HeadInfo chapter = (HeadInfo)tag;
            switch (mode) {
                case NORMAL:
                    openChapter(chapter);
                    break;
                default:
                    break;
                case EDIT:
                    toggleChapterSelection(chapter);
                    break;
            }
        }
    };

    /**
     * Left-hand action button. In normal mode it cancels all of the book's downloads; in edit mode
     * it asks to confirm deleting every chapter in both groups. The visible rows are then
     * refreshed with the current mode.
     */
    private void onBottomClick() {
        switch (mode) {
            case NORMAL:
                DownloadManager.getInstance().markCancelled(bookId);
                break;
            case EDIT:
                // Takes the ids of all chapters in both groups, not only the selected ones.
                ArrayList chapterIds1 = adapter.getAllChapterIds(adapter);
                confirmDelete(new ArrayList<Integer>(chapterIds1), true);
                break;
        }

        deleteSelected();
    }

    /**
     * Right-hand action button. In normal mode it starts all downloads behind a network prompt; in
     * edit mode it asks to confirm deleting only the selected chapter ids.
     */
    private void onStartAllClick() {
        switch (mode) {
            case NORMAL:
                showNetworkDialog();
                break;
            case EDIT:
                ArrayList chapterIds1 = CartoonSelection.getSelectedIds("Cartoon_Download_Edit");
                confirmDelete(new ArrayList<Integer>(chapterIds1), false);
                break;
        }
    }

    /**
     * Both the proceed and cancel outcomes of the prompt start all of the book's downloads; when
     * there is no network, only a toast is shown.
     */
    private void showNetworkDialog() {
        Activity activity = APP.getCurrActivity();
        CartoonSelection.ChapterActionCallback callback = new CartoonSelection.ChapterActionCallback() {
            @Override
            public void onProceed() {
                DownloadManager.getInstance().markDownloading(bookId); // start all
            }

            @Override
            public void onCancel() {
                DownloadManager.getInstance().markDownloading(bookId); // start all
            }

            @Override
            public void onNoNetwork() {
                APP.showToast(R.string.cartoon_download_network_prompt);
            }

            @Override
            public void onDialogShown() {

            }

            @Override
            public void onContinueDownload() {

            }
        };
        CartoonSelection.showNetworkPrompt(activity, R.array.cartoon_download_net_alert, callback,
                new Boolean[]{false, false, true});
    }

    /**
     * Each given chapter id is removed from the first group that holds it; for example, ids [3, 7]
     * take chapters 3 and 7 out of whichever groups contain them. The list and buttons are then
     * refreshed, and the view returns to normal mode, which also clears the selection.
     */
    @Override
    public void setSelectedPositions(ArrayList<Integer> chapters) {
        int count = chapters == null ? 0 : chapters.size();
        for (int i = 0; i < count; i++) {
            int chapter = chapters.get(i);
            adapter.findChapter(adapter, chapter);
        }
        adapter.notifyDataSetChanged();
        enterEditMode();
        setMode(EditMode.NORMAL);
    }

    @Override
    public void clearSelection() {

    }

    @Override
    public void exitEditMode() {

    }

    /**
     * Leaves edit mode and returns true if the view was in edit mode; otherwise it changes nothing
     * and returns false, so a caller can tell whether the call had any effect.
     */
    public boolean exitEditMode2() {
        if (mode == EditMode.EDIT) {
            setMode(EditMode.NORMAL);
            enterEditMode();
            return true;
        } else
            return false;
    }

    @Override
    public void selectAll() {

    }

    /**
     * Returns the ids of every chapter in both groups, downloading group first, rather than
     * reading the selection store.
     */
    public ArrayList<Integer> getSelectedIds() {
        return adapter.getAllChapterIds(adapter);
    }

    /**
     * Rebuilds only the downloading group from the manager's current jobs; the downloaded group
     * keeps its contents.
     */
    @Override
    public void onEditCancel() {
        updateDownloadingGroup();
        enterEditMode();
        adapter.notifyDataSetChanged();
    }

    /**
     * Pushes the current mode into each visible child row and asks it to redraw, so checkboxes
     * appear or disappear without rebinding the adapter.
     */
    @Override
    public void deleteSelected() {
        int count = listView.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = listView.getChildAt(i);
            if (v.getTag() != null) {
                CartoonDownDetailListItem lastItem = (CartoonDownDetailListItem)v;
                lastItem.setEditMode(mode == EditMode.EDIT);
                lastItem.refreshItems();
            }
        }
    }

    /**
     * Clearing the selection first means every switch into or out of edit mode starts with nothing
     * selected. The visible rows and the button bar are then updated to the new mode.
     */
    @Override
    public void setMode(EditMode mode) {
        CartoonSelection.clearSelection("Cartoon_Download_Edit");
        switch (mode) {
            case NORMAL:
                this.mode = EditMode.NORMAL;
                break;
            case EDIT:
                this.mode = EditMode.EDIT;
                break;
        }
        deleteSelected();
        enterEditMode();
    }

    /**
     * Recomputes the labels and enabled states of the three buttons for the current mode, then
     * shows either the list or the empty-state image and text.
     */
    @Override
    public void enterEditMode() {
        // In edit mode the edit and delete-all buttons need at least one chapter in any group, and
        // the delete-selected button needs at least one selected id.
        if (mode == EditMode.EDIT) {
            editButton.setText(R.string.plugin_finish);
            pauseAllButton.setText(R.string.bookshelf_dialog_deleteAll_book_title);
            startAllButton.setText(R.string.bookshelf_dialog_delete_book_title);
            int ns = adapter.getTotalChildCount(adapter);
            editButton.setEnabled(ns > 0);
            pauseAllButton.setEnabled(ns > 0);
            ArrayList<Integer> list = CartoonSelection.getSelectedIds("Cartoon_Download_Edit");
            int selected = list == null ? 0 : list.size();
            startAllButton.setEnabled(selected > 0);
        } else {
            editButton.setText(R.string.cloud_my_notebook_eidt);
            pauseAllButton.setText(R.string.chapter_downloaded_pause_all);
            startAllButton.setText(R.string.chapter_downloaded_start_all);

            // In normal mode pause-all and start-all depend only on the downloading group, so a
            // book with only finished chapters has both disabled while edit stays enabled.
            int ns = adapter.getGroupItemCount(adapter, GROUP_DOWNLOADING);
            editButton.setEnabled(adapter.getTotalChildCount(adapter) > 0);
            pauseAllButton.setEnabled(ns > 0);
            startAllButton.setEnabled(ns > 0);
        }
        View bottomLayout = (View)editButton.getParent();
        int ns = adapter.getTotalChildCount(adapter);
        LinearLayout loadingLayout = (LinearLayout)rootView
                .findViewById(R.id.layout_loading_anim);
        ImageView imageView = (ImageView)loadingLayout.findViewById(R.id.loading_anim_image);
        TextView textView = (TextView)loadingLayout.findViewById(R.id.loading_anim_txt);

        // With zero chapters in both groups, the list and the bottom bar are hidden together,
        // leaving only the error image and the no-data text.
        if (ns > 0) {
            bottomLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.cartoon_chapter_error_prompt);
            textView.setText(R.string.market_not_data_msg);
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refresh() {

    }

    /**
     * Flips the chapter's membership in the shared selection store and updates the delete button.
     * It then tells the visible rows about the change, stopping at the first row that reports it
     * holds this chapter index.
     */
    private void toggleChapterSelection(HeadInfo chapter) {
        boolean isSelected = CartoonSelection.isSelected(
                "Cartoon_Download_Edit", chapter.index);
        if (isSelected) {
            CartoonSelection
                    .deselect("Cartoon_Download_Edit", chapter.index);
        } else {
            CartoonSelection
                    .select("Cartoon_Download_Edit", chapter.index);
        }

        updateDeleteButtonState();
        int items = listView.getChildCount();
        for (int i = 0; i < items; i++) {
            View view = listView.getChildAt(i);
            if (view.getTag() != null) {
                CartoonDownDetailListItem downloadListItem = (CartoonDownDetailListItem)view;
                if (downloadListItem.selectChapter(chapter.index)) {
                    break;
                }
            }
        }

        CartoonSelection.getSelectedIds("Cartoon_Download_Edit");
    }

    /**
     * Enables the delete-selected button only while at least one chapter id is selected; a null
     * selection list counts as empty.
     */
    private void updateDeleteButtonState() {
        ArrayList<Integer> list = CartoonSelection.getSelectedIds("Cartoon_Download_Edit");
        int size = list == null ? 0 : list.size();
        startAllButton.setEnabled(size > 0);
    }

    /**
     * Looks for the chapter's file under the path built from its key and index. If the file
     * exists, the current activity is finished and the cartoon reader opens at that chapter; the
     * key must parse as an integer, or Integer.parseInt throws. If it does not exist, a download
     * is started instead.
     */
    private void openChapter(HeadInfo v) {
        String path = PATH.epubPath(v.key, String.valueOf(v.index));
        if (FILE.isExist(path)) {
            Activity activity = APP.getCurrActivity();
            if (activity != null)
                activity.finish();

            CartoonUtil.openCartoon(Integer.parseInt(v.key), v.index, 1);
        } else {
            downloadChapter(v);
        }
    }

    /**
     * A chapter with no job in the manager is ignored. Statuses 0, 2 and 3 go through the network
     * prompt, and either prompt outcome resumes that chapter's download; any other status resumes
     * it at once.
     */
    private void downloadChapter(final HeadInfo chapter) {
        DownloadTask jobInfo = DownloadManager.getInstance().getJobInfo(
                chapter.key, chapter.index);
        if (jobInfo == null)
            return;

        boolean willDownload = jobInfo.status == 0
                || jobInfo.status == 2
                || jobInfo.status == 3;
        if (willDownload) {
            Activity activity = APP.getCurrActivity();
            CartoonSelection.ChapterActionCallback callback = new CartoonSelection.ChapterActionCallback() {
                @Override
                public void onProceed() {
                    DownloadManager.getInstance().markProgress(chapter.key, chapter.index);
                }

                @Override
                public void onCancel() {
                    DownloadManager.getInstance().markProgress(chapter.key, chapter.index);
                }

                @Override
                public void onNoNetwork() {
                    APP.showToast(R.string.cartoon_download_network_prompt);
                }

                @Override
                public void onDialogShown() {

                }

                @Override
                public void onContinueDownload() {

                }
            };
            CartoonSelection.showNetworkPrompt(activity, R.array.cartoon_download_net_alert, callback,
                    new Boolean[]{false, false, true});
        } else {
            DownloadManager.getInstance().markProgress(chapter.key, chapter.index);
        }
    }

    /**
     * The confirmation message depends on whether every chapter or only the selection is being
     * deleted. When the dialog reports true, the id list is sent as an app message with code 201;
     * any other answer does nothing.
     */
    private void confirmDelete(final ArrayList<Integer> list, boolean del) {

        String title = APP.getString(R.string.tanks_tip);
        String message = del ? APP.getString(R.string.chapter_downloaded_clear_all)
                : APP.getString(R.string.chapter_downloaded_delete_all);

        APP.showDialog_custom(title, message, R.array.alert_btn_d,
                new ListenerDialogEvent() {
                    @Override
                    public void onEvent(int which, Object msg, Object tag, int position) {
                        Boolean ok = (Boolean)msg;
                        if (ok) {
                            APP.sendMessage(201, list);
                        }
                    }
                }, false, null);
    }

    /**
     * Holds the groups in a list kept sorted by position. Each child entry is one page of HeadInfo
     * chapters, drawn as a single CartoonDownDetailListItem row.
     */
    public class DownloadListAdapter extends BaseExpandableListAdapter {
        public ArrayList<ChapterPageList> groups = null;

        public DownloadListAdapter() {
            this.groups = new ArrayList<ChapterPageList>();
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            ChapterPageList group = getGroup(groupPosition);
            return group == null ? null : group.getPage(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions, which fits hasStableIds returning false: they are not tied
            // to particular chapters.
            return childPosition;
        }

        /**
         * Picks the row builder from the group's position and tags the resulting view with its
         * group. That tag is what the outer class checks to tell child rows apart from group
         * headers when walking the list's children.
         */
        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            View v = null;
            ChapterPageList group = getGroup(groupPosition);
            ArrayList<HeadInfo> paths = (ArrayList<HeadInfo>)getChild(groupPosition,
                    childPosition);
            switch (group.position) {
                case GROUP_DOWNLOADING:
                    v = createDownloadingChildView(group, paths, convertView);
                    break;
                case GROUP_DOWNLOADED:
                    v = createDownloadedChildView(group, paths, convertView);
                    break;
            }
            // A group whose position is neither constant gets no view here, so every group must be
            // created with one of the two constants.
            v.setTag(group);
            return v;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            ChapterPageList group = getGroup(groupPosition);
            return group == null ? 0 : group.getPageCount();
        }

        @Override
        public ChapterPageList getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        /**
         * The header shows the group's chapter count and total formatted size using a downloading
         * or downloaded format string. The separator line is hidden on even positions, so with two
         * groups it appears only above the second one.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            ChapterPageList group = getGroup(groupPosition);
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.cartoon_download_detail_label,
                        null);
            }
            String downloading = APP.getString(R.string.chapter_downloading_size);
            String downloaded = APP.getString(R.string.chapter_downloaded_size);
            int itemCount = group.size();
            String text = group.position == GROUP_DOWNLOADED ? String.format(downloaded,
                    itemCount, CartoonUtil.formatFileSize(group.getTotalSize())) : String.format(
                    downloading, itemCount, CartoonUtil.formatFileSize(group.getTotalSize()));
            View line = convertView.findViewById(R.id.cartoon_download_label_line);
            TextView label = (TextView)convertView.findViewById(R.id.cartoon_download_label);
            line.setVisibility(groupPosition % 2 == 0 ? View.GONE : View.VISIBLE);
            label.setText(text);
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public void onGroupExpanded(int groupPosition) {
            super.onGroupExpanded(groupPosition);
        }

        /**
         * Reuses a recycled row when there is one, then re-applies the mode and click listener
         * before binding the page, so a recycled row never keeps stale state from another page.
         */
        private CartoonDownDetailListItem createDownloadingChildView(ChapterPageList group,
                                                            ArrayList<HeadInfo> paths, View convertView) {
            if (convertView == null) {
                convertView = new CartoonDownDetailListItem(context,
                        childClickListener);
            }
            CartoonDownDetailListItem item = (CartoonDownDetailListItem)convertView;
            item.setEditMode(mode == EditMode.EDIT);
            item.setChildClickListener(childClickListener);
            item.bindData(paths);

            return item;
        }

        private CartoonDownDetailListItem createDownloadedChildView(ChapterPageList group,
                                                           ArrayList<HeadInfo> paths, View convertView) {
            if (convertView == null) {
                convertView = new CartoonDownDetailListItem(context,
                        childClickListener);
            }
            CartoonDownDetailListItem item = (CartoonDownDetailListItem)convertView;
            item.setEditMode(mode == EditMode.EDIT);
            item.setChildClickListener(childClickListener);
            item.bindData(paths);

            return item;
        }

        /**
         * These public helpers forward to the adapter they are given rather than to this instance;
         * the outer class always passes the same adapter.
         */
        public ChapterPageList getGroupByType(DownloadListAdapter adapter, int type) {
            return adapter.findGroupByType(type);
        }

        public int getGroupItemCount(DownloadListAdapter adapter, int type) {
            return adapter.getItemCountByType(type);
        }

        public ArrayList getAllChapterIds(DownloadListAdapter adapter) {
            return adapter.collectAllChapterIds();
        }

        /**
         * Returns the items of the first group with the given position, or null when there is no
         * such group.
         */
        private ArrayList<HeadInfo> getChaptersByType(int type) {
            int count = getGroupCount();
            for (int i = 0; i < count; i++) {
                ChapterPageList group = getGroup(i);
                if (group.position == type) {
                    return group.getItems();
                }
            }
            return null;
        }

        public int getTotalChildCount(DownloadListAdapter adapter) {
            return adapter.computeTotalChildCount();
        }

        public void addGroup(DownloadListAdapter adapter, ChapterPageList chapterPageList) {
            adapter.insertGroupSorted(chapterPageList);
        }

        public HeadInfo findChapter(DownloadListAdapter adapter, int chapter) {
            return adapter.findChapterById(chapter);
        }

        /**
         * Concatenates ids in group order, so ids from the downloading group come before ids from
         * the downloaded group.
         */
        private ArrayList<Integer> collectAllChapterIds() {
            ArrayList<Integer> ids = new ArrayList<Integer>();
            int groupCount = getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                ChapterPageList group = getGroup(i);
                ArrayList<Integer> chapterIds = group.getIds();
                ids.addAll(chapterIds);
            }
            return ids;
        }

        /**
         * Returns the item count of the first group with the given position, or 0 when that group
         * does not exist.
         */
        private int getItemCountByType(int type) {
            int groupCount = getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                ChapterPageList group = getGroup(i);
                if (group.position == type) {
                    return group.size();
                }
            }
            return 0;
        }

        /**
         * Sums the child counts of every group; enterEditMode compares this total to zero to
         * choose between the list and the empty-state view.
         */
        private int computeTotalChildCount() {
            int groupCount = getGroupCount();
            int totalCount = 0;
            for (int i = 0; i < groupCount; i++) {
                totalCount += getChildrenCount(i);
            }
            return totalCount;
        }

        private ChapterPageList findGroupByType(int type) {
            int groupCount = getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                ChapterPageList group = getGroup(i);
                if (group.position == type) {
                    return group;
                }
            }
            return null;
        }

        // removes the chapter from the first group that holds it and returns it
        private HeadInfo findChapterById(int id) {
            int groupCount = getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                ChapterPageList group = getGroup(i);
                HeadInfo c = group.removeById(id);
                if (c != null)
                    return c;
            }
            return null;
        }

        /**
         * Appends the group and then re-sorts the whole list by ascending position, so groups end
         * up in type order whatever order they are added in.
         */
        private void insertGroupSorted(ChapterPageList group) {
            this.groups.add(group);
            Collections.sort(groups, new Comparator<ChapterPageList>() {
                @Override
                public int compare(ChapterPageList object1, ChapterPageList object2) {
                    return object1.position > object2.position ? 1 : -1;
                }
            });
        }


    }
}
