/*
 * Finishes a note-deletion request for ActivityBookNoteList. onResult, with any code, shows a
 * network error, while onList shows success and has the activity animate the note out. Both hide
 * the progress dialog.
 */
package app.booknote;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cloud3.ui.ActivityBookNoteList;
import com.torbedor.read.R;

import java.util.ArrayList;

import app.book2.ResultListener;

public class DeleteNoteCallback implements ResultListener {
	public final ActivityBookNoteList activity;
	public final BookHighLight note;

	public DeleteNoteCallback(ActivityBookNoteList activity, final BookHighLight note) {
		this.activity = activity;
		this.note = note;
	}

	@Override
	public void onResult(final int result) {
		APP.showToast(R.string.tip_net_error);
		APP.hideProgressDialog();
	}

	@Override
	public void onList(final ArrayList result) {
		APP.showToast(R.string.delete_bookNote_SUCC);
		activity.animateDeleteItem(note);
		APP.hideProgressDialog();
	}
}
