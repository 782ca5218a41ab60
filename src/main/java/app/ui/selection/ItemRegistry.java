/*
 * Maps positions to weakly held SelectionItem objects, so registering an item does not keep it
 * alive. An entry is dropped once its item is collected or reports a different position.
 */
package app.ui.selection;

import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ItemRegistry {

    /**
    项目对象注册表
     */
    public SparseArray<WeakReference<SelectionItem>> items = new SparseArray<>();

    /**
    注册某个位置的项目对象
     */
    public void register(SelectionItem item, int position) {
        items.put(position, new WeakReference<>(item));
    }

    /**
    获取某个位置的项目对象
     @return  SelectionItem 或 null
     */
    public SelectionItem get(int position) {
        WeakReference<SelectionItem> weak = items.get(position);
        if (weak == null) return null;
        SelectionItem ref = weak.get();
        if (ref == null || ref.getPosition() != position) {
            items.remove(position);
            return null;
        }
        return ref;
    }

    /**
    获取所有已注册的项目对象
     */
    public List<SelectionItem> getAllItems() {
        List<SelectionItem> list = new ArrayList<>();
        // Walks backwards because get may remove the current key, which would shift later indices.
        // Inserting at index 0 keeps the list in ascending position order.
        for (int i = items.size() - 1; i >= 0; i--) {
            SelectionItem sel = get(items.keyAt(i));
            if (sel != null) {
                list.add(0, sel);
            }
        }
        return list;
    }

}
