package hf;

import app.config3.PrioritizedItem;

/**
 * Told which entry of the reading settings panel was picked (a background, style, font or indent
 * summary, see app.config3.Config_Read_Summary) and of which kind: 1 background, 2 font family
 * or style, 4 indent.
 */
public interface ReadSettingListener {
    void onSummarySelected(PrioritizedItem summary, int type);
}
