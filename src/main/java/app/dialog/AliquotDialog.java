/*
 * Extends the context-menu dialog so it remembers which option is switched on. After the base
 * class shows the options, the dialog stores the value of the selected one, and callers can read
 * it back with getAliquotValue.
 */
package app.dialog;

import android.content.Context;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.read.R;

import java.util.ArrayList;

public class AliquotDialog extends ContextMenuDialog {
    public int aliquotValue;

    public AliquotDialog(Context context, int resStyle) {
        super(context, resStyle);
    }

    // 保存设置值
    public void setAliquotValue(int value) {
        aliquotValue = value;
    }

    public int getAliquotValue() {
        return aliquotValue;
    }

    @Override
    public void showMenuWithTitle(String title, ArrayList<Aliquot> params, int nDefaultSelection, int nRealHeight, ListenerSlideText Event) {
        super.showMenuWithTitle(title, params, nDefaultSelection, nRealHeight, Event);
        // An option counts as selected when its right drawable is switch_on. If several match, the
        // last one wins; if none match, the stored value stays unchanged.
        for (Aliquot aliquot : params) {
            // 保存设置值
            if (aliquot.mSrcRightDrawableId == R.drawable.switch_on) {
                setAliquotValue(aliquot.mAliquotValue);
            }
        }
    }
}
