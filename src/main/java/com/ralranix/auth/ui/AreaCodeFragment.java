/*
 * Shows a full-screen dialog that lists countries with their dialling codes, grouped under letter
 * headers, with a side bar of letters for jumping through the list. onViewCreated loads the
 * country list, builds the adapter and wires up the side bar and the back button. Tapping a row
 * passes that country's code to OnCodeSelectListener. The listener forwards the code to the
 * function set through setOnCodeSelected and then closes the dialog. Touching a side bar letter
 * shows that letter in an overlay and scrolls to its header, and releasing the side bar hides the
 * overlay.
 */
package com.ralranix.auth.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resource.drawable.LayoutIds;
import app.resource.drawable.ViewIds;

import com.ralranix.auth.base.BaseFullDialog;
import com.ralranix.auth.ui.country.LetterHolder;
import com.ralranix.auth.ui.country.PyAdapter;
import com.ralranix.auth.ui.country.VH;
import com.ralranix.auth.widget.SideBar;

import app.lib.auth.res.pinyin.JsonUtil;
import f.n.c.f.pinyin.LabelProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class AreaCodeFragment extends BaseFullDialog {

    /**
     * The list the adapter is built on; onViewCreated refills it as a full copy of allCountries.
     */
    public final ArrayList<JsonUtil> countries = new ArrayList<>();

    /**
     * Every country returned by JsonUtil.loadCountries; it is cleared at the start of each
     * onViewCreated, so a recreated view does not add the countries twice.
     */
    public final ArrayList<JsonUtil> allCountries = new ArrayList<>();

    /**
     * Receives the selected code; while it is null, a tap only dismisses the dialog.
     */
    public Function1<? super Integer, Unit> onCodeSelected;

    public AreaCodeFragment() {
    }

    /**
     * Lets the anonymous listener read onCodeSelected at tap time, so a function set after the
     * view was built is still used.
     */
    public static final Function1 getListener(AreaCodeFragment fragment) {
        return fragment.onCodeSelected;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.auth_fragment_area_code;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.allCountries.clear();
        ArrayList<JsonUtil> arrayList = this.allCountries;
        Context applicationContext = this.requireContext().getApplicationContext();
        arrayList.addAll(JsonUtil.loadCountries(applicationContext, null));
        this.countries.clear();
        this.countries.addAll(this.allCountries);
        OnCodeSelectListener listener = new OnCodeSelectListener() {
            @Override
            public void onSelected(int code) {
                Function1 listener = getListener(AreaCodeFragment.this);
                if (listener != null) {
                    listener.invoke(code);
                }
                // Runs whether or not a function was set, so every selection closes the dialog.
                AreaCodeFragment.this.dismiss();
            }
        };
        AreaCodeFragment.CountryAdapter countryAdapter = new AreaCodeFragment.CountryAdapter(countries, listener);
        // Kept in a local so the side bar callback can scroll through it directly. The side bar
        // then gets "#" appended after its existing letters, at an index equal to the current
        // letter count.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.getContext());
        ((RecyclerView) view.findViewById(ViewIds.rv_area_code)).setLayoutManager(mLayoutManager);
        ((RecyclerView) view.findViewById(ViewIds.rv_area_code)).setAdapter(countryAdapter);
        ((SideBar) view.findViewById(ViewIds.side)).addLetter("#", ((SideBar) view.findViewById(ViewIds.side)).letters.size());
        ((SideBar) view.findViewById(ViewIds.side)).setOnLetterChangeListener(new SideBar.OnLetterChangeListener() {
            @Override
            public void onTouchReleased() {
                // Hides the letter overlay once the finger leaves the side bar.
                View root = AreaCodeFragment.this.getView();
                ((TextView) (root == null ? null : root.findViewById(ViewIds.tv_letter))).setVisibility(View.GONE);
            }

            @Override
            public void onLetterChanged(String letter) {
                Intrinsics.checkNotNullParameter(letter, "letter");
                View root = AreaCodeFragment.this.getView();
                ((TextView) (root == null ? null : root.findViewById(ViewIds.tv_letter))).setVisibility(View.VISIBLE);
                View current = AreaCodeFragment.this.getView();
                ((TextView) (current == null ? null : current.findViewById(ViewIds.tv_letter))).setText(letter);
                // getPosition returns -1 when there is no header for the letter, and the list then
                // stays where it is; otherwise an offset of 0 puts that header row at the very
                // top.
                int position = countryAdapter.getPosition(letter);
                if (position != -1) {
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }

            }
        });

        ((AppCompatImageButton) view.findViewById(ViewIds.ib_back)).setOnClickListener((v) -> {
            onBackClick(this, v);
        });
    }

    /**
     * Closes the dialog without calling the code listener.
     */
    public static void onBackClick(AreaCodeFragment fragment, View view) {
        fragment.dismiss();

    }

    /**
     * Carries a row click from the adapter to the fragment, which then passes the code to its
     * Kotlin function.
     */
    public interface OnCodeSelectListener {
        void onSelected(int code);
    }

    /**
     * Adapter over country entities that also creates and binds the letter header rows handled by
     * PyAdapter.
     */
    public static final class CountryAdapter extends PyAdapter<RecyclerView.ViewHolder> {
        public final OnCodeSelectListener callback;

        @Override
        public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.auth_area_code_item_country_large_padding, parent, false);
            return new VH(view);
        }

        @Override
        public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            return new LetterHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.auth_area_code_item_letter, parent, false));
        }

        @Override
        public void bindEntity(RecyclerView.ViewHolder holder, LabelProvider entity, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(entity, "entity");
            VH h = (VH) holder;
            JsonUtil country = (JsonUtil) entity;
            h.nameView.setText(country.name);
            // Shows the code with a leading plus, so a code of 86 appears as "+86".
            h.codeView.setText(Intrinsics.stringPlus("+", country.code));
            // Set again on every bind and captures this row's country, so a recycled view always
            // reports the code it currently shows.
            h.itemView.setOnClickListener((v) -> {
                getCallback().onSelected(country.code);
            });
        }

        @Override
        public void bindHeader(RecyclerView.ViewHolder holder, PyAdapter.LetterHeader entity, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(entity, "entity");
            TextView view = ((LetterHolder) holder).letterView;
            String letter = entity.letter;
            Intrinsics.checkNotNullExpressionValue(letter, "entity.letter");
            // Headers are shown upper-case, so a header letter "a" displays as "A".
            String upperLetter = letter.toUpperCase();
            Intrinsics.checkNotNullExpressionValue(upperLetter, "(this as java.lang.String).toUpperCase()");
            view.setText(upperLetter);
        }

        public final OnCodeSelectListener getCallback() {
            return this.callback;
        }

        /**
         * The callback must not be null; it is stored once and shared by every row.
         */
        public CountryAdapter(List<? extends LabelProvider> entities, OnCodeSelectListener callback) {
            super(entities);
            Intrinsics.checkNotNullParameter(entities, "entities");
            Intrinsics.checkNotNullParameter(callback, "callback");
            this.callback = callback;
        }
    }

    /**
     * Must be set before a row is tapped for the code to be delivered; it replaces any earlier
     * function.
     */
    public final void setOnCodeSelected(Function1<? super Integer, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.onCodeSelected = listener;
    }
}
