package app.booknote;

import android.content.Context;

import app.localsearch.LetterAdapter;

/**
 * The letter index of the cloud shelf's name tab: a letter is enabled when the shelf list has its
 * section, and picking it gives that section's row.
 */
public class SortPopupWindow extends LetterAdapter {

    public CloudBookAdapter adapter;

    public SortPopupWindow(Context context) {
        super(context);
    }

    public void setAdapter(CloudBookAdapter adapter) {
        this.adapter = adapter;
    }

    /** The row of the section titled s in the shelf list, or -1. */
    @Override
    public int findIndex(String s) {
        return adapter == null ? -1 : adapter.getPositionOf(s);
    }
}
