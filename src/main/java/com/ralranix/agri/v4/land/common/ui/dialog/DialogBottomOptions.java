/*
 * Shows a bottom sheet of option rows and hands the tapped row's id to a callback. Builder
 * collects the list and the callback, and show() sets both fields and also stores a copied list in
 * the arguments. onCreate then replaces the field with that stored copy. onViewCreated builds the
 * RecyclerView with an OptionsAdapter and attaches an OptionClickListener, which dismisses the
 * sheet and then invokes the callback. The cancel button only dismisses.
 */
package com.ralranix.agri.v4.land.common.ui.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.widget.selection.ItemEventListener;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.common.adapter.DividerItemDecoration;
import com.ralranix.agri.v4.land.common.adapter.RVHolder;
import com.ralranix.agri.v4.land.common.adapter.XAdapter;
import com.ralranix.agri.v4.land.common.util.MoreOptionBean;
import com.ralranix.support.basecompat.kit.AppKit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing MoreOptionBean rows, created through Builder.show. The no-arg constructor is
 * public so the framework can recreate the sheet; the rows come back from the arguments, the
 * callback does not, so a recreated sheet's rows only dismiss it.
 */
public final class DialogBottomOptions extends BaseDialogBottomSheet {

   

    /**
     * Set by Builder.show before the dialog is shown, and read back from the arguments in onCreate.
     * It is given to the adapter as is, so a null list reaches setData unchanged.
     */
    public List<MoreOptionBean> options;

    /**
     * Receives the getId() of the tapped row after the sheet is dismissed; while it is null, a tap
     * only dismisses.
     */
    public  Function1<? super Integer, Unit> onOptionSelected;

    public DialogBottomOptions() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // This replaces the list that Builder.show assigned with the ArrayList copy stored
            // under "options", so the adapter binds that copy; a null stored by show stays null.
            // The cast is unchecked.
            options = (List<MoreOptionBean>) getArguments().getSerializable("options");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.survey_dialog_bottom_more_options;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((AppCompatButton) (getView() == null ? null : getView().findViewById(R.id.dialog_btn_cancel))).setOnClickListener(view1 -> onCancelClick(DialogBottomOptions.this, view1));
        ((RecyclerView) (getView() == null ? null : getView().findViewById(R.id.rv_bottom_options))).setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        ((RecyclerView) (getView() == null ? null : getView().findViewById(R.id.rv_bottom_options))).addItemDecoration(new DividerItemDecoration(requireContext(), RecyclerView.VERTICAL, R.color.survey_color_1A000000, false));
        ((RecyclerView) (getView() == null ? null : getView().findViewById(R.id.rv_bottom_options))).setItemAnimator(null);

        // The RecyclerView has by now been given a vertical linear layout, a divider in the
        // survey_color_1A000000 color and no item animator.
        final OptionsAdapter adapter = new OptionsAdapter();

        adapter.setData(options);
        ((RecyclerView) (getView() == null ? null : getView().findViewById(R.id.rv_bottom_options))).setAdapter(adapter);
        // The listener holds both the adapter, to map an index to its row, and this dialog, to
        // dismiss it and read its callback.
        adapter.setListener(new OptionClickListener(adapter, DialogBottomOptions.this));
    }

    /**
     * Cancel only dismisses; onOptionSelected is not invoked.
     */
    public static final void onCancelClick(DialogBottomOptions this$0, View it) {
        this$0.dismiss();
    }

    /**
     * Turns a row click into dismiss-then-callback. If getItem gives null for the index, the tap
     * is ignored and the sheet stays open.
     */
    public static final class OptionClickListener implements ItemEventListener {


        public final OptionsAdapter adapter;
        public final DialogBottomOptions options;

        public OptionClickListener(OptionsAdapter adapter,DialogBottomOptions options){
            this.adapter = adapter;
            this.options = options;
        }

        @Override
        public void onItemClick(View view, int index) {
            MoreOptionBean item = adapter.getItem(index);
            if (item == null) {
                return;
            }

            // Dismiss runs before the callback, and the callback is read from the dialog at tap
            // time, so a value assigned after show still applies.
            options.dismiss();
            Function1 onOptionSelected = options.onOptionSelected;
            if(onOptionSelected!=null)onOptionSelected.invoke(item.getId());
        }

        /**
         * Presses do nothing, and long clicks report false.
         */
        @Override
        public void onItemPressed(View view, int index) {
        }

        @Override
        public boolean onItemLongClick(View view, int index) {
            return false;
        }
    };

    /**
     * Each row inflates survey_dialog_bottom_more_options_item and is bound from one
     * MoreOptionBean; null items are left unbound.
     */
    public static final class OptionsAdapter extends XAdapter<MoreOptionBean, RVHolder> {

        public OptionsAdapter() {
            super(R.layout.survey_dialog_bottom_more_options_item);
        }


        @Override
        public void onBindItem(RVHolder rvHolder, int index, MoreOptionBean item) {
            if (item == null) {
                return;
            }

            View container = rvHolder.getContainer();
            // Text and color are set only when the row's container is an AppCompatButton. The
            // title is a string resource id, and the color is resolved through AppKit from the
            // item's color value.
            if (container instanceof AppCompatButton) {
                ((AppCompatButton) container).setText(item.getTitleResId());
                ((AppCompatButton) container).setTextColor(AppKit.instance.getKit().getColor(item.getTitleColor()));
            }
        }
    };

    public static final class Builder {

        /**
         * Both fields stay null until their setters run. Each setter returns this same Builder so
         * calls can be chained.
         */
        public  List<MoreOptionBean> mSources;
        public  Function1<? super Integer, Unit> callback;

       
        public final DialogBottomOptions.Builder setSources(List<MoreOptionBean> sources) {
            Builder builder = this;
            builder.mSources = sources;
            return builder;
        }

        public final DialogBottomOptions.Builder setCallback(Function1<? super Integer, Unit> callback){
            Builder builder = this;
            builder.callback = callback;
            return builder;
        }


        /**
         * For sources [a, b], the arguments get a new ArrayList holding a and b, so later changes
         * to the caller's list do not reach the sheet after onCreate. A null source list is stored
         * as null. The fragment tag is "DialogBottomOptions".
         */
        public final void show(FragmentManager fragmentManager) {
            DialogBottomOptions dialog = new DialogBottomOptions();
            dialog.options = mSources;
            Bundle arguments = new Bundle();
            arguments.putSerializable("options", mSources == null ? null : new ArrayList<>(mSources));
            dialog.setArguments(arguments);
            dialog.onOptionSelected = callback;
            dialog.show(fragmentManager, DialogBottomOptions.class.getSimpleName());

        }


    }


}
