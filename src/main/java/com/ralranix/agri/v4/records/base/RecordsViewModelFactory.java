package com.ralranix.agri.v4.records.base;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds view models through their public no-argument constructor.
 */
public final class RecordsViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    @Override // androidx.lifecycle.ViewModelProvider.NewInstanceFactory, androidx.lifecycle.ViewModelProvider.Factory
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            // A class without an accessible no-argument constructor fails here with a checked
            // exception that reaches the caller undeclared.
            T newInstance = modelClass.newInstance();
            return newInstance;
        } catch (InstantiationException | IllegalAccessException e) {
            // pass the checked exception on unchanged, without wrapping it
            throw RecordsViewModelFactory.<RuntimeException>sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        // The cast is erased, so the original exception is thrown. The return type only lets
        // callers write throw.
        throw (E) throwable;
    }
}
