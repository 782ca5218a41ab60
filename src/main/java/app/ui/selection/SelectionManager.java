/*
 * Keeps the selected state of each position in a SparseBooleanArray and pushes it to the
 * SelectionItem objects held in an ItemRegistry. Changes update the stored state first and then
 * call notifyItem on the affected items, which also applies the selectable flag. The mode, 1 by
 * default, decides how selecting one position affects the others.
 */
package app.ui.selection;

import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.List;

/**
选择管理器
 */
public class SelectionManager {

    /**
    已选择项目位置序号列表
     */
    public SparseBooleanArray selectedStates = new SparseBooleanArray();

    /**
    项目位置注册表
     */
    public ItemRegistry registry = new ItemRegistry();

    /**
    选择模式
     */
    public int mode;

    /**
    是否可以选择
     */
    public boolean selectable = true;

    public SelectionManager(int mode) {
        this.mode = mode;
    }

    public SelectionManager() {
        this(1);
    }

    /**
    注册某个位置的项目对象
     */
    public void register(SelectionItem item, int position) {
        registry.register(item, position);
        // A newly registered item gets the current state at once, so an item re-bound to a
        // position that was selected earlier shows as selected.
        notifyItem(item);
    }

    /**
    清空项目选择
     */
    public void clearSelection() {
        selectedStates.clear();
        notifyAllItems();
    }

    /**
    获取选择模式
     */
    public int getMode() {
        return mode;
    }

    /**
    获取已选择项目的位置数组
     */
    public List<Integer> getSelectedPositions() {
        List<Integer> selected = new ArrayList<>();
        // Only keys whose value is true are returned, and positions set to false stay in the array
        // as keys. Keys come back in ascending order.
        for (int i = 0; i < selectedStates.size(); i++) {
            if (selectedStates.valueAt(i)) {
                selected.add(selectedStates.keyAt(i));
            }
        }
        return selected;
    }

    /**
    获取第一个位置的选择
     @return -1：未有项目处于选择状态，其他值：位置序号
     */
    public int getFirstSelected() {
        List<Integer> selected = getSelectedPositions();
        // Because positions come back in ascending order, this is the lowest selected position.
        return selected.size() < 1 ? -1 : selected.get(0);
    }

    /**
    判断某个项目是否在被选择
     @return 是否已经选择
     */
    public boolean isSelected(int position) {
        return selectedStates.get(position);
    }

    public final void notifyAllItems() {
        List<SelectionItem> items = registry.getAllItems();
        for (SelectionItem item : items) {
            notifyItem(item);
        }
    }

    public final void notifyItem(SelectionItem item) {
        // registry.get returns null for an unregistered or stale position, and such calls are
        // ignored here.
        if (item == null) return;
        item.setSelectable(selectable);
        item.setSelected(selectedStates.get(item.getPosition()));
    }

    /**
    移除某个位置项目的选择
     */
    public void removeSelection(int position) {
        selectedStates.delete(position);
        notifyAllItems();
    }

    /**
    设置选择模式
     */
    public void setMode(int mode) {
        if (this.mode != mode) {
            this.mode = mode;
            clearSelection();
        }
    }

    /**
    设置某个位置是否被选择
     */
    public void setSelected(int position, boolean selected) {
        // While selectable is false every call is ignored, and a mode other than 1, 2 or 3 changes
        // nothing.
        if (!selectable) return;
        switch (getMode()) {
            // 单选，可取消选择
            case 1: {
                if (selected) {
                    for (Integer pos : getSelectedPositions()) {
                        if (pos != position) {
                            selectedStates.put(pos, false);
                            notifyItem(registry.get(pos));
                        }
                    }
                }
                selectedStates.put(position, selected);
                notifyItem(registry.get(position));
                break;
            }
            // 多选
            case 2: {
                selectedStates.put(position, selected);
                notifyItem(registry.get(position));
                break;
            }
            // 单选，总是保持选中
            case 3: {
                if (selected) {
                    for (Integer pos : getSelectedPositions()) {
                        if (pos != position) {
                            selectedStates.put(pos, false);
                            notifyItem(registry.get(pos));
                        }
                    }
                }
                // Mode 3 stores true even when selected is false, so setSelected(2, false) keeps
                // position 2 selected. Only clearSelection, removeSelection or a mode change
                // unselects it.
                selectedStates.put(position, true);
                notifyItem(registry.get(position));
                break;
            }
        }
    }

}
