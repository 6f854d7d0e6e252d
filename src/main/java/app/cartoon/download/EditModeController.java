/*
 * Abstract contract for a screen with a normal and an edit mode, covering mode switching,
 * selection, deletion and data refresh; it holds no state, so implementations keep the mode and
 * selection.
 */
package app.cartoon.download;

import java.util.ArrayList;
import java.util.List;

import app.download2.DownloadEvent;

/**
 * 编辑模式管理类
 */
public abstract class EditModeController {

    /**
     * 切换编辑模式
     */
    public abstract void enterEditMode();

    /**
     * 切换普通模式
     */
    public abstract void exitEditMode();

    /**
     * 全选
     */
    public abstract void selectAll();

    /**
     * 全不选
     */
    public abstract void clearSelection();

    /**
     * 删除
     */
    public abstract void deleteSelected();

    /**
     * 刷新数据等
     */
    public abstract void refresh();

    /**
     * 初始化选中位置
     */
    public abstract void setSelectedPositions(ArrayList<Integer> positions);

    /**
     * The two values taken by setMode.
     */
    public enum EditMode {
        EDIT, NORMAL;
    }

    /**
     * Receives the previous and the new data lists; the lists are raw-typed, so the element type
     * is up to the implementation.
     */
    public abstract void onDataChanged(List oldData, List newData);

    /**
     * Receives one DownloadEvent that has been selected.
     */
    public abstract void onTaskSelected(DownloadEvent task);

    /**
     * 统一调节管理类
     *
     * @param currentMode
     */
    public abstract void setMode(EditMode currentMode);

    /**
     * 退出编辑模式
     */
    public abstract void onEditCancel();
}
