/*
 * Drives the chapter grid of a cartoon download screen. Tapping a chapter toggles its pageIndex in
 * the shared CartoonSelection set under "Cartoon_Chapter_Edit", and each toggle redraws the
 * visible cells and recomputes the byte total and start button in enterEditMode. The start button
 * filters the selected ids, checks free storage against that total, shows a network prompt and
 * then opens a batch order page. While the chapter list is empty, selectAll, clearSelection and
 * refresh switch a loading overlay between spinner, retry text and hidden, and startDownload runs
 * a ChapterListLoader that reports to the listener given to setBook.
 */
package app.cartoon.download;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cartoon.view.CartoonDownloadView;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import cartoon.CartoonTaskListener;
import cartoon.CartoonUtil;
import cartoon.ChapterListLoader;
import cartoon.ChapterPage;

import app.download2.DownloadEvent;
import app.download2.DownloadManager;

public class CartoonDownloadPage extends EditModeController {
    public CartoonDownloadManageView callback;
    public View rootView;
    public int spacing;
    /**
     * Page indexes of chapters that are not in callback's selected ids, rebuilt by
     * refreshPendingIds.
     */
    public ArrayList<Integer> pendingIds;
    public List<ChapterPage> chapters;
    public GridView gridView;
    public CartoonDownloadAdapter adapter;
    public TextView startButton;
    public LinearLayout startLayout;
    public TextView sizeText;
    /**
     * Sum of fileSize over the selected chapters, written only by enterEditMode and read by
     * checkStorage, so it holds the value from the last enterEditMode call.
     */
    public long totalBytes;
    public CartoonTaskListener book;
    public Context context;
    public String bookId;

    public CartoonDownloadPage(Context context, String bookId, CartoonDownloadManageView cartoonTaskView) {
        super();
        this.context = context;
        this.bookId = bookId;
        // callback is assigned before init() because init reaches onDataChanged, whose
        // refreshPendingIds calls callback.getSelectedIds().
        this.callback = cartoonTaskView;
        init();
    }

    /**
     * Rebuilds pendingIds in chapter order from each chapter whose pageIndex does not occur in
     * callback.getSelectedIds(); a null selection counts as empty, so every chapter becomes
     * pending. Example: chapters 1, 2, 3 with selected [2] give [1, 3].
     */
    private void refreshPendingIds() {
        pendingIds.clear();
        final ArrayList<Integer> selectedIds = callback.getSelectedIds();

        int selectedSize = selectedIds == null ? 0 : selectedIds.size();
        int size = chapters == null ? 0 : chapters.size();

        for (int i = 0; i < size; i++) {
            ChapterPage item = chapters.get(i);
            boolean hasSelected = false;
            for (int j = 0; j < selectedSize; j++)
                if (item.pageIndex == selectedIds.get(j)) {
                    hasSelected = true;
                    break;
                }
            if (!hasSelected)
                pendingIds.add(item.pageIndex);
        }
    }

    private void init() {
        spacing = Util.dipToPixel2(context, 15);
        chapters = new ArrayList<ChapterPage>();
        // Both lists must exist before findViews, which calls onDataChanged and so
        // refreshPendingIds.
        pendingIds = new ArrayList<Integer>();
        rootView = View.inflate(context, R.layout.cartoon_download_layout, null);
        findViews();
    }

