/*
 * Handles taps on the cells of the album list and the image grid. It reads the Album stored as the
 * tapped RelativeLayout's tag, shows a progress dialog and records the album's position in
 * MediaAlbums.selectedAlbumIndex. It then either queries that album's images off the UI thread or
 * starts the edit screen. Static fields are shared with the adapters and with the editor callback.
 * displayMode is written by the adapters and read by the sizing helpers, and progressDialog and
 * editorOpenListener let the dialog from the latest click be hidden later.
 */
package app.upload;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.uploadicon.ActivityUploadIcon;
import com.torbedor.iReader.uploadicon.ActivityUploadIconEdit;
import com.torbedor.iReader.uploadicon.Album;
import com.torbedor.read.R;

import java.util.ArrayList;

import app.callback.EditorOpenListener;
import app.drawable.ProgressHelper;

public class AlbumClickListener implements View.OnClickListener {
    /**
     * Static, so one value serves every listener and adapter: 0 means album list and 1 means image
     * grid, and AlbumListAdapter's size helpers read it.
     */
    public static int displayMode;
    /**
     * Each click replaces this with a new dialog, so the static reference always points at the
     * dialog from the most recent click.
     */
    public static ProgressHelper progressDialog;
    /**
     * Set only on single-image clicks; whoever invokes it hides the progress dialog.
     */
    public static EditorOpenListener editorOpenListener;
    public boolean isUpload;
    public boolean isAvatar;

    public AlbumClickListener(boolean isUpload) {
        this.isUpload = isUpload;
    }

    @Override
    public void onClick(View v) {
        // Taps on views that are not a RelativeLayout carrying an Album tag are ignored before any
        // dialog is created.
        if (!(v instanceof RelativeLayout)) {
            return;
        }
        Object tag = v.getTag();
        if (!(tag instanceof Album)) {
            return;
        }
        RelativeLayout rl = (RelativeLayout) v;

        progressDialog = new ProgressHelper();
        progressDialog.createDialog(APP.getCurrActivity());
        progressDialog.showMessage(APP.getString(R.string.dealing_tip));

        final Album album = (Album) rl.getTag();
        // album.position was written by AlbumListAdapter when binding, so this stores the list
        // index of the tapped row.
        MediaAlbums.selectedAlbumIndex = album.position;
        // Type 0 loads that album's images on a background thread and posts them as MSG_SHOW_GRID
        // to the current handler. Type 1 opens the edit screen for one image. Any other type
        // leaves the dialog showing and does nothing more.
        switch (album.type) {
            case 0:
                APP.runInBackground(() -> {
                    // The MediaStore query runs on a background thread, and its result is handed
                    // to the UI through the handler of whichever activity is current when it
                    // finishes.
                    final ArrayList<Album> albums = MediaAlbums.loadImagesInAlbum(album.bucketId, APP.getCurrActivity());
                    final Message msg = APP.getCurrHandler().obtainMessage();
                    msg.what = ActivityUploadIcon.MSG_SHOW_GRID;
                    msg.obj = albums;
                    APP.getCurrHandler().sendMessage(msg);
                });
                break;
            case 1:
                Intent intent = new Intent(APP.getCurrActivity(), ActivityUploadIconEdit.class);
                intent.putExtra("Album", album);
                intent.putExtra("isUpload", isUpload);
                intent.putExtra("isAvatar", isAvatar);
                // The lambda reads the static progressDialog when it runs, not when it is created,
                // so it hides the dialog from the latest click.
                editorOpenListener = () -> progressDialog.hide();
                safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(APP.getCurrActivity(), intent);
                break;
        }
    }

    /**
     * Writes the shared static, so it changes cell sizing for every adapter, not just this
     * listener.
     */
    public void setDisplayMode(int mode) {
        displayMode = mode;
    }


    public void setAvatar(boolean isAvatar) {
        this.isAvatar = isAvatar;
    }

    /**
     * Logs the call and then starts the activity; a null intent returns without starting anything.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity instance, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        instance.startActivity(intent);
    }
}
