/*
 * Lists the land entries of a given Fruit list as checkable rows and tracks which of them are
 * checked. onStart rebuilds the rows from fruitList, and onStop empties both the rows and
 * checkedList. Each row toggle comes either from the adapter's TouchCallback onDragStart or from
 * toggleFruit. A toggle flips the row's flag, adds or removes its Fruit in checkedList, redraws
 * the row, notifies OnCheckListener and refreshes the selected-count label. setFruitList must be
 * called before onStart.
 */
package com.ralranix.agri.v4.survey.air.ui.result;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.platform.agri.mobile.survey.air.LayoutIds;
import app.resources.drawable.ResourceIds;
import app.resources.drawable.SurveyStrings;
import app.util2.StringResUtils;
import app.basecompat.touch.TouchCallback;

import com.ralranix.agri.v4.survey.air.base.BaseFragment;
import com.ralranix.agri.v4.survey.air.bean.Fruit;
import com.ralranix.agri.v4.survey.air.ui.result.adapter.SurveyResultMergeListAdapter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class SurveyResultMergeFragment extends BaseFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * This has no default value. getFruitList throws when onStart runs before setFruitList.
     */
    public List<Fruit> fruitList;
    public OnCheckListener onCheckListener;
    /**
     * The adapter and checkedList are created once per fragment instance. They are cleared at each
     * start and stop rather than recreated.
     */
    public final SurveyResultMergeListAdapter adapter = new SurveyResultMergeListAdapter();
    /**
     * The entries are kept in the order they were checked. The listener receives this same list
     * object each time.
     */
    public final LinkedList<Fruit> checkedList = new LinkedList<>();

    public interface OnCheckListener {
        void onCheckedChanged(List<Fruit> list);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.air_survey_dialog_result_merge;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clearing first stops a restart from duplicating rows, and it also resets every checked
        // state.
        this.adapter.clearAll();
        this.checkedList.clear();
        for (Fruit fruit : getFruitList()) {
            if (fruit.isLand()) {
                // Only fruits whose isLand is true get a row. addFirst reverses their order, so
                // [A, B, C] shows as C, B, A, and every row starts unchecked.
                getAdapter().addFirst(new SurveyResultMergeListAdapter.FruitCheckItem(fruit, false, 2, null));
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        this.adapter.clearAll();
        this.checkedList.clear();
    }

    @Override
    public void initData() {
        View view = getView();
        ((RecyclerView) (view == null ? null : view.findViewById(ResourceIds.rv_result))).setLayoutManager(new LinearLayoutManager(requireContext()));
        View view2 = getView();
        ((RecyclerView) (view2 == null ? null : view2.findViewById(ResourceIds.rv_result))).addItemDecoration(new DividerItemDecoration(requireContext(), 1));
        // onDragStart is where a row toggle is handled. onDragEnd does nothing, and consumeDrag
        // returns false.
        this.adapter.setListener(new TouchCallback() {
            @Override
            public void onDragStart(View view3, int position) {
                Intrinsics.checkNotNullParameter(view3, "view");
                Intrinsics.stringPlus("onItemClick: position = ", Integer.valueOf(position));
                SurveyResultMergeListAdapter.FruitCheckItem item = getAdapter().getItem(position);
                if (item == null) {
                    return;
                }
                // The flag is flipped first, so the isChecked test below sees the new state and
                // chooses between add and remove.
                item.setChecked(!item.isChecked());
                if (item.isChecked()) {
                    getCheckedList().add(item.getFruit());
                } else {
                    getCheckedList().remove(item.getFruit());
                }
                // Redrawing only this row makes it reflect the flipped flag.
                getAdapter().notifyItemChanged(position);
                OnCheckListener checkListener = SurveyResultMergeFragment.this.onCheckListener;
                if (checkListener != null) {
                    checkListener.onCheckedChanged(getCheckedList());
                }
                updateCheckedCount();
            }

            @Override
            public void onDragEnd(View view3, int position) {
                Intrinsics.checkNotNullParameter(view3, "view");
            }

            @Override
            public boolean consumeDrag(View view3, int position) {
                Intrinsics.checkNotNullParameter(view3, "view");
                return false;
            }
        });
        View view3 = getView();
        ((RecyclerView) (view3 != null ? view3.findViewById(ResourceIds.rv_result) : null)).setAdapter(this.adapter);
        // Once the adapter is attached, a listener that is already set receives the current
        // checked list, so it starts in sync.
        OnCheckListener checkListener = this.onCheckListener;
        if (checkListener == null) {
            return;
        }
        checkListener.onCheckedChanged(this.checkedList);
    }

    public final void setOnCheckListener(OnCheckListener onCheckListener) {
        Intrinsics.checkNotNullParameter(onCheckListener, "onCheckListener");
        this.onCheckListener = onCheckListener;
    }

    public final SurveyResultMergeListAdapter getAdapter() {
        return this.adapter;
    }

    public final void setFruitList(List<Fruit> fruitList) {
        Intrinsics.checkNotNullParameter(fruitList, "<set-?>");
        this.fruitList = fruitList;
    }

    public final List<Fruit> getFruitList() {
        List<Fruit> list = this.fruitList;
        if (list != null) {
            return list;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fruitList");
        throw null;
    }

    public final LinkedList<Fruit> getCheckedList() {
        return this.checkedList;
    }

    public final void toggleFruit(Fruit fruit) {
        Intrinsics.checkNotNullParameter(fruit, "fruit");
        // A linear scan compares uuids. A later match overwrites an earlier one, so duplicate
        // uuids resolve to the last row. When nothing matches, index stays -1.
        Iterator<SurveyResultMergeListAdapter.FruitCheckItem> it = this.adapter.data.iterator();
        int index = -1;
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            int nextIndex = i + 1;
            // This guards against the int counter wrapping past Integer.MAX_VALUE on very large
            // lists.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            if (Intrinsics.areEqual(((SurveyResultMergeListAdapter.FruitCheckItem) next).getFruit().getUuid(), fruit.getUuid())) {
                index = i;
            }
            i = nextIndex;
        }
        // The method returns early whenever getItem yields null for the index, including the -1
        // no-match case.
        SurveyResultMergeListAdapter.FruitCheckItem item = this.adapter.getItem(index);
        if (item == null) {
            return;
        }
        // These steps mirror the onDragStart handler, and any change to one must be matched in the
        // other.
        item.setChecked(!item.isChecked());
        if (item.isChecked()) {
            this.checkedList.add(item.getFruit());
        } else {
            this.checkedList.remove(item.getFruit());
        }
        this.adapter.notifyItemChanged(index);
        OnCheckListener checkListener = this.onCheckListener;
        if (checkListener != null) {
            checkListener.onCheckedChanged(this.checkedList);
        }
        updateCheckedCount();
    }

    public final void updateCheckedCount() {
        View view = getView();
        TextView textView = (TextView) (view == null ? null : view.findViewById(ResourceIds.tv_check_num));
        StringResUtils stringUtils = StringResUtils.instance;
        // The text is the localized air_survey_selected string, then ": " and the count, e.g. ":
        // 3" after it when three fruits are checked. The view must exist.
        textView.setText(stringUtils.getString(SurveyStrings.air_survey_selected) + ": " + this.checkedList.size());
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
