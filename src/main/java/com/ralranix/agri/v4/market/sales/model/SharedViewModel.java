/*
 * Keeps the currently selected SaleInfo in LiveData, so that screens sharing this ViewModel can
 * read it directly or observe its changes.
 */
package com.ralranix.agri.v4.market.sales.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.sale.info.SaleInfo;

public final class SharedViewModel extends ViewModel {
    private final MutableLiveData<SaleInfo> sale = new MutableLiveData<>();

    public final SaleInfo getSale() {
        return getSaleLiveData().getValue();
    }

    public final LiveData<SaleInfo> getSaleLiveData() {
        return this.sale;
    }

    public final void setSale(SaleInfo saleInfo) {
        // setValue must run on the main thread. Observers are notified of the new value, including
        // null.
        this.sale.setValue(saleInfo);
    }
}
