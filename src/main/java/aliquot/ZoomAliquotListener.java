package aliquot;

import android.view.View;

import com.torbedor.iReader.View.box.Aliquot;

/** Told which option of an icon menu (zoom levels, image menus) was clicked. */
public interface ZoomAliquotListener {
    void onAliquot(View v, Aliquot aliquot);
}
