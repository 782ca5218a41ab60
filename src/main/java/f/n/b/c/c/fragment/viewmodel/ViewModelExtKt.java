/*
 * Fetches a ViewModel of the given class, scoped to the owner's ViewModelStore, through a
 * ViewModelProvider built on that owner. Repeated calls on one owner return the same instance
 * until the store is cleared.
 */
package f.n.b.c.c.fragment.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelExtKt {
    public static final <T extends ViewModel> T getViewModel(ViewModelStoreOwner viewModelStoreOwner, Class<T> clazz) {
        Intrinsics.checkNotNullParameter(viewModelStoreOwner, "<this>");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        T viewModel = new ViewModelProvider(viewModelStoreOwner).get(clazz);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).get(clazz)");
        return viewModel;
    }
}
