package app.localsearch;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.torbedor.read.R;

import java.io.File;

/**
 * Asks for a new name for a file (the suggested name filled in) and renames it within its folder,
 * keeping its extension. The callback hears only a successful rename, with the new full path.
 */
public class FileRenameTask {

    public interface RenameCallback {
        void onRenamed(String newPath);
    }

    public FileRenameTask(Context context, final String oldPath, final String dirPath, String suggestedName,
                          final RenameCallback callback) {
        final EditText input = new EditText(context);
        input.setSingleLine(true);
        input.setText(suggestedName);
        input.setSelection(input.getText().length());
        new AlertDialog.Builder(context)
                .setTitle(R.string.local_item_rename)
                .setView(input)
                .setPositiveButton(R.string.btn_ok, (dialog, which) -> {
                    String newPath = rename(oldPath, dirPath, input.getText().toString().trim());
                    if (newPath != null && callback != null) {
                        callback.onRenamed(newPath);
                    }
                })
                .setNegativeButton(R.string.btn_cancel, null)
                .show();
    }

    /** The new path, or null when the name is empty, already taken or the rename fails. */
    public static String rename(String oldPath, String dirPath, String newName) {
        if (TextUtils.isEmpty(newName) || oldPath == null) {
            return null;
        }
        String name = new File(oldPath).getName();
        int dot = name.lastIndexOf('.');
        String newFile = newName + (dot > 0 ? name.substring(dot) : "");
        File target = new File(dirPath, newFile);
        if (target.exists() || !new File(oldPath).renameTo(target)) {
            return null;
        }
        return target.getAbsolutePath();
    }
}