    private void findViews() {
        gridView = (GridView) rootView.findViewById(R.id.cartoon_download_gv);
        startButton = (TextView) rootView.findViewById(R.id.cartoon_download_start);
        sizeText = (TextView) rootView.findViewById(R.id.cartoon_download_start_size);
        startLayout = (LinearLayout) rootView.findViewById(R.id.cartoon_download_start_layout);
        startLayout.setOnClickListener(startClickListener);
        // Stays disabled until enterEditMode finds at least one selected id.
        startLayout.setEnabled(false);
        gridView.setNumColumns(CartoonUtil.getCartoonColumnCount(context));
        gridView.setHorizontalSpacing(spacing);
        gridView.setVerticalSpacing(spacing);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChapterPage chapter = adapter.getItem(position);
                toggleChapter(chapter);
            }

        });
        // The adapter must exist before onDataChanged below, which calls adapter.setItems.
        adapter = new CartoonDownloadAdapter(context);
        adapter.setEditable(true);
        adapter.setSelectable(false);
        gridView.setAdapter(adapter);
        // Starts from an empty list, which also calls CartoonSelection.clearSelection for the edit
        // key; enterEditMode then sets the start controls from that selection.
        onDataChanged(new ArrayList(), null);
        enterEditMode();
    }

    public View.OnClickListener startClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the shared selection that toggleChapter writes, not the adapter.
            ArrayList<Integer> indexs = CartoonSelection.getSelectedIds("Cartoon_Chapter_Edit");
            int size = indexs == null ? 0 : indexs.size();
            if (v == startLayout) {
                Integer ps;
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < size; i++) {
                    ps = indexs.get(i);
                    // Skips ids that DownloadManager already has a status for in this book and ids
                    // whose epub file exists at PATH.epubPath.
                    if (!DownloadManager.getInstance().hasStatus(bookId, ps) && !FILE.isExist(PATH.epubPath(bookId, String.valueOf(ps)))) {
                        sb.append(ps).append(",");
                    }
                }
                // Drops the trailing comma. Example: selected 3, 5, 7 with 5 already downloaded
                // gives "3,7". If every id is skipped, an empty string still goes to
                // confirmDownload.
                int length = sb.length();
                if (length > 0) {
                    sb.deleteCharAt(length - 1);
                }
                confirmDownload(sb.toString());
            }
            // Runs for any clicked view, so the size text and visible cells are refreshed from the
            // current selection.
            enterEditMode();
            deleteSelected();
        }
    };

    /**
     * When the total from the last enterEditMode exceeds the free bytes reported by SDCARD, shows
     * an OK dialog and returns false, so confirmDownload stops before the network prompt.
     */
    private boolean checkStorage() {
        long size = SDCARD.getAvailableBytes();
        if (totalBytes > size) {
            APP.showDialog_OK(context.getString(R.string.tanks_tip), context.getString(R.string.storage_not_min_freeSpcae), null, true);
            return false;
        }
        return true;
    }

    /**
     * Returns early while no listener is set; an empty bookId shows a network error toast instead.
     * Otherwise shows the spinner through selectAll and starts a ChapterListLoader whose results
     * go to book. The retry text set up in clearSelection also calls this.
     */
    public void startDownload() {
        if (book == null)
            return;
        if (TextUtils.isEmpty(bookId)) {
            APP.showToast(R.string.online_net_error_tip);
            return;
        }
        selectAll();
        ChapterListLoader loader = new ChapterListLoader(new ChapterListLoader.LoadOptions(true, false, bookId));
        loader.setListener(book);
        loader.start();
    }

    public int getChapterCount() {
        return chapters == null ? 0 : chapters.size();
    }

    // 无章节数据时显示加载中
    @Override
    public void selectAll() {
        // Once chapters exist the overlay is left untouched; refresh is what hides it.
        if (chapters == null || chapters.size() < 1) {
            rootView.findViewById(R.id.layout_loading_anim).setVisibility(View.VISIBLE);
            TextView txt = (TextView) rootView.findViewById(R.id.loading_anim_txt);
            ImageView img = (ImageView) rootView.findViewById(R.id.loading_anim_image);
            View progressBar = rootView.findViewById(R.id.loading_progress);
            txt.setVisibility(View.GONE);
            img.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    // 无章节数据时显示加载失败提示，点击文字重试
    @Override
    public void clearSelection() {
        if (chapters == null || chapters.size() < 1) {
            ImageView img = (ImageView) rootView.findViewById(R.id.loading_anim_image);
            TextView txt = (TextView) rootView.findViewById(R.id.loading_anim_txt);
            View progressBar = rootView.findViewById(R.id.loading_progress);
            progressBar.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
            img.setImageResource(R.drawable.cartoon_chapter_error_prompt);
            String content = APP.getString(R.string.cartoon_chapter_load_error);
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            // Colours the text after the first comma. With no comma indexOf gives -1, so the span
            // starts at 0 and covers the whole text.
            int index = content.indexOf(',');
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#e8554d"));
            builder.setSpan(colorSpan, index + 1, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            txt.setText(builder);
            txt.setVisibility(View.VISIBLE);
            txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startDownload();
                }
            });
            rootView.findViewById(R.id.layout_loading_anim).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void deleteSelected() {
        // Rebinds only the cells currently attached to the grid, passing null download info, so
        // they are redrawn after the selection changes; each cell is expected to carry its
        // ChapterPage under R.id.tag_key.
        int size = gridView.getChildCount();
        View child;
        CartoonDownloadView chapterView;
        ChapterPage chapter;
        for (int i = 0; i < size; i++) {
            child = gridView.getChildAt(i);
            if (child instanceof CartoonDownloadView) {
                chapterView = (CartoonDownloadView) child;
                chapter = (ChapterPage) chapterView.getTag(R.id.tag_key);
                adapter.bindItemView(chapterView, chapter, null);
            }
        }
    }

    @Override
    public void exitEditMode() {
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void setMode(EditModeController.EditMode mode) {

    }

    @Override
    public void onEditCancel() {
        // Rebuilds pending ids, redraws visible cells, then recomputes the total and button state.
        refreshPendingIds();
        deleteSelected();
        enterEditMode();
    }

    @Override
    public void enterEditMode() {
        // Sums fileSize over every adapter item whose pageIndex equals a selected id, scanning all
        // items for each id. Example: selected [2, 4] with sizes 100 and 300 give 400, and the
        // label is formatted with count 2 and CartoonUtil.formatFileSize(400). The count is the
        // number of selected ids, even if some match no item.
        ArrayList<Integer> indexs = CartoonSelection.getSelectedIds("Cartoon_Chapter_Edit");
        int size = indexs == null ? 0 : indexs.size();
        int adapterSize = adapter.getCount();
        Integer ps;
        ChapterPage chapter;
        // Reset first so repeated calls do not add onto the previous total.
        totalBytes = 0;
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                ps = indexs.get(i);
                for (int j = 0; j < adapterSize; j++) {
                    chapter = adapter.getItem(j);
                    if (chapter.pageIndex == ps.intValue())
                        totalBytes += chapter.fileSize;
                }
            }
            startLayout.setEnabled(true);
            startButton.setEnabled(true);
            String formatSize = CartoonUtil.formatFileSize(totalBytes);
            sizeText.setVisibility(View.VISIBLE);
            String fmt = context.getString(R.string.chapter_start_download_size);
            sizeText.setText(String.format(fmt, size, formatSize));
        } else {
            startLayout.setEnabled(false);
            startButton.setEnabled(false);
            sizeText.setText("");
            sizeText.setVisibility(View.GONE);
        }
    }

    private void toggleChapter(ChapterPage chapter) {
        // Does nothing for a null item or a chapter whose checkLocalFile or hasLocalPath returns
        // true, so those chapters can never be selected.
        if (chapter == null || chapter.checkLocalFile() || chapter.hasLocalPath())
            return;

        if (CartoonSelection.isSelected("Cartoon_Chapter_Edit", chapter.pageIndex))
            CartoonSelection.deselect("Cartoon_Chapter_Edit", chapter.pageIndex);
        else
            CartoonSelection.select("Cartoon_Chapter_Edit", chapter.pageIndex);

        // Redraw visible cells first, then recompute the total and button state.
        deleteSelected();
        enterEditMode();
    }

    /**
     * Stops when checkStorage fails; otherwise shows the network prompt on the current activity.
     */
    private void confirmDownload(final String chapterIds) {
        if (!checkStorage()) {
            return;
        }
        CartoonSelection.showNetworkPrompt(APP.getCurrActivity(), R.array.cartoon_download_net_alert,
                new CartoonSelection.ChapterActionCallback() {

                    @Override
                    public void onProceed() {
                        // Clearing the selection and re-running enterEditMode resets the grid
                        // controls before the order page opens.
                        CartoonSelection.clearSelection("Cartoon_Chapter_Edit");
                        enterEditMode();
                        // Batch order URL: ORDER_BATCH_URL_V2 with bid and the comma-joined ids,
                        // then the common parameters from URL.appendAllParams.
                        String url = URL.ORDER_BATCH_URL_V2 + "&bid=" + bookId + "&chapters=" + chapterIds;
                        url = URL.appendAllParams(url);
                        CartoonUtil.openReFeePage(url);
                    }

                    @Override
                    public void onNoNetwork() {
                        APP.showToast(R.string.cartoon_download_network_prompt);
                    }

                    @Override
                    public void onContinueDownload() {
                    }

                    @Override
                    public void onDialogShown() {
                    }

                    @Override
                    public void onCancel() {
                        CartoonSelection.clearSelection("Cartoon_Chapter_Edit");
                        enterEditMode();
                        // The prompt's Continue button: it clears the selection and opens the
                        // same order page as proceeding.
                        String url = URL.ORDER_BATCH_URL_V2 + "&bid=" + bookId + "&chapters=" + chapterIds;
                        url = URL.appendAllParams(url);
                        CartoonUtil.openReFeePage(url);
                    }
                }, new Boolean[]{false, false, true});
    }

    /**
     * Must be set before startDownload, which returns early while book is null.
     */
    public void setBook(CartoonTaskListener book) {
        this.book = book;
    }

    @Override
    public void onDataChanged(List items, List selectedPositions) {
        // Clears the shared selection, swaps in the new chapter list and adapter items, then
        // rebuilds pendingIds. It does not call enterEditMode, so totalBytes and the start
        // controls keep their last values until that runs.
        CartoonSelection.clearSelection("Cartoon_Chapter_Edit");
        chapters = items;
        adapter.setItems(items);
        refreshPendingIds();
    }

    @Override
    public void onTaskSelected(DownloadEvent event) {
        // Finds a visible cell whose chapter pageIndex equals event.type and whose filePath equals
        // event.url, and rebinds only the first match with event.info; events for cells not on
        // screen change nothing here.
        if (event != null) {
            int size = gridView == null ? 0 : gridView.getChildCount();
            View view;
            CartoonDownloadView chapterView;
            ChapterPage chapter;
            for (int i = 0; i < size; i++) {
                view = gridView.getChildAt(i);
                if (view instanceof CartoonDownloadView) {
                    chapterView = (CartoonDownloadView) view;
                    chapter = (ChapterPage) chapterView.getTag(R.id.tag_key);
                    if (event.type == chapter.pageIndex && chapter.filePath.equals(event.url)) {
                        adapter.bindItemView(chapterView, chapter, event.info);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void setSelectedPositions(ArrayList<Integer> positions) {
        // Same sequence as onEditCancel, driven by the shared selection.
        refreshPendingIds();
        deleteSelected();
        enterEditMode();
    }

    @Override
    public void refresh() {
        // Hides the overlay shown by selectAll or clearSelection.
        rootView.findViewById(R.id.layout_loading_anim).setVisibility(View.GONE);
    }
}
