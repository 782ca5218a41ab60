/*
 * Shows a full-screen loading overlay that cannot be cancelled and has an optional title line. The
 * shared static Factory builds instances with the title stored in the arguments under "TITLE".
 * onViewCreated reads that title back and hides the title view when it is null or empty. show
 * first removes this instance from the manager and then shows it, printing and swallowing any
 * exception.
 */
package com.ralranix.agri.v4.land.common.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ralranix.agri.operation.R;

public final class DialogLoading extends DialogFragment {


    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // The removal is committed as its own transaction before super.show adds the fragment
            // again. If either step throws, the stack trace is printed and the overlay is not
            // shown.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void show(FragmentManager manager) {
        show(manager, DialogLoading.class.getSimpleName());
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The dialog is made non-cancelable here, and the fragment again in onCreateView. The
        // window gets a transparent background, fills the screen and dims what lies behind it by
        // 0.75.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setDimAmount(0.75f);
        }
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.survey_dialog_loading, container, false);
        setCancelable(false);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Missing arguments or a missing "TITLE" both yield null, which hides the title view.
        String title = getArguments() == null ? null : getArguments().getString("TITLE");
       ((TextView) (getView() == null ? null : getView().findViewById(R.id.load_title))).setText(title);
        (getView() == null ? null : getView().findViewById(R.id.load_title)).setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

    }

    public static final class Factory {

        public final DialogLoading createWithTitle(String title) {
            Bundle bundle  = new Bundle();
            bundle.putString("TITLE",title);
            DialogLoading load = new DialogLoading();
            load.setArguments(bundle);
            return load;
        }

        /**
         * Creates an overlay with a null title, so the title view is hidden.
         */
        public final DialogLoading createWithTitle() {
            String title = null;
            Factory factory = this;
            return factory.createWithTitle(title);
        }
    }

    /**
     * A single Factory instance is created in the static initializer and shared by all callers.
     */
    public static final Factory factory;

   


    static {
        factory = new Factory();
    }
}
