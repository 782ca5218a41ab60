package app.resource.model;

/**
 * One row of a menu sheet: an icon, a title, whether it can be picked, and the object it stands for.
 */
public class MenuItem {
    private final int icon;
    private final String title;
    private boolean enabled = true;
    private Object data;

    public MenuItem(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
