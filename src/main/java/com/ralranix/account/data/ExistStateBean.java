/*
 * Holds the single exist flag of an account-existence reply, false until set.
 */
package com.ralranix.account.data;

import androidx.annotation.Keep;

@Keep
public final class ExistStateBean {
    private boolean exist;

    public final boolean getExist() {
        return exist;
    }

    public final void setExist(boolean exist) {
        this.exist = exist;
    }
}
