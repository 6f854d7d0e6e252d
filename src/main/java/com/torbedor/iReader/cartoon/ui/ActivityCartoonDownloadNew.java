/*
 * Shows a grid of one cartoon book's chapters, where the user picks chapters that are not yet
 * stored and starts downloading them, opens a chapter that is already stored, or starts, pauses or
 * clears every download for the book from a menu. onCreate reads the book id and calls initViews,
 * which builds the grid and calls loadChapters; ChapterListLoader reports to downloadListener,
 * which queues pending jobs and posts app messages that onHandleMessage turns into adapter
 * contents. The current selection lives in CartoonSelection under the key "Cartoon_Chapter_Edit"
 * and is shared by the click, select-all and download-button logic. selectedIds holds the chapters
 * already stored or finished, and handleTask rebinds a visible cell when a download event for this
 * book arrives.
 */
package com.torbedor.iReader.cartoon.ui;

import app.account.callback.Callback2;
import app.cartoon.download.CartoonMessageActivity;
import app.cartoon.download.CartoonSelection;
import app.cartoon.download.CartoonDownloadAdapter;
import app.download2.DownloadEvent;
import app.download2.DownloadJob;
import app.download2.DownloadManager;
import app.download2.PendingStore;
import app.download3.DownloadTask;
import app.share.DeepLinkBookOpener;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.view.CartoonDownloadView;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.SimpleMsgDialogUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import cartoon.CartoonDeleteThread;
import cartoon.CartoonTaskListener;
import cartoon.CartoonUtil;
import cartoon.ChapterList;
import cartoon.ChapterListLoader;
import cartoon.ChapterPage;

public class ActivityCartoonDownloadNew extends CartoonMessageActivity implements OnClickListener {

    /**
     * Holds the CartoonDeleteThread started for message 201, so the progress dialog's callback can
     * cancel it.
     */
    public CartoonDeleteThread downloadTask;
    /**
     * Built in the constructor, so it exists before initViews calls loadChapters; loadChapters
     * does nothing if it is null.
     */
    public CartoonTaskListener downloadListener;

    /**
     * Read from the "bookId" extra; it keys DownloadManager, PendingStore and the epub paths, is
     * compared with event.url in handleTask and is parsed as an int when a stored chapter is
     * opened.
     */
    public String bookId;

    public CartoonDownloadAdapter adapter;
    public GridView gridView;

    public View rootView;
    /**
     * The list last given to setChapters; showLoading and showLoadError only act while it is null
     * or empty.
     */
    public List<ChapterPage> chapters;
    public TextView downloadButton;
    public TextView selectAllButton;
    public ImageView cancelButton;
    public RelativeLayout editLayout;
    public TextView titleText;
    public ZYTitleBar titleBar;


    /**
     * Tracks which label the select-all button shows; flipped at the end of toggleSelectAll, reset
     * by enterEditMode and recomputed by updateSelectAllState.
     */
    public boolean allSelected = false;
    /**
     * From the "isTipAdd" extra; when true, finish calls CartoonUtil.queryOrCreateCartoonBook for
     * this book.
     */
    public boolean tipAdd = false;

    /**
     * Key and value are both a chapter pageIndex, filled for chapters with a local file
     * (queueMissingDownloads) or a status-4 download event (handleTask); these are skipped by
     * select-all, counted as covered by updateSelectAllState and put in the clear-all list.
     */
    public SparseArray<Integer> selectedIds;

    public ActivityCartoonDownloadNew() {
        downloadListener = new CartoonTaskListener() {
            public
            @Override
            void onTaskChanged(int taskState, ChapterList data, String error) {

                // states 4 and 2 deliver the chapter list, state 1 marks the start of loading
                switch ( taskState ) {
                    case 4:
                                                // Pending jobs are queued before the list is posted,
                                                // and this call also rebuilds selectedIds from the
                                                // chapters' local files.
                                                queueMissingDownloads( data );
                                                                                                                                // onHandleMessage treats 910008 and 910009 the same
                                                                                                                                // way: it hides the loading view and passes the list
                                                                                                                                // to onChaptersLoaded.
                                                                                                                                APP.sendMessage(910008, data);
                        break;
                    case 2:
                                                queueMissingDownloads( data );
                        APP.sendMessage(910009, data);
                        break;
                    case 1:
                                                // Reaches showLoading through onHandleMessage.
                                                APP.sendMessage(910010, data);
                        break;
                }
            }
        };
    }

