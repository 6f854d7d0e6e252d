/*
 * The contract for a popup: attach it to a parent, bind data, show, refresh and close it, and
 * report its availability, visibility and state.
 */
package app.ui.popup2;

import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PopupView {
    void show();
    void close();
    void refresh();
    boolean isAvailable();
    boolean isShowing();
    int getState();
    void release();
    void attachTo(@NotNull ViewGroup viewGroup);
    void bindData(@Nullable Object o);
}
