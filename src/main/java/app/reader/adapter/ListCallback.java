/*
 * Two callbacks: one reports that list data changed, the other clears it.
 */
package app.reader.adapter;

public interface ListCallback {

    public void notifyDataChanged();


    public void clear();
}
