/*
 * A text overlay that adds nothing and draws as TextOverlay does.
 */
package map.overlay.label;

public final class TextLabel extends TextOverlay {
}