    /**
     * Called from onResume. It copies each job's task info onto the chapter with the same index,
     * skips jobs with no matching chapter, and returns without refreshing when getJobs gives null.
     */
    private void updateDownloadStatus() {
        ArrayList<DownloadJob> downloadInfos = DownloadManager.getInstance().getJobs(bookId);
        if ( downloadInfos == null )
            return;
        for ( DownloadJob jobInfo : downloadInfos ) {
            ChapterPage chapter = adapter.getItemById(jobInfo.chapterIndex);
            if ( chapter != null ) {
                chapter.cartoonHelper = jobInfo.getTaskInfo();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Cancel-button handler: it clears the shared selection, rebinds only the visible cells,
     * brings back the title bar and re-checks the download button against the cleared selection.
     */
    private void exitEditMode() {
        CartoonSelection.clearSelection( "Cartoon_Chapter_Edit" );
        refreshVisibleItems();
        showNormalTitleBar();
        updateDeleteButton();
    }

    /**
     * Rebinds only the cells the GridView currently has attached, using the ChapterPage stored
     * under R.id.tag_key and its cartoonHelper; children of other view types are skipped. Cells
     * off screen are rebound by the adapter when they scroll in.
     */
    public void refreshVisibleItems() {
        int visibleChildCount = gridView.getChildCount();
        for ( int i = 0; i < visibleChildCount; i++ ) {
            View item = gridView.getChildAt(i);
            if ( item instanceof CartoonDownloadView ) {
                CartoonDownloadView itemView = (CartoonDownloadView) item;
                ChapterPage entity = (ChapterPage) itemView.getTag(R.id.tag_key);
                adapter.bindItemView(itemView, entity, entity.cartoonHelper);
            }
        }
    }

    /**
     * When not all are selected, it selects every chapter that is neither in selectedIds nor
     * stored locally. selectedCount counts all such eligible chapters, including those already
     * selected, which are not selected again. For example, with 10 chapters, 3 in selectedIds and
     * 2 of the rest already selected, the title shows 7 and 5 new select calls are made. Otherwise
     * it clears the selection and shows 0; the flag is flipped after either branch.
     */
    private synchronized void toggleSelectAll() {
        if ( !allSelected ) {
            List<ChapterPage> chapters = adapter.getItems();
            int selectedCount = 0;
            if ( chapters != null ) {
                List<Integer> alreadySelected = CartoonSelection.getSelectedIds( "Cartoon_Chapter_Edit" );
                for ( ChapterPage chapter : chapters ) {
                    // Chapters already stored or downloaded are never offered for download by
                    // select-all.
                    if ( selectedIds.get(chapter.pageIndex) != null || chapter.hasLocalPath() == true ) {
                        continue;
                    }
                    selectedCount++;
                    // pageIndex is boxed here, so contains compares by value.
                    if ( alreadySelected != null && alreadySelected.contains(chapter.pageIndex) ) {
                        continue;
                    }
                    CartoonSelection.select( "Cartoon_Chapter_Edit", chapter.pageIndex );
                }
            }
            adapter.notifyDataSetChanged();
            updateEditTitle( selectedCount );
            selectAllButton.setText( R.string.public_cancel_select_all );
            Util.setContentDesc( selectAllButton, "deselect_all_button" );
        } else {
            int selectedCount = 0;
            if ( adapter.getItems() != null ) {
                // Clearing happens only when the adapter has a list; the title drops to 0 in
                // either case.
                CartoonSelection.clearSelection( "Cartoon_Chapter_Edit" );
                adapter.notifyDataSetChanged();
            }
            selectAllButton.setText( R.string.public_select_all );
            Util.setContentDesc( selectAllButton, "select_all_button" );
            updateEditTitle( selectedCount );
        }
        allSelected = !allSelected;
        updateDeleteButton();
    }

    /**
     * Reached from toggleChapterSelection only while the title bar is visible, so it runs on the
     * first selection; updateSelectAllState runs just after and may set allSelected again.
     */
    private void enterEditMode() {
        editLayout.setVisibility( View.VISIBLE );
        titleBar.setVisibility( View.GONE );
        selectAllButton.setText( R.string.public_select_all );
        allSelected = false;
    }

    /**
     * The download button is enabled only while at least one chapter id is selected.
     */
    private void updateDeleteButton() {
        List<Integer> alreadySelected = CartoonSelection.getSelectedIds( "Cartoon_Chapter_Edit" );
        if ( alreadySelected == null || alreadySelected.size() <= 0 ) {
            downloadButton.setEnabled( false );
        } else {
            downloadButton.setEnabled( true );
        }
    }

    /**
     * Runs for message 910026 and does nothing when the book's status from DownloadManager is 0 or
     * less. From the prompt, the no-network, shown and continue callbacks call markCancelled for
     * the book, cancel calls markDownloading, and proceed does nothing.
     */
    private void showPendingDownloadDialog() {
        if ( DownloadManager.getInstance().getStatus(bookId) <= 0 ) {
            return;
        }
        CartoonSelection.showNetworkPrompt( this, R.array.cartoon_download_net_alert2, new CartoonSelection.ChapterActionCallback() {
            public
            @Override
            void onNoNetwork() {
                DownloadManager.getInstance().markCancelled(bookId);
            }

            public
            @Override
            void onProceed() {
            }

            public
            @Override
            void onDialogShown() {
                DownloadManager.getInstance().markCancelled(bookId);
            }

            public
            @Override
            void onCancel() {
                DownloadManager.getInstance().markDownloading(bookId);
            }

            public
            @Override
            void onContinueDownload() {
                DownloadManager.getInstance().markCancelled(bookId);
            }
        }, new Boolean[] { false, true, false } );
    }

    /**
     * Adds up fileSize for every selected id that still maps to a chapter in the adapter, whatever
     * its download state; ids with no matching chapter add nothing.
     */
    private long getSelectedSize() {
        long selectedSize = 0;
        ArrayList<Integer> selectedChapters = CartoonSelection.getSelectedIds( "Cartoon_Chapter_Edit" );
        int selectedCount = selectedChapters == null ? 0 : selectedChapters.size();
        for ( int i = 0; i < selectedCount; i++ ) {
            Integer chapterId = selectedChapters.get( i );
            ChapterPage selectedChapter = adapter.getItemById( chapterId );
            if ( selectedChapter != null ) {
                selectedSize += selectedChapter.fileSize;
            }
        }
        return selectedSize;
    }

    private void showNormalTitleBar() {
        editLayout.setVisibility( View.GONE );
        titleBar.setVisibility( View.VISIBLE );
    }

    /**
     * Binds the views, sets the column count from CartoonUtil and 14dp spacing, and makes the
     * adapter editable and selectable. selectedIds is created before loading because the loader
     * callback clears it. The empty list given to setChapters leaves chapters empty, so
     * showLoading shows its spinner.
     */
    private void initViews() {
        rootView = findViewById( R.id.cartoon_download_root_layout );
        titleBar = (ZYTitleBar) findViewById( R.id.public_top );
        editLayout = (RelativeLayout) findViewById( R.id.cartoon_download_edit_layout );
        cancelButton = (ImageView) findViewById( R.id.cartoon_download_cancle );
        titleText = (TextView) findViewById( R.id.cartoon_download_title );
        selectAllButton = (TextView) findViewById( R.id.cartoon_download_select );
        gridView = (GridView) findViewById( R.id.cartoon_download_gv );
        downloadButton = (TextView) findViewById( R.id.cartoon_download_btn );
        Util.setContentDesc( selectAllButton, "select_all_button" );
        Util.setContentDesc( titleBar.getLeftIconView(), "back_button" );
        titleBar.setTitleText( R.string.cartoon_download_title );
        titleBar.addIconButton( R.id.cartoon_download_menu, R.drawable.cartoon_download_more, this );

        gridView.setNumColumns( CartoonUtil.getCartoonColumnCount( this ) );
        int dip14 = Util.dipToPixel2( this, 14 );
        gridView.setHorizontalSpacing( dip14 );
        gridView.setVerticalSpacing( dip14 );
        adapter = new CartoonDownloadAdapter( this );
        adapter.setEditable( true );
        adapter.setSelectable( true );
        gridView.setAdapter( adapter );
        downloadButton.setOnClickListener( this );
        selectAllButton.setOnClickListener( this );
        cancelButton.setOnClickListener( this );
        gridView.setOnItemClickListener( new OnItemClickListener() {
            public
            @Override
            void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The chapter is looked up by grid position; onChapterClick returns early on null.
                ChapterPage chapterByIndex = adapter.getItem( arg2 );

                        onChapterClick( chapterByIndex );

            }
        } );
        selectedIds = new SparseArray<Integer>();
        setChapters( new ArrayList<ChapterPage>() );

                loadChapters();
    }

    /**
     * Download-button handler. It returns when nothing is selected. Otherwise it builds a
     * comma-separated list of the selected indices that have no DownloadManager status and no epub
     * file: with 3, 5 and 8 selected and chapter 5 already queued, the list is "3,8". The dialog
     * reports the whole selection's count and size. A positive answer starts the download after
     * the space check and restores the title bar.
     */
    private void confirmDeleteSelected() {
        ArrayList<Integer> alreadySelected = CartoonSelection.getSelectedIds( "Cartoon_Chapter_Edit" );
        int selectedCount = 0;
        if ( alreadySelected != null ) {
            selectedCount = alreadySelected.size();
        }
        if ( selectedCount == 0 ) {
            return;
        }
        final StringBuilder downloadableChapterIds = new StringBuilder();
        for ( int i = 0; i < selectedCount; i++ ) {
            Integer chIndex = alreadySelected.get( i );
            if ( DownloadManager.getInstance().hasStatus(bookId, chIndex) ) {
                continue;
            }
            if ( FILE.isExist( PATH.epubPath( bookId, String.valueOf(chIndex) ) ) ) {
                continue;
            }
            downloadableChapterIds.append( chIndex ).append( "," );
        }
        int downloadableChapterIdsLength = downloadableChapterIds.length();
        // Drops the trailing comma; if every chapter was skipped, the list stays empty and the
        // dialog is still shown.
        if ( downloadableChapterIdsLength > 0 ) {
            downloadableChapterIds.deleteCharAt( downloadableChapterIdsLength - 1 );
        }
        final long totalSize = getSelectedSize();
        // Bytes to megabytes: 1048576 bytes gives 1.0.
        final float selectedSize = (float) ( totalSize / 1024.0 / 1024.0 );
        String sizeFormat = null;
        // Precision grows as the size shrinks: 0.005 prints as "0.005", 0.05 as "0.05" and 2.345
        // as "2.3".
        if ( selectedSize < 0.01 ) {
            sizeFormat = "%.3f";
        } else if ( selectedSize < 0.1 ) {
            sizeFormat = "%.2f";
        } else {
            sizeFormat = "%.1f";
        }
        final String selectedSizeString = String.format( sizeFormat, selectedSize );
        SimpleMsgDialogUtil.showMsgSelectDialog( this,

        APP.getString( R.string.tts_dlg_restmind_title ), String.format( APP.getString( R.string.cartoon_download_filesize_tip ), alreadySelected.size(), selectedSizeString ), new Listener_CompoundChange() {
            public
            @Override
            void onCompoundChangeListener(View v, CharSequence id, int type, Object msg) {
                // A msg that is not a Boolean counts as a refusal.
                Boolean ok = msg instanceof Boolean ? (Boolean) msg : false;
                if ( !ok ) {
                    return;
                }
                startDownloadWithSpaceCheck( downloadableChapterIds.toString(), totalSize );
                showNormalTitleBar();
            }
        } );
    }

    /**
     * An empty or missing bookId shows a toast instead of loading. Otherwise it shows the spinner
     * and starts an async load whose states arrive through downloadListener; the error text in
     * showLoadError also calls this to retry.
     */
    public void loadChapters() {
        if ( downloadListener == null ) {
            return;
        }
        if ( TextUtils.isEmpty( bookId ) ) {
            APP.showToast( R.string.online_net_error_tip );
            return;
        }
        showLoading();
        ChapterListLoader loader = new ChapterListLoader( new ChapterListLoader.LoadOptions( true, false, bookId ) );
        loader.setListener(downloadListener);
        loader.start();
    }

    /**
     * Only covers an empty grid, so a reload over chapters that are already shown keeps them
     * visible; the progress view is shown and the image and text are hidden.
     */
    public void showLoading() {
        if ( chapters == null || chapters.size() < 1 ) {
            View layout_loading_anim = rootView.findViewById( R.id.layout_loading_anim );
            layout_loading_anim.setVisibility( View.VISIBLE );
            TextView loading_anim_txt = (TextView) rootView.findViewById( R.id.loading_anim_txt );
            ImageView loading_anim_image = (ImageView) rootView.findViewById( R.id.loading_anim_image );
            View loading_progress = rootView.findViewById( R.id.loading_progress );
            loading_anim_txt.setVisibility( View.GONE );
            loading_anim_image.setVisibility( View.GONE );
            loading_progress.setVisibility( View.VISIBLE );
        }
    }

    /**
     * Same empty-grid guard as showLoading. The message is colored from just after its first comma
     * to the end; with no comma, indexOf gives -1, so the whole text is colored. Tapping the text
     * retries the load.
     */
    public void showLoadError() {
        if ( chapters == null || chapters.size() < 1 ) {
            ImageView loading_anim_image = (ImageView) rootView.findViewById( R.id.loading_anim_image );
            TextView loading_anim_txt = (TextView) rootView.findViewById( R.id.loading_anim_txt );
            View loading_progress = rootView.findViewById( R.id.loading_progress );
            loading_progress.setVisibility( View.GONE );
            loading_anim_image.setVisibility( View.VISIBLE );
            loading_anim_image.setImageResource( R.drawable.cartoon_chapter_error_prompt );
            String errorMessage = APP.getString( R.string.cartoon_chapter_load_error );
            SpannableStringBuilder spanMessage = new SpannableStringBuilder( errorMessage );
            spanMessage.setSpan( new ForegroundColorSpan( Color.parseColor( "#e8554d" ) ), errorMessage.indexOf( ',' ) + 1, errorMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
            loading_anim_txt.setText( spanMessage );
            loading_anim_txt.setVisibility( View.VISIBLE );

            loading_anim_txt.setOnClickListener( new OnClickListener() {
                public
                @Override
                void onClick(View v) {
                    loadChapters();
                }
            } );
            View layout_loading_anim = rootView.findViewById( R.id.layout_loading_anim );

            layout_loading_anim.setVisibility( View.VISIBLE );
        }
    }

    /**
     * Hides the overlay whatever the list holds.
     */
    public void hideLoading() {
        View layout_loading_anim = rootView.findViewById( R.id.layout_loading_anim );

        layout_loading_anim.setVisibility( View.GONE );
    }

    public
    @Override
    void onClick(View v) {
        if ( v == selectAllButton ) {
            toggleSelectAll();
        } else if ( v == downloadButton ) {
            confirmDeleteSelected();
        } else if ( v == cancelButton ) {
            exitEditMode();
        } else if ( v.getId() == R.id.cartoon_download_menu ) {
            showMenu( v );
        }
    }

    /**
     * The layout must be set before initViews looks up views, and the extras must be read before
     * it because initViews ends by calling loadChapters, which needs bookId. Without extras,
     * bookId stays null and loading stops with a toast.
     */
    public
    @Override
    void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.cartoon_download_new );
        Bundle bundle = getIntent().getExtras();
        if ( bundle != null ) {
            bookId = bundle.getString( "bookId" );
            tipAdd = bundle.getBoolean( "isTipAdd", false );
        }
        initViews();
    }

    /**
     * Clears the adapter's items and the stored chapter ids when the activity is destroyed.
     */
    public
    @Override
    void onDestroy() {
        super.onDestroy();
        if ( adapter != null ) {
            adapter.clearItems();
        }
        if ( selectedIds != null ) {
            selectedIds.clear();
        }
    }

    public
    @Override
    void onHandleMessage(Message message) {
        // Message routing: 910010 shows the spinner, 910008 and 910009 install a loaded list, 201
        // starts deleting, 202 finishes a delete, and 910026 shows the pending-download prompt.
        super.onHandleMessage( message );
        switch ( message.what ) {
            case 910010:
                                showLoading();
                break;
            case 910008:
            case 910009:
                hideLoading();
                onChaptersLoaded( (ChapterList) message.obj );
                break;
            case 201:
                // Canceling the progress dialog cancels the running delete thread, if there is
                // one.
                APP.showProgressDialog( getString( R.string.dealing_tip ), new Callback2() {
                    public
                    @Override
                    void onResult(Object result) {
                        if ( downloadTask != null ) {
                            downloadTask.cancel();
                        }
                    }
                }, null );
                // message.obj is the ArrayList of chapter indices posted by confirmClearDownloads.
                downloadTask = new CartoonDeleteThread( bookId, (ArrayList<Integer>) message.obj );
                downloadTask.setListener(new CartoonDeleteThread.DeleteListener() {


                    public
                    @Override
                    void onDeleted(int chapterId) {
                        // Each deleted chapter loses its task info, so the next bind shows it as
                        // not downloaded.
                        if ( adapter == null ) {
                            return;
                        }
                        ChapterPage chapter = adapter.getItemById(chapterId);
                        if ( chapter != null ) {
                            chapter.cartoonHelper = null;
                        }
                    }
                });
                downloadTask.start();
                break;
            case 202:
                hideProgressDialog();
                // After markDeleted for the book, the stored ids are cleared too, so the cleared
                // chapters can be selected again and are left out of the next clear-all list.
                DownloadManager.getInstance().markDeleted(bookId);
                adapter.notifyDataSetChanged();
                if ( selectedIds != null ) {
                    selectedIds.clear();
                }
                adapter.notifyDataSetChanged();
                break;
            case 910026:
                showPendingDownloadDialog();
                break;
        }
    }

    public
    @Override
    boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, keeping the activity open, while DeepLinkBookOpener reports
        // isLoggedIn; otherwise default handling applies.
        if ( KeyEvent.KEYCODE_BACK == keyCode ) {
            if ( DeepLinkBookOpener.getInstance().isLoggedIn() ) {
                return true;
            }
        }
        return super.onKeyDown( keyCode, event );
    }

