package readsetting;

import app.config3.PrioritizedItem;

/**
 * The reader's form of the settings listener: the style window calls onStyleItemClick, the
 * settings panel (hf.ReadSettingListener) reaches the same method.
 */
public interface ReadSettingListener extends hf.ReadSettingListener {
    void onStyleItemClick(PrioritizedItem item, int type);

    @Override
    default void onSummarySelected(PrioritizedItem summary, int type) {
        onStyleItemClick(summary, type);
    }
}
