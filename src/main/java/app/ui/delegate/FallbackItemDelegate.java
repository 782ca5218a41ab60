/*
 * Supplies a catch-all list item delegate that accepts any non-null data, uses the platform's
 * one-line text layout and puts into it a message holding the data's toString() value and simple
 * class name. Callers reach one shared delegate through Companion.getInstance(), which forwards to
 * SingletonHolder. A nested class is initialised only on first use, so the shared delegate is
 * built on the first getInstance() call rather than when FallbackItemDelegate loads.
 */
package app.ui.delegate;

import android.content.Context;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;

public final class FallbackItemDelegate implements ItemDelegate {
    /**
     * Companion entry point; it holds no state and only forwards to SingletonHolder.
     */
    public static final FallbackDelegateFactory Companion = new FallbackDelegateFactory(null);

    public FallbackItemDelegate() {
    }

    /**
     * Marker overload used by the holder; the marker argument is ignored and may be null.
     */
    public FallbackItemDelegate(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    @Override
    public boolean matches(int viewType, Object data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return true;
    }

    @Override
    public int getLayoutRes() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public void bind(Context context, int position, Object data, ItemViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // The cast succeeds only when the item view is a TextView, as the root of
        // simple_list_item_1 is; any other view throws ClassCastException.
        TextView textView = (TextView) viewHolder.getItemView();
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // For data Integer 42 the text reads value=[42] clz=[Integer].
        String format = String.format("找不到对应类型的解析器: value=[%s] clz=[%s]", Arrays.copyOf(new Object[]{data.toString(), data.getClass().getSimpleName()}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        textView.setText(format);
    }


    public static final class SingletonHolder {

        public static final SingletonHolder INSTANCE = new SingletonHolder();
        /**
         * instance is public and not final, so reassigning it changes what every later
         * getInstance() call returns.
         */
        public static FallbackItemDelegate instance = new FallbackItemDelegate(null);

        public final FallbackItemDelegate getInstance() {
            return instance;
        }
    }

    public static final class FallbackDelegateFactory {
        public FallbackDelegateFactory() {
        }

        public FallbackDelegateFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final FallbackItemDelegate getInstance() {
            return SingletonHolder.INSTANCE.getInstance();
        }
    }
}