    public
    @Override
    void onResume() {
        super.onResume();
        // Resyncs job progress every time the screen becomes visible, which also catches chapters
        // that were off screen when their events came in.
        updateDownloadStatus();
        BEvent.gaSendScreen("ActivityCartoonDownloadNew");
    }

    /**
     * Flips one chapter's selection, then recounts. The first selection switches to edit mode, and
     * the title, select-all label and download button all follow the new count.
     */
    private void toggleChapterSelection(ChapterPage chapter) {
        if ( CartoonSelection.isSelected( "Cartoon_Chapter_Edit", chapter.pageIndex ) ) {
            CartoonSelection.deselect( "Cartoon_Chapter_Edit", chapter.pageIndex );
        } else {
            CartoonSelection.select( "Cartoon_Chapter_Edit", chapter.pageIndex );
        }
        List<Integer> alreadySelected = CartoonSelection.getSelectedIds( "Cartoon_Chapter_Edit" );
        int selectedCount = 0;
        if ( alreadySelected != null ) {
            selectedCount = alreadySelected.size();
        }
        if ( titleBar.getVisibility() == View.VISIBLE ) {
            enterEditMode();
        }
        updateEditTitle( selectedCount );
        updateSelectAllState( selectedCount );
        updateDeleteButton();
    }

