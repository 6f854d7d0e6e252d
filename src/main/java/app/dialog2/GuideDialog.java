/*
 * Shows a guide overlay in a translucent, screen-filling window that closes when its
 * linGuidBookShelf view is tapped.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.torbedor.read.R;

/**
 * 操作指南界面
 */
public class GuideDialog extends Dialog {

    public GuideDialog(Context context, int theme) {
        super(context, theme);

        // The translucent pixel format lets the transparent areas of the guide layout show what
        // lies underneath.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guid_bookshelf);

        findViewById(R.id.linGuidBookShelf).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
    
    /**
     * Forces MATCH_PARENT on both axes before the first show. Calls made while it is already
     * showing go straight to super.show.
     */
    @Override
    public void show() {

        if (!isShowing()) {
            WindowManager.LayoutParams wl = getWindow().getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(wl);
        }
        super.show();
    }
}
