/*
 * Exposes an item's id, text fields, url, icon, and hidden and enabled flags.
 */
package app.groups;

public interface NamedItem {

    String getId();
    String getName();
    String getTitle();
    String getSubtitle();
    String getUrl();
    String getIcon();
    boolean isHidden();
    boolean isEnabled();
}
