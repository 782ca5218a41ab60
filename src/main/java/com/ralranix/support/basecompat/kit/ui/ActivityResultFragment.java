package com.ralranix.support.basecompat.kit.ui;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActivityResultFragment extends Fragment {
    public Function1<? super Intent, Unit> callback;
    public Intent intent;
    private boolean launched;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no data does not call back, but still removes this fragment.
        Function1<? super Intent, Unit> block = this.callback;
        if (block != null && data != null) {
            block.invoke(data);
        }
        // After delivering, the fragment removes itself. The isAdded check keeps it from using the
        // parent manager once it is detached.
        if (this.isAdded()) {
            FragmentTransaction transaction = this.getParentFragmentManager().beginTransaction();
            transaction.remove((Fragment)this).commit();
        }
    }

    @Override
    public void onStart() {
        // Runs on the first start only, with request code 1. The intent must be assigned before the fragment
        // is added.
        if (!this.launched) {
            this.launched = true;
            this.startActivityForResult(this.intent, 1);
        }
        super.onStart();
    }
}