    private void onChapterClick(final ChapterPage chapter) {
        if ( chapter == null ) {
            return;
        }

        // A chapter whose job has status 0, 1, 2 or 3 gets the download prompt instead of being
        // selected or opened; any other status, or no job, falls through to the file check.
        DownloadTask info = DownloadManager.getInstance().getJobInfo(bookId, chapter.pageIndex);
        if ( info != null && ( info.status == 2 || info.status == 0 || info.status == 3 || info.status == 1 ) ) {
            showDownloadPrompt( chapter );
            return;
        }

        String path = PATH.epubPath(bookId, String.valueOf(chapter.pageIndex));
        // A stored chapter is opened at its own index, and finish runs first so its PendingStore
        // save happens before the reader starts; a non-numeric bookId makes parseInt throw.
        if ( FILE.isExist( path ) ) {
            finish();
            int orderid = Integer.parseInt(bookId);
            int startChapterId = chapter.pageIndex;
            CartoonUtil.openCartoon( orderid, startChapterId, 1 );
        } else {
            // A chapter that is not stored is selected or deselected, and the visible cells are
            // rebound to show the change.
            toggleChapterSelection( chapter );
                        refreshVisibleItems();
        }
    }

    private void updateEditTitle(int selectedCount) {
        titleText.setText( String.format( APP.getString( R.string.cartoon_download_edit_title ), selectedCount ) );
    }

