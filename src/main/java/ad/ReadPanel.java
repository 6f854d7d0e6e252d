/*
 * Contract for a reader side panel: it may expose a view, can collapse, close, refresh, take a
 * Bundle of extras, and be released.
 */
package ad;

import android.os.Bundle;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ReadPanel {
    @Nullable
    public View getView();

    void setCollapsed(boolean collapsed);

    void close();

    void refresh();

    void setExtras(@NotNull Bundle extras);

    void release();
}
