package f.n.b.c.c.fragment.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import i.n.c.Intrinsics;

public final class ViewModelExtKt {
    /**
     * Returns the instance already in the owner's store for this class and creates one only on
     * first request, so it outlives configuration changes.
     */
    public static final <T extends ViewModel> T getViewModel(ViewModelStoreOwner viewModelStoreOwner, Class<T> clazz) {
        Intrinsics.e(viewModelStoreOwner, "<this>");
        Intrinsics.e(clazz, "clazz");
        T t = (T) new ViewModelProvider(viewModelStoreOwner).get(clazz);
        Intrinsics.d(t, "ViewModelProvider(this).get(clazz)");
        return t;
    }
}