    /**
     * Counts as all selected when the adapter's items are at most the selected count plus the
     * stored count: with 10 chapters, 4 selected and 6 in selectedIds, 10 <= 10 switches the label
     * to cancel. Any exception, such as a null item list, is swallowed and leaves the state
     * unchanged.
     */
    private void updateSelectAllState(int selectedCount) {
        try {
            if ( adapter.getItems().size() <= ( selectedCount + ( selectedIds == null ? 0 : selectedIds.size() ) ) ) {
                selectAllButton.setText( R.string.public_cancel_select_all );
                allSelected = true;
            } else {
                selectAllButton.setText( R.string.public_select_all );
                allSelected = false;
            }
        } catch ( Exception e ) {
        }
    }

    /**
     * Ignores events whose url is not this bookId. A status of 4 records event.type as stored. It
     * then updates only the first visible cell whose pageIndex equals event.type and whose
     * filePath equals event.url; cells off screen pick up the change in updateDownloadStatus.
     */
    public
    @Override
    void handleTask(DownloadEvent event) {
        if ( event == null || !bookId.equals(event.url) ) {
            return;
        }
        if ( event.info.status == 4 ) {
            selectedIds.put(event.type, event.type);
        }
        GridView gv = gridView;
        int visibleCount = gv == null ? 0 : gv.getChildCount();
        for ( int i = 0; i < visibleCount; i++ ) {
            View childAt = gridView.getChildAt( i );
            if ( childAt instanceof CartoonDownloadView ) {
                CartoonDownloadView itemView = (CartoonDownloadView) childAt;
                ChapterPage chapterPage = (ChapterPage) itemView.getTag(R.id.tag_key);
                if ( event.type == chapterPage.pageIndex && chapterPage.filePath.equals(event.url) ) {
                    DownloadTask info = event.info;
                    chapterPage.cartoonHelper = info;
                    adapter.bindItemView( itemView, chapterPage, info );
                    break;
                }
            }
        }
    }

