/*
 * Data-binding mapper for a module that registers no binding layouts of its own. The tag table and
 * the layout-name map start empty, the BR name table holds only id 0, and collectDependencies
 * defers to the base adapters mapper. Neither getDataBinder overload builds a binding: each
 * returns null, or throws when a tag-requiring layout gets an untagged view.
 */
package com.ralranix.agri.v4.market;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Lists layout ids whose root view must carry a tag. The table is empty as declared, so get()
     * returns its default of 0 for every id.
     */
    public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    public static class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localizedId) {
        return BrIdMap.brNames.get(localizedId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // With no entry for layoutId, the first test is true and the method returns null. A
        // registered id paired with an untagged view throws instead.
        if (tagRequiredIds.get(layoutId) <= 0 || view.getTag() != null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("view must have a tag");
        throw new RuntimeException(sb.toString());
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag and an unknown tag both give 0.
        if (tag == null || (tmpVal = LayoutIdMap.layoutIds.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read. Otherwise only the first
        // view's tag is checked.
        if (views == null || views.length == 0 || tagRequiredIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("view must have a tag");
        throw new RuntimeException(sb.toString());
    }

    public static class BrIdMap {
        public static final SparseArray<String> brNames = new SparseArray<>(1);
        static {
            brNames.put(0, "_all");
        }
    }
}
