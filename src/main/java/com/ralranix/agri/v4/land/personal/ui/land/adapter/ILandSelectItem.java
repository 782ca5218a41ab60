/*
 * Common type for LandSelectAdapter rows; getType supplies each row's view type.
 */
package com.ralranix.agri.v4.land.personal.ui.land.adapter;

import androidx.annotation.Keep;

@Keep
public interface ILandSelectItem {
    int getType();
}
