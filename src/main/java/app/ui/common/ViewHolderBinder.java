/*
 * Callback receiving a RecyclerView ViewHolder to act on during binding.
 */
package app.ui.common;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderBinder {
    void onBind(RecyclerView.ViewHolder viewHolder);
}
