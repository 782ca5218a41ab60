/*
 * Setters for a row's title, value, right-side color and icon visibility.
 */
package com.ralranix.agri.v4.survey.air.view;

public interface Item {
    void setRightColor(int color);

    void setRightIcon(boolean show);

    void setTitle(String title);

    void setValue(String value);
}
