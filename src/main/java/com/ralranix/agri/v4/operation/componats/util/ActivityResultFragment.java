/*
 * Headless fragment that starts one activity for a result and hands that result to a callback.
 * setIntent and setCallback must be called before the fragment is attached. onAttach then starts
 * the intent with request code 1, or removes the fragment at once when no intent was set.
 * onActivityResult calls the callback, if any, with the request code, result code and data, then
 * removes the fragment.
 */
package com.ralranix.agri.v4.operation.componats.util;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ActivityResultFragment extends Fragment {
    /**
     * Invoked with requestCode, resultCode and the result Intent; if it is null the result is
     * dropped.
     */
    public Function3<? super Integer, ? super Integer, ? super Intent, Unit> callback;
    public Intent intent;

    public final void setCallback(Function3<? super Integer, ? super Integer, ? super Intent, Unit> callback) {
        this.callback = callback;
    }

    public final void setIntent(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Function3<? super Integer, ? super Integer, ? super Intent, Unit> callback = this.callback;
        if (callback != null) {
            callback.invoke(Integer.valueOf(requestCode), Integer.valueOf(resultCode), data);
        }
        // The fragment removes itself after every result, so each instance handles one launch.
        getParentFragmentManager().beginTransaction().remove(this).commit();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Intent intent = this.intent;
        if (intent == null) {
            // Without an intent there is nothing to launch, so the fragment removes itself.
            getParentFragmentManager().beginTransaction().remove(this).commit();
        } else {
            startActivityForResult(intent, 1);
        }
    }
}
