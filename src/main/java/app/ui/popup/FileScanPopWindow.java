package app.ui.popup;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.torbedor.read.R;

import app.filebrowser.BookFileFilter;
import app.filebrowser.PathsCallback;
import app.popup2.BasePopupWindow2;

/**
 * The scan menu of the local file screens: it lists the book formats (the image formats in image
 * mode); tapping one closes the menu and hands that format to the callback, which scans for it.
 */
public class FileScanPopWindow extends BasePopupWindow2 {
    public PathsCallback pathsCallback;

    public FileScanPopWindow(View contentView, boolean imageMode) {
        super(contentView);
        final String[] formats = imageMode ? BookFileFilter.IMAGE_EXTENSIONS : BookFileFilter.BOOK_EXTENSIONS;
        ListView list = contentView.findViewById(R.id.file_checked_list);
        list.setAdapter(new ArrayAdapter<>(contentView.getContext(), android.R.layout.simple_list_item_1, formats));
        list.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (pathsCallback != null) {
                pathsCallback.onPathsSelected(new String[]{formats[position]});
            }
        });
    }

    public void setPathsCallback(PathsCallback callback) {
        this.pathsCallback = callback;
    }

    /** The screen itself receives the chosen format. */
    public void attachTo(PathsCallback screen) {
        setPathsCallback(screen);
    }
}
