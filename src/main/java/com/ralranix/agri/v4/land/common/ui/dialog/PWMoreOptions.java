/*
 * A drop-down popup that lists MoreOptionBean entries in a RecyclerView. The constructor builds
 * the row adapter, inflates the list layout, adds row dividers and configures the window. Tapping
 * a row dismisses the popup and passes the option's id and row position to itemClickListener.
 * Callers set that listener with setItemClickListener and open the popup under a view with
 * showAtAnchor.
 */
package com.ralranix.agri.v4.land.common.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.v4.land.common.adapter.DividerItemDecoration;
import com.ralranix.agri.v4.land.common.ui.adapter.BaseBindingAdapter;
import com.ralranix.agri.v4.land.common.ui.adapter.SimpleBaseBindingAdapter;
import com.ralranix.agri.v4.land.common.util.MoreOptionBean;
import com.ralranix.agri.v4.survey.databinding.SurveyPwMoreBinding;
import com.ralranix.agri.v4.survey.databinding.SurveyPwMoreItemBinding;

import app.resource.ids.ColorRes2;
import app.resource.ids.LayoutRes;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;

@SuppressLint("InflateParams")
public final class PWMoreOptions extends PopupWindow {

    /**
     * Receives the option id first and the adapter position second. It may stay null, and it is
     * read only when a row is tapped.
     */
    public Function2<? super Integer, ? super Integer, Unit> itemClickListener;
    public final Context context;

    public PWMoreOptions(Context context, List<MoreOptionBean> sources) {
        super();
        this.context = context;
        BaseBindingAdapter<MoreOptionBean, SurveyPwMoreItemBinding> adapter =
                new SimpleBaseBindingAdapter<MoreOptionBean, SurveyPwMoreItemBinding>(LayoutRes.survey_pw_more_item) {

                    @Override
                    public void bindItem(
                            SurveyPwMoreItemBinding binding,
                            MoreOptionBean item,
                            int pos,
                            RecyclerView.ViewHolder holder
                    ) {
                        // Hands the bean to the row layout's data binding, which fills the row's
                        // views.
                        binding.setOption(item);
                        // A new click listener is attached on every bind, so pos is the position
                        // from the most recent bind of this holder.
                        holder.itemView.setOnClickListener(view -> {
                            PWMoreOptions.this.dismiss();
                            // The field is read at click time, so a listener set after
                            // construction, as setItemClickListener allows, is still used.
                            Function2<? super Integer, ? super Integer, Unit> listener = itemClickListener;
                            if (listener != null) {
                                listener.invoke(item.getId(), pos);
                            }
                        });
                    }

                };
        adapter.setData(sources);
        // Inflated with a null parent and without attaching. The root becomes the popup content
        // through setContentView, which is why InflateParams is suppressed on the class.
        SurveyPwMoreBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutRes.survey_pw_more,
                null, false);
        // Draws separators between the vertical rows using the given colour resource.
        binding.moreList.addItemDecoration(
                new DividerItemDecoration(
                        context,
                        LinearLayout.VERTICAL,
                        ColorRes2.survey_color_1A000000,
                        false
                )
        );
        binding.moreList.setAdapter(adapter);
        setContentView(binding.getRoot());
        // WRAP_CONTENT on both axes sizes the popup to the list.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // On PopupWindow, focus plus a non-null background drawable lets the back key and taps
        // outside close the popup.
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(android.R.style.Animation_Dialog);
        update();
    }

    public final PWMoreOptions setItemClickListener(Function2<? super Integer, ? super Integer, Unit> listener) {
        itemClickListener = listener;
        return this;
    }

    /**
     * showAsDropDown places the popup's top-left corner at the anchor's bottom-left corner.
     */
    public final void showAtAnchor(View anchor) {
        showAsDropDown(anchor);
    }

}
