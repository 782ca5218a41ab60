/*
 * Lets callers set the title, unit and value text of a status entry, each accepting null.
 */
package com.ralranix.agri.v4.survey.air.view;

import androidx.annotation.Nullable;

public interface StatusItem {
    void setTitle(@Nullable String title);

    void setUnit(@Nullable String unit);

    void setValue(@Nullable String value);
}
