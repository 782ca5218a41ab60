/*
 * Backs a RecyclerView list that groups LabelProvider items under one-letter section headers,
 * using '#' for names that do not start with an ASCII letter. setEntities copies the items, adds
 * one LetterHeader per distinct first letter, sorts everything with compareEntities so each header
 * lands just before its section, and then notifies the view. Subclasses create and fill the
 * holders. onBindViewHolder records each holder by its view, so onClick can map a click back to
 * the item at that position and pass it to listener.
 */
package com.ralranix.auth.ui.country;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import f.n.c.f.pinyin.LabelProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

public abstract class PyAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements View.OnClickListener {

    public static final String TAG = PyAdapter.class.getSimpleName();

    /**
     * Weak keys let item views dropped by the RecyclerView be collected without being removed
     * here.
     */
    public WeakHashMap<View, VH> viewHolders = new WeakHashMap<>();
    @NonNull
    public final ArrayList<LabelProvider> entities = new ArrayList<>();

    public final HashSet<LetterHeader> headers = new HashSet<>();

    /**
     * Does nothing until replaced, so onClick can call it without a null check.
     */
    public OnItemClickListener listener = (entity, position) -> {

    };

    public PyAdapter(@NonNull List<? extends LabelProvider> entities) {
        Objects.requireNonNull(entities, "entities == null!");
        setEntities(entities);
    }

    /**
     * Both names must be non-empty, because the first char is read. Letter names sort as lowercase
     * strings and come before non-letter names. A header sorts before its section: for example,
     * "a".compareTo("albania") is negative because "a" is a prefix.
     */
    private int compareEntities(LabelProvider o1, LabelProvider o2) {
        String name1 = o1.getName().toLowerCase();
        String name2 = o2.getName().toLowerCase();

        char org1 = name1.charAt(0);
        char org2 = name2.charAt(0);

        boolean alpha1 = isLetter(org1);
        boolean alpha2 = isLetter(org2);

        if (alpha1 && alpha2) {
            return name1.compareTo(name2);
        } else if (alpha1 && !alpha2) {
            return -1;
        } else if (!alpha1 && alpha2) {
            return 1;
        } else {
            // Among non-letter names the '#' header goes first, so the '#' section starts with its
            // header.
            if (org1 == '#' && o1 instanceof LetterHeader) {
                return -1;
            }

            if (org2 == '#' && o2 instanceof LetterHeader) {
                return 1;
            }

            return name1.compareTo(name2);
        }
    }

    public final boolean isLetter(char c) {
        return ('a' <= c && 'z' >= c) || ('A' <= c && 'Z' >= c);
    }

    /**
     * Returns the position of the header for the given letter.
     *
     * @param letter the first letter of a section.
     * @return the position of the header or -1.
     */
    public int getPosition(String letter) {
        // indexOf calls this header's equals, which matches only LetterHeader instances with the
        // same letter, ignoring case, so getPosition("A") and getPosition("a") give the same
        // index.
        LetterHeader header = new LetterHeader(letter);
        return entities.indexOf(header);
    }

    @Override
    public final int getItemCount() {
        return entities.size();
    }

    @Override
    public int getItemViewType(int position) {
        LabelProvider entity = entities.get(position);
        if (entity instanceof LetterHeader) {
            return 0;
        } else {
            // Overrides must not return 0, which onCreateViewHolder reserves for header holders.
            return getEntityViewType(entity, position);
        }
    }

    public int getEntityViewType(LabelProvider entity, int position) {
        return 1;
    }

    public void setEntities(@NonNull List<? extends LabelProvider> entities) {
        Objects.requireNonNull(entities, "entities == null!");

        this.entities.clear();
        this.entities.addAll(entities);

        // Headers go into a set with case-insensitive equality, so "Albania" and "argentina" yield
        // a single header; items with an empty name get none.
        headers.clear();
        for (LabelProvider entity : entities) {
            String name = entity.getName();
            if (!TextUtils.isEmpty(name)) {
                char letter = name.charAt(0);
                if (!isLetter(letter)) {
                    letter = '#';
                }
                headers.add(new LetterHeader("" + letter));
            }
        }

        this.entities.addAll(headers);

        // Sorting after the headers are appended is what places them; the input list's own order
        // is not kept.
        Collections.sort(this.entities, (o1, o2) -> compareEntities(o1, o2));

        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        LabelProvider entity = entities.get(position);
        viewHolders.put(holder.itemView, holder);
        // The adapter itself handles every click, finding the holder through the map filled above.
        holder.itemView.setOnClickListener(this);
        if (entity instanceof LetterHeader) {
            this.bindHeader(holder, (LetterHeader) entity, position);
        } else {
            this.bindEntity(holder, entity, position);
        }
    }

    @Override
    public final void onClick(View v) {
        VH vh = viewHolders.get(v);
        if (vh == null) {
            return;
        }

        // The position is NO_POSITION while the item is being removed or a layout is pending, and
        // the click is dropped in that case.
        int position = vh.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        LabelProvider entity = entities.get(position);
        listener.onItemClick(entity, position);
    }

    @NonNull
    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return createHeaderViewHolder(parent, viewType);
        } else
            return createItemViewHolder(parent, viewType);
    }

    /**
     * Create entity view holder.
     */
    public abstract VH createItemViewHolder(ViewGroup parent, int viewType);

    /**
     * Create header view holder.
     */
    public abstract VH createHeaderViewHolder(ViewGroup parent, int viewType);

    /**
     * Bind entity data to view holder.
     */
    public void bindEntity(VH holder, LabelProvider entity, int position) {
    }

    /**
     * Bind header data to view holder.
     */
    public void bindHeader(VH holder, LetterHeader header, int position) {
    }

    public interface OnItemClickListener {

        /**
         * on item clicked.
         *
         * @param entity   the item data.
         * @param position the item position.
         */
        void onItemClick(@NonNull LabelProvider entity, int position);
    }

    /**
     * Section header for a first letter, or '#' for names not starting with a letter.
     */
    public static final class LetterHeader implements LabelProvider {

        public final String letter;

        public LetterHeader(String letter) {
            this.letter = letter;
        }

        @NonNull
        @Override
        public String getName() {
            return letter.toLowerCase();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            // An exact class match plus a lowercase comparison keeps equals consistent with
            // hashCode, which hashes the same lowercase letter.
            if (obj != null && LetterHeader.class == obj.getClass()) {
                LetterHeader lhs = (LetterHeader) obj;
                return this.letter.toLowerCase().equals(lhs.letter.toLowerCase());
            }
            return false;
        }

        @Override
        public int hashCode() {
            return this.letter.toLowerCase().hashCode();
        }
    }
}