    /**
     * Rebuilds selectedIds from the new list and loads the PendingStore entries for the book. Each
     * chapter with a local file is recorded. Each chapter without a local file and without a
     * DownloadManager status gets a job, but only if PendingStore has a non-empty destination for
     * it. For example, with chapter 1 stored, 2 already queued and 3 pending, selectedIds becomes
     * {1} and one job is created for 3. All jobs go in one addItems call, which is skipped when
     * none was created.
     */
    private void queueMissingDownloads(ChapterList data) {
        List<ChapterPage> srcData = data == null ? null : data.getChapters();
        int length = srcData == null ? 0 : srcData.size();
        ArrayList<DownloadJob> jobsToAdd = new ArrayList<DownloadJob>();
        selectedIds.clear();
        PendingStore.getInstance().load(bookId);
        for ( int i = 0; i < length; i++ ) {
            ChapterPage chapter = srcData.get( i );
            if ( chapter.checkLocalFile() ) {
                selectedIds.put(chapter.pageIndex, chapter.pageIndex);
                continue;
            } else if ( !DownloadManager.getInstance().hasStatus(bookId, chapter.pageIndex) ) {
                String destPath = PendingStore.getInstance().getValue(bookId, chapter.pageIndex);
                if ( !TextUtils.isEmpty( destPath ) ) {
                    String url = "";
                    // The job gets an empty url; only the book, chapter index and stored
                    // destination path are supplied.
                    jobsToAdd.add( DownloadManager.getInstance().createJob(bookId, chapter.pageIndex, url, destPath) );
                }
            }
        }
        if ( jobsToAdd.size() > 0 ) {
            DownloadManager.getInstance().addItems(bookId, jobsToAdd, 2);
        }
    }

