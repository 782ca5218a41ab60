/*
 * An item whose checked and activated flags are driven by its reported position.
 */
package app.widget.selection;

public interface SelectableItem {
	void setChecked(boolean checked);
	void setActivated(boolean activated);
	int getPosition();
}
