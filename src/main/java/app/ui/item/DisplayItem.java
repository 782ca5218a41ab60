/*
 * Contract for items exposing a title string and an int icon value.
 */
package app.ui.item;

public interface DisplayItem {

    String getTitle();

    int getIcon();
}
