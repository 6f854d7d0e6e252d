/*
 * Callback contract for reporting a selected record header or a reset.
 */
package app.callback;

import app.book.RecordHeader;

public interface ActionListener {
    void onSelect(RecordHeader head);

    void onReset();
}
