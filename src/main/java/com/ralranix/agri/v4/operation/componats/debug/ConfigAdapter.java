/*
 * Lists the fields of a config object as rows in a RecyclerView and lets boolean fields be
 * switched on and off. The constructor asks ConfigHelper to collect entries from the config object
 * and makes them the adapter data. getItemViewType picks a row type from each entry's current
 * value, onCreateViewHolder inflates a layout for that type, and bindItem fills in only the
 * boolean rows. Tapping a switch updates the entry and then uses reflection to write the new value
 * into the public field of the same config object. The caller is left holding the changed object
 * and handles saving it.
 */
package com.ralranix.agri.v4.operation.componats.debug;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.componats.config.ConfigHelper;
import com.ralranix.support.basecompat.app.adapter.RVHolder;
import com.ralranix.support.basecompat.app.adapter.XAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ConfigAdapter extends XAdapter<ConfigHelper.ConfigEntry, RVHolder> {
    /**
     * Row type constants returned by getItemViewType: toggle for Boolean values, num for any
     * Number, normal for everything else.
     */
    private static final int num = 2;
    private static final int toggle = 1;
    /**
     * The object whose public fields the rows show and the switches write into.
     */
    public final Object config;
    public static final Companion Companion = new Companion(null);
    private static final int normal = 0;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public ConfigAdapter(Context context, Object config) {
        super(R.layout.operation_item_switch);
        this.config = config;
        // Entries are collected once, here, so the list does not change later even if the config
        // object does.
        setData(ConfigHelper.INSTANCE.collectConfigEntries(context, config));
    }

    /**
     * The entry is updated before the reflective write, so the row keeps its new state even if
     * that write fails. A null field name becomes the empty string, getField then throws
     * NoSuchFieldException, and that exception is only printed.
     */
    public static final void onSwitchToggled(ConfigHelper.ConfigEntry configEntry, SwitchCompat switchCompat, ConfigAdapter configAdapter, View view) {
        configEntry.setValue(Boolean.valueOf(switchCompat.isChecked()));
        try {
            // write the new value back into the public field of the config object
            Class<?> cls = configAdapter.config.getClass();
            String fieldName = configEntry.getFieldName();
            cls.getField(fieldName == null ? "" : fieldName).set(configAdapter.config, configEntry.getValue());
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object value;
        // A missing item gives a null value and so the normal type.
        ConfigHelper.ConfigEntry item = getItem(position);
        if (item == null) {
            value = null;
        } else {
            value = item.getValue();
        }
        // For example, a value of Boolean.TRUE gives toggle (1), an Integer 5 or a Double gives
        // num (2), and a String or null gives normal (0).
        return value instanceof Boolean ? toggle : value instanceof Number ? num : normal;
    }

    @Override
    public RVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == toggle) {
            View switchView = inflater.inflate(R.layout.operation_item_switch, parent, false);
            return new RVHolder(switchView);
        } else if (viewType != num) {
            View defaultView = inflater.inflate(R.layout.operation_item_switch, parent, false);
            return new RVHolder(defaultView);
        } else {
            View numberView = inflater.inflate(R.layout.operation_item_number, parent, false);
            return new RVHolder(numberView);
        }
    }

    @Override
    public void bindItem(RVHolder holder, int position, ConfigHelper.ConfigEntry configEntry) {
        if (configEntry == null) {
            return;
        }
        // Only toggle rows are filled in, so num and normal rows keep whatever their inflated
        // layout shows.
        if (getItemViewType(position) == toggle) {
            // views are cached on the holder by id
            int titleId = R.id.tv_title;
            // A view is looked up with findViewById only when the holder's cache has none for that
            // id or holds a view of the wrong class, and the result is stored back into the cache.
            View titleView = holder.getViews().get(titleId);
            if (titleView == null || !(titleView instanceof TextView)) {
                titleView = holder.itemView.findViewById(titleId);
                holder.getViews().put(titleId, titleView);
            }
            TextView titleText = (TextView) titleView;
            int summaryId = R.id.tv_summary;
            View summaryView = holder.getViews().get(summaryId);
            if (summaryView == null || !(summaryView instanceof TextView)) {
                summaryView = holder.itemView.findViewById(summaryId);
                holder.getViews().put(summaryId, summaryView);
            }
            TextView summaryText = (TextView) summaryView;
            int switchId = R.id.sw;
            View switchView = holder.getViews().get(switchId);
            if (switchView == null || !(switchView instanceof SwitchCompat)) {
                switchView = holder.itemView.findViewById(switchId);
                holder.getViews().put(switchId, switchView);
            }
            SwitchCompat switchCompat = (SwitchCompat) switchView;
            Object value = configEntry.getValue();
            // Any value that is not a Boolean leaves the switch unchecked.
            Boolean checked = value instanceof Boolean ? (Boolean) value : null;
            switchCompat.setChecked(checked == null ? false : checked.booleanValue());
            // The listener is set again on every bind, so a recycled holder always points at the
            // entry it now shows. It reads isChecked after the click has already flipped the
            // switch.
            switchCompat.setOnClickListener(v -> onSwitchToggled(configEntry, switchCompat, this, v));
            String name = configEntry.getName();
            if (name == null) {
                name = "";
            }
            titleText.setText(name);
            String description = configEntry.getDescription();
            summaryText.setText(description != null ? description : "");
        }
    }
}
