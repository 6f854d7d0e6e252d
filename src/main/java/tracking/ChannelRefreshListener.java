package tracking;

import androidx.annotation.Nullable;

/** Told when the store's channels must be reloaded; action says why (may be null). */
public interface ChannelRefreshListener {
    void onChannelRefresh(@Nullable String action);
}