    /**
     * The selection is cleared whenever the list is replaced, so no selected id can point at a
     * chapter from the previous list; the same list object goes to the adapter.
     */
    public void setChapters(List<ChapterPage> chapters) {
        CartoonSelection.clearSelection( "Cartoon_Chapter_Edit" );
        this.chapters = chapters;
        adapter.setItems( chapters );
    }

    /**
     * A null or empty result is still set on the adapter, and the error view is shown, which works
     * because chapters is then null or empty.
     */
    private void onChaptersLoaded(ChapterList chapterList) {
        List<ChapterPage> source = chapterList == null ? null : chapterList.getChapters();
        setChapters( source );
        int chapterCount = source == null ? 0 : source.size();
        if ( chapterCount < 1 ) {
            showLoadError();
            return;
        }
    }

    /**
     * The menu has three entries by position: start all, pause all and clear all. The first two
     * show a toast when the book has no jobs; clear all goes ahead anyway.
     */
    private void showMenu(View anchorView) {
        ZYMenuPopWindow menuPopWindow = new ZYMenuPopWindow( this, new int[] {

        R.string.cartoon_download_all_start, R.string.cartoon_download_all_pause, R.string.cartoon_download_all_clear } );
        menuPopWindow.setOnItemClick(new OnItemClickListener() {
            public
            @Override
            void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ArrayList<DownloadJob> jobInfos = DownloadManager.getInstance().getJobs(bookId);
                if ( ( jobInfos == null || jobInfos.size() == 0 ) && ( position == 0 || position == 1 ) ) {
                    APP.showToast( R.string.cartoon_no_download_tip );
                    return;
                }
                switch ( position ) {
                    case 0:
                                                showNetworkDialogForAll();
                        break;
                    case 1:
                                                DownloadManager.getInstance().markCancelled(bookId);
                        break;
                    case 2:
                        ArrayList<DownloadJob> downloadingInfos = DownloadManager.getInstance().getJobs(bookId);
                        int size = downloadingInfos == null ? 0 : downloadingInfos.size();
                        // The clear list is the stored chapter indices followed by the chapter
                        // index of every job.
                        int downloadingSize = size + selectedIds.size();
                        ArrayList<Integer> downloadAll = new ArrayList<Integer>(downloadingSize);
                        for ( int i = 0; i < selectedIds.size(); i++ ) {
                            downloadAll.add( selectedIds.keyAt(i) );
                        }
                        if ( downloadingInfos != null ) {
                            for ( DownloadJob info : downloadingInfos ) {
                                downloadAll.add(info.chapterIndex);
                            }
                        }
                        confirmClearDownloads( downloadAll, true );
                        break;
                }
            }
        } );
        menuPopWindow.show( anchorView, Gravity.LEFT | Gravity.TOP );
    }

    /**
     * hasDownloaded only chooses which message string is shown; a positive answer posts message
     * 201 with the list, and onHandleMessage runs CartoonDeleteThread on it.
     */
    private void confirmClearDownloads(final ArrayList<Integer> downaloadDS, boolean hasDownloaded) {
        String tips = hasDownloaded ? APP.getString( R.string.chapter_downloaded_clear_all ) : APP.getString( R.string.chapter_downloaded_delete_all );
        ListenerDialogEvent l = new ListenerDialogEvent() {
            public
            @Override
            void onEvent(int which, Object msg, Object msg2, int code) {
                // msg is cast straight to Boolean, so this listener expects the dialog to pass a
                // Boolean.
                boolean ok = ( (Boolean) msg ).booleanValue();
                if ( ok ) {
                    APP.sendMessage( 201, downaloadDS);
                }
            }
        };
        APP.showDialog_custom( APP.getString( R.string.tanks_tip ), tips, R.array.alert_btn_d, l, false, null );
    }

    /**
     * Compares the requested bytes with SDCARD.getAvailableBytes(); a size equal to the free space
     * passes, and a larger one shows a dialog and returns false.
     */
    private boolean checkStorageSpace(long totalSize) {
        long freeSpace = SDCARD.getAvailableBytes();
        if ( totalSize > freeSpace ) {
            APP.showDialog_OK( APP.getString( R.string.tanks_tip ), APP.getString( R.string.storage_not_min_freeSpcae ), null, true );
            return false;
        }
        return true;
    }

        /**
         * Used for a chapter whose job has status 0 to 3; both proceed and cancel call
         * markProgress for that chapter, and no network shows a toast.
         */
        private void showDownloadPrompt(final ChapterPage chapter) {
        CartoonSelection.showNetworkPrompt(APP.getCurrActivity(), R.array.cartoon_download_net_alert, new CartoonSelection.ChapterActionCallback() {
            public
            @Override
            void onProceed() {
                DownloadManager.getInstance().markProgress(bookId, chapter.pageIndex);
            }

            public
            @Override
            void onNoNetwork() {
                APP.showToast( R.string.cartoon_download_network_prompt );
            }

            public
            @Override
            void onDialogShown() {
            }

            public
            @Override
            void onCancel() {
                DownloadManager.getInstance().markProgress(bookId, chapter.pageIndex);
            }

            public
            @Override
            void onContinueDownload() {
            }
        }, new Boolean[] { false, false, true } );
    }

    /**
     * Same prompt layout as showDownloadPrompt, but proceed and cancel call markDownloading for
     * the whole book.
     */
    private void showNetworkDialogForAll() {
        CartoonSelection.showNetworkPrompt( APP.getCurrActivity(), R.array.cartoon_download_net_alert, new CartoonSelection.ChapterActionCallback() {
            public
            @Override
            void onProceed() {
                DownloadManager.getInstance().markDownloading(bookId);
            }

            public
            @Override
            void onNoNetwork() {
                APP.showToast( R.string.cartoon_download_network_prompt );
            }

            public
            @Override
            void onDialogShown() {
            }

            public
            @Override
            void onCancel() {
                DownloadManager.getInstance().markDownloading(bookId);
            }

            public
            @Override
            void onContinueDownload() {
            }
        }, new Boolean[] { false, false, true } );
    }

    /**
     * The selectedIds parameter hides the field and is the comma-separated index string from
     * confirmDeleteSelected. Free space is checked before the prompt. Proceed and cancel both
     * clear the selection, rebind the cells, disable the button and pass the string to
     * openBookInActivity.
     */
    private void startDownloadWithSpaceCheck(final String selectedIds, long totalSize) {
        if ( !checkStorageSpace( totalSize ) ) {
            return;
        }
        CartoonSelection.showNetworkPrompt( APP.getCurrActivity(), R.array.cartoon_download_net_alert, new CartoonSelection.ChapterActionCallback() {
            public
            @Override
            void onProceed() {
                CartoonSelection.clearSelection( "Cartoon_Chapter_Edit" );

                                refreshVisibleItems();
                updateDeleteButton();
                DeepLinkBookOpener.getInstance().openBookInActivity(ActivityCartoonDownloadNew.this, 0, bookId, null, 4, selectedIds, 2);
            }

            public
            @Override
            void onNoNetwork() {
                APP.showToast( R.string.cartoon_download_network_prompt );
            }

            public
            @Override
            void onDialogShown() {
            }

            public
            @Override
            void onCancel() {
                CartoonSelection.clearSelection( "Cartoon_Chapter_Edit" );

                                refreshVisibleItems();
                updateDeleteButton();
                DeepLinkBookOpener.getInstance().openBookInActivity(ActivityCartoonDownloadNew.this, 0, bookId, null, 4, selectedIds, 2);
            }

            public
            @Override
            void onContinueDownload() {
            }
        }, new Boolean[] { false, false, true } );
    }


    public
    @Override
    void finish() {
        // When the activity was opened with isTipAdd, the book is queried or created before the
        // screen closes.
        if ( tipAdd ) {
            CartoonUtil.queryOrCreateCartoonBook(bookId, 1, 1);
        }
                // Saves the book's PendingStore state every time the screen closes, including when
                // a stored chapter is opened.
                PendingStore.getInstance().save(bookId);
        super.finish();
        Util.overridePendingTransition( this, R.anim.push_right_in, R.anim.push_right_out );
    }
}
