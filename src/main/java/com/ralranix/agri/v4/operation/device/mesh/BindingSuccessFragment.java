/*
 * Shows the binding-success screen and reports a tap on its OK button to a callback supplied by
 * the caller. The callback is read at click time, so setOkListener may be called before or after
 * the view is created. If no callback is set, the tap does nothing.
 */
package com.ralranix.agri.v4.operation.device.mesh;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ralranix.support.basecompat.app.BaseFragment;

import com.ralranix.agri.operation.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BindingSuccessFragment extends BaseFragment {
    public Function0<Unit> okListener;

    /**
     * Static click target for the button listener; the null check makes a click that arrives
     * before setOkListener harmless.
     */
    public static final void onOkClicked(BindingSuccessFragment bindingSuccessFragment, View view) {
        Intrinsics.checkNotNullParameter(bindingSuccessFragment, "this$0");
        Function0<Unit> listener = bindingSuccessFragment.okListener;
        if (listener != null) {
            listener.invoke();
        }
    }

    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.operation_fragment_binding_success);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        View view2 = getView();
        ((Button) (view2 == null ? null : view2.findViewById(R.id.btn_binding_success_ok))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                BindingSuccessFragment.onOkClicked(BindingSuccessFragment.this, clicked);
            }
        });
    }

    /**
     * Replaces any earlier listener; only the latest one is invoked.
     */
    public final void setOkListener(Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.okListener = listener;
    }
}
