/*
 * Shows one book's notes, fetched through CloudSyncManager, and lets the user delete, edit, share
 * or export them. onCreate takes either a book summary or a bare book id from the intent, then
 * after a delay asks for the notes. The result gets date separator entries inserted and is handed
 * to BookNoteAdapter on the handler thread. Row actions arrive through itemActionListener;
 * deletions pass through a confirm dialog and a sync delete, and animateDeleteItem slides rows
 * away before the note leaves the adapter. finish hands the summary, with its adjusted note count,
 * back to the caller.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.MessageReqNote;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.Platform.Share.ShareEnum;
import com.torbedor.iReader.Platform.Share.ShareStatus;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.ClickMyNoteBookContent;
import com.torbedor.read.kt.statistic.model.EnterMyNoteBookPage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import app.util3.StringUtils;

import org.json.JSONObject;

import cloud.dalvetec.CloudSyncManager;
import cloud.dalvetec.SyncUtils;

import app.booknote.BookNoteAdapter;
import app.booknote.DeleteNoteCallback;

import app.book2.BookNotes;
import app.book2.BookSummary;
import app.book2.HighLightCallback;
import app.book2.ResultListener;

import app.stats.EventTracker;

public class ActivityBookNoteList extends ActivityBase {

    /**
     * Length in milliseconds of both the slide-out and slide-up row animations.
     */
    public static final int ANIMATION_DURATION = 300;

    public ZYTitleBar titleBar;
    public NoteListView noteListView;
    /**
     * Comes from the "NoteBook" extra or is built by initNoteBook from the first fetched list, and
     * is returned in finish; handlers that read bookId or noteNum rely on it being set by then.
     */
    public BookSummary noteBook = null;
    public String bookUuid = "";
    public BookNoteAdapter adapter;
    /**
     * Adapter index of the note opened for editing, stored before ActivityEditNote starts and used
     * in onActivityResult to update and scroll to that row.
     */
    public int selectedPosition;
    /**
     * Fetched notes including the date separator entries added by addDateSeparators; null until
     * the first list arrives, which showExportMenu checks.
     */
    public BookNotes bookNoteData;

    private void initList() {
        // The dialog's cancel action aborts the pending cloud request; both loadCallback branches
        // hide the dialog again.
        APP.showProgressDialog(getString(R.string.cloud_load_my_notebook),
                dialog -> CloudSyncManager.getInstance().cancelCurrent(), null);
        // The adapter starts with no data and must exist before loadCallback posts its update;
        // onCreate calls this at once while the fetch is delayed.
        adapter = new BookNoteAdapter(this.getApplicationContext(), null);
        noteListView.setAdapter(adapter);
        adapter.setListener(itemActionListener);
    }

    /**
     * Posted from onCreate with an 800 ms delay; the fetch reports back through loadCallback.
     */
    public Runnable loadRunnable = new Runnable() {

        public void run() {

            CloudSyncManager.getInstance().startBookFetch(bookUuid, loadCallback);
        }
    };

    public ResultListener loadCallback = new ResultListener() {

        @Override
        public void onResult(int retMsg) {


            // Any non-list result is treated as a network failure; retMsg is not inspected.
            APP.showToast(R.string.tip_net_error);
            APP.hideProgressDialog();
        }

        @Override
        public void onList(final ArrayList result) {
            // Only the first element is used, and it is the same object later stored in
            // bookNoteData, so separators added here appear in the adapter.
            final BookNotes temp = (BookNotes) result.get(0);
            // Separators are inserted on the callback's thread before the handler post, so the
            // adapter only receives the finished list.
            addDateSeparators(temp);
            APP.hideProgressDialog();
            mHandler.post(new Runnable() {

                @Override
                public void run() {

                    bookNoteData = (BookNotes)result.get(0);
                    // When the activity was opened with only a book id, the summary is built once
                    // from the first list.
                    if (noteBook == null) {

                        initNoteBook(bookNoteData);
                    }
                    adapter.setData(bookNoteData);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    };

    public HighLightCallback itemActionListener = new HighLightCallback() {

        @Override
        public void onHighLight(BookHighLight item, int action) {
            // Action 1 deletes, 2 edits, 3 shares; the chosen word goes out with the
            // ClickMyNoteBookContent event after the switch and stays empty for any other action.
            String e = "";
            HashMap<String, String>  map = new HashMap<String, String> ();
            map.put("bid", noteBook.bookId);
            map.put("name", noteBook.name);
            switch (action) {
                case 1:
                    BEvent.event("uc010101", map);
                    e = "delete";
                    showDeleteConfirm(item);
                    break;
                case 2:
                    BEvent.event("uc010102", map);
                    e = "edit";
                    selectedPosition = adapter.indexOfNote(item);
                    Intent i = new Intent(ActivityBookNoteList.this, ActivityEditNote.class);
                    Bundle b = new Bundle();
                    b.putSerializable("HighLight", item);
                    i.putExtras(b);
                    // Request code 5; the reply is handled in onActivityResult, which checks
                    // result code 5 and reads the "HighLight" extra.
                    startActivityForResult(i, 5);
                    Util.overridePendingTransition(ActivityBookNoteList.this, R.anim.push_left_in, R.anim.push_left_out);
                    break;
                case 3:
                    BEvent.event("uc010103", map);
                    e = "share";
                    // Share icon path: cover directory plus book name plus ".jpg".
                    String bookDir = PATH.coverDir() + noteBook.name + ".jpg";
                    // Failures while building the tracking JSON are swallowed so sharing still
                    // goes ahead.
                    try{
                        JSONObject j = new JSONObject();
                        j.put("pos", ShareUtil.getPosCloudnote());
                        BEvent.event("share", j.toString());
                    }catch(Exception e1){
                    }

                    MessageReqNote msg = new MessageReqNote(getString(R.string.share_note_remark), item.summary, item.remark,
                            ShareUtil.getPosCloudnote(), ShareUtil.getTypeNote(), "");
                    msg.mIconPath = bookDir;
                    msg.isHideEdit = false;

                    try {
                        JSONObject jo = new JSONObject();
                        jo.put("id", noteBook.bookId + "");
                        // Records only whether the note has a remark, not the remark text.
                        jo.put("remark", !StringUtils.isNullText(item.remark));
                        msg.add(jo.toString());
                    } catch (Exception e1) {
                    }

                    Share.getInstance().onShare(ActivityBookNoteList.this, ShareEnum.NONE, msg, new ShareStatus());
                    break;
            }

            EventTracker.trackEvent(new ClickMyNoteBookContent(e,
                    noteBook.bookId,0));
        }
    };

    private void showDeleteConfirm(BookHighLight item) {
        // The key joins the book path with this note's start and end positions, so the delete
        // targets this one note.
        final String key = SyncUtils.joinBookKey3(bookNoteData.bookPath,item.positionS, item.positionE);
        final ArrayList<String> keys = new ArrayList<String>();
        keys.add(key);

        APP.showConfirmDialog(APP.getString(R.string.public_remove),
                APP.getString(R.string.cloud_my_notebook_delete), (code, ok, obj, which) -> {
                    if (which < 0) {
                        return;
                    }

                    // Confirming starts a sync delete of type 2 for the single key, with
                    // DeleteNoteCallback holding this activity and the note; declining cancels the
                    // current sync request.
                    if ((Boolean) ok) {
                        CloudSyncManager.getInstance().startDelete(2, noteBook.bookId, keys
                        , new DeleteNoteCallback(ActivityBookNoteList.this, item));
                    } else {
                        CloudSyncManager.getInstance().cancelCurrent();
                    }
                }, null);
    }


	/**
	 * On the handler, finds the visible row for the note, slides it right and slides the rows
	 * below up by its height; whichever animation carries the listener removes the note from the
	 * adapter when it ends.
	 */
	public void animateDeleteItem(final BookHighLight item){
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				int index = 0;
				int count = noteListView.getChildCount();

				View view, next = null, selected = null;
				for (index = 0 ; index < count; index++) {
					view = noteListView.getChildAt(index);
					final Object tag = view.getTag();
					if (tag instanceof BookNoteAdapter.ItemHolder) {
						final BookNoteAdapter.ItemHolder holder = (BookNoteAdapter.ItemHolder) tag;
						// A row matches only when the note is equal and its start and end
						// positions also match.
						if (holder.note.equals(item) && holder.note.positionS.equals(item.positionS) && holder.note.positionE.equals(item.positionE)) {
							selected = view;
							break;
						}
					}
				}
				// fall back to the first row when the note is not visible
				if (index >= count) {
					index = 0;
				}

				// The row is re-read by index so the fallback to index 0 also yields a view.
				selected = noteListView.getChildAt(index);
				next = noteListView.getChildAt(index + 1);
				// The last argument is true only when no row follows; then the slide-out's
				// listener does the removal, otherwise the slide-up listener does.
				slideOutItem(selected, next == null, item);

				if (next == null) {
					return;
				}

				// When the next row is a date label with a row after it, that label and the row
				// after it both slide up by the deleted row's height.
				if (next.getTag() instanceof BookNoteAdapter.LabelHolder && noteListView.getChildAt(index + 2) != null) {
					slideUpItems(noteListView.getChildAt(index + 2), next, selected.getMeasuredHeight(), item);
				} else {
					// Otherwise only the next row moves, and its animation's end removes the note.
					slideUpItems(next, null, selected.getMeasuredHeight(), item);
				}
			}
		});
	}

	private void slideOutItem(View item, final boolean removeLabel, final BookHighLight toRemove) {
		if (item == null) {
			return;
		}

		// Moves the row from x 0 to its full measured width, fully off to the right.
		TranslateAnimation slideOut = new TranslateAnimation(0, item.getMeasuredWidth(), 0, 0);
		final int interpolatorResId = R.anim.interpolator_decelerate;
		slideOut.setInterpolator(getApplicationContext(), interpolatorResId);
		slideOut.setDuration(ANIMATION_DURATION);
		item.startAnimation(slideOut);

		// The listener is attached only when no row follows this one, since no slide-up animation
		// will run to remove the note.
		if (removeLabel) {
			slideOut.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// Removal waits for the animation end so the row is still drawn while it
					// slides; when the adapter has no entries left the activity finishes 500 ms
					// later.
					adapter.removeNote(toRemove);
					decreaseNoteIndex();
					adapter.notifyDataSetChanged();
					if (adapter.getCount() == 0) {
						APP.getCurrHandler().postDelayed(new Runnable() {

							@Override
							public void run() {
								finish();
							}
						}, 500);
					}
				}
			});
		}
	}

	/**
	 * Slides firstLeft, and secondLeft when given, up by height pixels over the same duration;
	 * only firstLeft's animation ends in the removal, so the adapter is refreshed once.
	 */
	private void slideUpItems(final View firstLeft, final View secondLeft, final int height, final BookHighLight toRemove) {
		if (firstLeft == null) {
			return;
		}

		if (secondLeft != null) {
			final int interpolatorResId = R.anim.interpolator_decelerate;
			final TranslateAnimation slideOut = new TranslateAnimation(0, 0, 0, -height);
			slideOut.setInterpolator(getApplicationContext(), interpolatorResId);
			slideOut.setDuration(ANIMATION_DURATION);
			secondLeft.startAnimation(slideOut);
		}

		final int interpolatorResId = R.anim.interpolator_decelerate;
		final TranslateAnimation slideOut = new TranslateAnimation(0, 0, 0, -height);
		slideOut.setInterpolator(getApplicationContext(), interpolatorResId);
		slideOut.setDuration(ANIMATION_DURATION);
		firstLeft.startAnimation(slideOut);
		slideOut.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						adapter.removeNote(toRemove);
						decreaseNoteIndex();

						// With no entries left the activity finishes at once without refreshing
						// the adapter, unlike the delayed finish in slideOutItem.
						if (adapter.getCount() == 0) {
							finish();
						} else {
							adapter.notifyDataSetChanged();
						}
					}
				});
	}




    /**
     * Keeps the summary's note count in step with removals and clamps it at zero, e.g. 0 becomes
     * -1 and is reset to 0; finish returns this count to the caller.
     */
    private void decreaseNoteIndex() {

        noteBook.noteNum--;
        if (noteBook.noteNum < 0) {

            noteBook.noteNum = 0;
        }
    }




    /**
     * Builds plain text for export and sharing: per note a yyyy-MM-dd date from its style value, a
     * summary line and a remark line, each ended by CRLF, with a blank line between notes; returns
     * "" for null or empty input.
     */
    private String buildExportText(final BookNotes notes) {
        StringBuilder sb = new StringBuilder();
        // Any exception ends the loop and the text built so far is returned.
        try {
            if (notes == null || notes.highLights == null || notes.highLights.isEmpty()) {
                return sb.toString();
            }

            // Walks the list from the end, so notes come out in reverse of list order.
            for (int i = notes.highLights.size() - 1; i >= 0; i--) {
                final BookHighLight b = notes.highLights.get(i);

                // Entries with a blank start position, such as the date separators, are skipped.
                if (StringUtils.isBlank(b.positionS)) {
                    continue;
                }

                sb.append((String) DateFormat.format("yyyy-MM-dd", b.style));
                sb.append("\r\n");

                sb.append(String.format(APP.getString(R.string.cloud_note_summary), b.summary));
                sb.append("\r\n");
                // A blank remark is formatted as an empty string.
                sb.append(String.format(APP.getString(R.string.cloud_note_remark), StringUtils.isBlank(b.remark) ? "" : b.remark));

                sb.append("\r\n");
                sb.append("\r\n");
            }
        } catch (Exception e) {
        }
        return sb.toString();
    }

    /**
     * Sends the text as a plain-text ACTION_SEND with the title as subject; errors, such as no app
     * accepting the intent, are printed and swallowed.
     */
    private void startShareIntent(String intentTitle, String text) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, intentTitle);
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            Intent chooserIntent = Intent.createChooser(shareIntent, intentTitle);
            // The chooser is only checked for null; the send intent itself is started, from APP's
            // current activity.
            if (chooserIntent == null) {
                return;
            }
            APP.getCurrActivity().startActivity(shareIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes buildExportText output as UTF-8 to a .txt named from the book name and a localized
     * suffix, creating the directory first; null or empty lists return without writing, and any
     * failure is printed with no dialog shown.
     */
    private void exportNoteFile(BookNotes notes) {
        if (null != notes){
            if (null == notes.highLights || notes.highLights.isEmpty()) {
                return;
            }
        }else{
            return;
        }

        File file = null;
        FileOutputStream outputStream = null;
        String text = null;
        try {
            String dircetory = PATH.getNoteBook();
            if (!FILE.isDirExist(dircetory))
                FILE.createDir(dircetory);

            String fileName = notes.bookName + "-" + APP.getString(R.string.read_bz);
            String path = dircetory + fileName + ".txt";
            file = new File(path);
            // createNewFile does nothing if the file exists; FileOutputStream then truncates it,
            // so a repeated export overwrites the earlier file.
            file.createNewFile();
            outputStream = new FileOutputStream(file);
            outputStream.write(buildExportText(notes).getBytes("UTF-8"));

            // Path shown to the user, without the .txt extension.
            String p = "Storyaholic/NoteBook/" + fileName;
            text = String.format(APP.getString(R.string.cloud_my_notebook_Export_SUC), p);
            APP.showDialog_OK(APP.getString(R.string.cloud_my_notebook_edit_daochu), text, null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // The stream is closed in finally whether or not the write succeeded.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception ex1) {
                    ex1.printStackTrace();
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void finish() {
        // Returns the summary when known so the caller gets the updated note count, otherwise only
        // the book id; setResult has to come before super.finish for the result to reach the
        // caller.
        Intent i = new Intent();
        if (noteBook != null) {
            Bundle b = new Bundle();
            b.putSerializable("NoteBook", noteBook);
            i.putExtras(b);
        } else {
            i.putExtra("BookUuid", bookUuid);
        }
        setResult(5, i);
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 5 with a "HighLight" extra is the edit screen's reply: the note at
        // selectedPosition gets the new remark, the list scrolls there, and the note is uploaded
        // with brand plus model as the device name.
        if (resultCode == 5) {
            if (data != null && data.getExtras() != null) {
                Bundle b = data.getExtras();
                BookHighLight highlight = (BookHighLight) b.getSerializable("HighLight");
                if (highlight == null) {
                    return;
                }
                adapter.updateRemark(selectedPosition, highlight);

                adapter.notifyDataSetChanged();
                noteListView.setSelection(selectedPosition);
                final String deviceName = DeviceInfor.mBrand + DeviceInfor.getDeviceModel();
                CloudSyncManager.getInstance().uploadHighlight(noteBook, highlight, deviceName);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "NoteBook" extra wins over "BookUuid"; with no intent bookUuid stays "".
        Intent i = getIntent();
        if (i != null) {
            Serializable obj = i.getSerializableExtra("NoteBook");
            if (obj != null) {
                noteBook = (BookSummary) obj;
                bookUuid = noteBook.bookId;
            } else {
                bookUuid = i.getStringExtra("BookUuid");
            }
        }

        this.setContentView(R.layout.cloud_note_book_list);
        noteListView = (NoteListView) this.findViewById(R.id.cloudNoteBookList);
        titleBar = (ZYTitleBar) findViewById(R.id.cloud_titleBar);
        Util.setContentDesc(titleBar.getLeftIconView(),"back_button");
        titleBar.setTitle(R.string.cloud_my_notebook_item);
        // The export button acts only once bookNoteData has entries; showExportMenu checks that.
        titleBar.addIconButton(R.id.title_tv_export, R.drawable.notebook_export, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExportMenu(bookNoteData);

            }
        });
        // The fetch starts 800 ms later while initList runs now, so the progress dialog and
        // adapter are ready before any callback.
        mHandler.postDelayed(loadRunnable, 800);
        initList();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventTracker.trackEvent(new EnterMyNoteBookPage());
    }

    private void showExportMenu(final BookNotes notes) {
        // bookNoteData is null until the first list arrives, so an early tap shows the no-notes
        // toast.
        if (null==notes || null == notes.highLights || notes.highLights.size() == 0) {
            APP.showToast(R.string.cloud_tip_note_none);
            return;
        }

        final ZYContextMenu contextMenu = new ZYContextMenu(this);
        contextMenu.build(IMenu.initAliquotDAOCHUByCloud(), Gravity.START | Gravity.CENTER_VERTICAL,
                v -> {
                    contextMenu.dismiss();
                    Aliquot a = (Aliquot) v.getTag();
                    // Menu item 5 writes the export file; 6 sends the same text through an
                    // ACTION_SEND intent.
                    switch (a.mAliquotId) {
                        case 5:
                            BEvent.event("uc0103", 1);
                            exportNoteFile(notes);
                            break;
                        case 6:
                            BEvent.event("uc0103", 2);
                            shareNoteText(notes);
                            break;
                    }
                });

    }

	private void shareNoteText(BookNotes notes) {
		// The subject uses the same book name plus suffix as the export file name.
		startShareIntent(notes.bookName + "-" + APP.getString(R.string.read_bz), buildExportText(notes));
	}


    // Inserts a date label entry before each run of notes from the same day.
    private void addDateSeparators(BookNotes info) {
        // info.highLights is changed in place.
        if (info == null || info.highLights == null) {
            return;
        }
        int date = 0;
        int index = 0;
        BookHighLight high = null;
        BookHighLight separator = null;
        // size() is read each pass, so inserted entries are covered; after an insert at index,
        // index++ lands back on the same note, whose date now matches, so notes dated d1, d1, d2
        // become S1, n1, n1, S2, n2. Only consecutive notes are grouped; a day that reappears
        // later gets another separator.
        while (index < info.highLights.size()) {
            high = info.highLights.get(index);
            int tempDate = Util.getyyyyMMdd(high.style);
            if (date != tempDate) {
                date = tempDate;
                separator = new BookHighLight();
                // The separator carries only the note's style value, which gives the label its
                // date.
                separator.style = high.style;
                info.highLights.add(index, separator);
            }
            index++;
        }
    }

    /**
     * Builds the summary from fetched data when the activity started with only a book id;
     * readPosition is taken from info.bookId.
     */
    private void initNoteBook(BookNotes info) {
        noteBook = new BookSummary();
        noteBook.bookId = bookUuid;
        noteBook.name = info.bookName;
        noteBook.updateTime = info.time;
        noteBook.type = info.type;
        // markNum is 0 when marks is null.
        noteBook.markNum = info.marks == null ? 0 : info.marks.size();
        // The count is the number of entries with a start position, so date separators inserted
        // into this list are not counted.
        int notes = 0;
        if (info.highLights != null) {
            for (BookHighLight h : info.highLights) {
                if (!StringUtils.isBlank(h.positionS)) {
                    notes++;
                }
            }
        }
        noteBook.noteNum = notes;
        noteBook.readPercent = info.readPercent;
        noteBook.readPosition = info.bookId;
    }
}
